/*
 * Drives one lesson download end to end. The download manager fetches the file, the download list
 * shows it, and a tap starts playback from the local copy. Edit mode's select-all and delete then
 * remove both the row and the file. The steps share one lesson object and its file path, so they
 * must run in this order: the file has to exist before the list opens, and the last check reads
 * that same path.
 */
package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.row;
import static com.torderio.elearning.MyPagesTestSupport.rows;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseApplication;
import com.torderio.elearning.ModuleInitializer;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.ui.play.BaseVideoViewActivity;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.download.DownloadListener;
import app.download.DownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void aDownloadedLessonPlaysOfflineAndIsDeleted() throws Exception {
        MyPagesTestSupport.Host host = host();
        // Runs the module setup the dashboard normally does, before the manager is used.
        ModuleInitializer.INSTANCE.init(host);
        // The lesson page (the current page) starts the download so when its download button is tapped.
        BaseApplication.getInstance().setCurrentActivity(host);
        DownloadInfo lesson = new DownloadInfo();
        lesson.setUrl("http://127.0.0.1:18080/media/l1.mp4");
        lesson.setFileName("Why skin needs care");
        lesson.setLessonId("l1");
        lesson.setCourseId("s1");
        // The listener overrides nothing; progress is observed by polling the lesson's state
        // instead.
        DownloadManager.getInstance().startDownload(lesson, new DownloadListener() {
        });
        // Polls until the manager sets the lesson's state to 4, the state this test treats as
        // finished; getTargetUrl is only read as the file's path after that.
        waitUntil("the finished download", () -> lesson.getDownloadState() == 4);
        File file = new File(lesson.getTargetUrl());
        // The served media must arrive whole, 64 * 1024 = 65536 bytes, so a partial or empty
        // download fails here.
        assertEquals(64 * 1024, file.length());

        MyPagesTestSupport.follow(host, "mk:///Native?module=myDownload");
        // The page is reached through its in-app link, and open builds the DownloadActivity that
        // the link started.
        DownloadActivity page = open(host, DownloadActivity.class);
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.download_list)).getRecyclerView();
        waitUntil("the downloaded lesson", () -> textView(list, "Why skin needs care") != null);
        row(list, "Why skin needs care").performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseVideoViewActivity.class.getName(), play.getComponent().getClassName());
        // has_downloaded marks playback from the local file, while the url extra still carries the
        // lesson's remote address.
        assertTrue(play.getBooleanExtra("has_downloaded", false));
        assertEquals(lesson.getUrl(), play.getStringExtra("url"));

        // The title's right button switches the list into edit mode, which select-all and delete
        // need.
        page.findViewById(R.id.download_title_right).performClick();
        page.findViewById(R.id.download_select_all).performClick();
        page.findViewById(R.id.download_delete).performClick();
        // The latest dialog is the delete prompt; after its cancel_button is clicked, the list
        // empties and the file is gone, as the checks below show.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        // Deletion is not immediate, so the test polls until no rows are left before it checks the
        // file.
        waitUntil("the emptied list", () -> rows(list) == 0);
        assertFalse(file.exists());
    }
}
