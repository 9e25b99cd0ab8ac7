package com.torderio.elearning.ui.activity.article;

import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static com.torderio.elearning.MyPagesTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.Visualizer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.model.article.CreateCommentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import app.voice.VoiceRecorder;

import java.util.ArrayList;
import java.util.List;

import api.CommentApi;

/** A follow-reading lesson as its link opens it: the user records the text read aloud, stops, plays the take back and sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FollowReadingTest.DeviceVisualizer.class)
public class FollowReadingTest {

    /** The device's audio visualiser: the capture sizes and rate a phone reports (Robolectric's leaves them out). */
    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }
    }

    @Test
    public void followingLessonRecordsPlaysBackAndSendsTheTake() throws Exception {
        ArticleDetailsActivity page = recording();
        // the user reads for six seconds (an answer must be longer than five); the device's microphone fills the file
        Thread.sleep(6100);
        java.nio.file.Files.write(java.nio.file.Paths.get(page.mViewModel.audioFilePath), new byte[2048]);
        page.mBinding.recordButton.performClick();
        waitUntil("the take", () -> page.mBinding.playButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mBinding.submitButton.getVisibility());
        assertEquals(View.VISIBLE, page.mBinding.reRecordButton.getVisibility());

        // the device plays the recorded file (six seconds of sound)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(page.mViewModel.audioFilePath), new ShadowMediaPlayer.MediaInfo(6000, 0));
        page.mBinding.playButton.performClick();
        waitUntil("the playback", () -> page.getString(R.string.stop_play).contentEquals(page.mBinding.playButton.getText()));

        // the take is sent as the user's voice answer: uploaded, then posted, and the page shows it as done
        page.mBinding.submitButton.performClick();
        waitUntil("the answer", () -> page.mBinding.completedLayout.getVisibility() == View.VISIBLE);
        assertEquals("COMPLETED", page.mViewModel.articleBean.getStatus());
    }

    /** The following lesson opened from its link, recording the user's take. */
    private static ArticleDetailsActivity recording() throws Exception {
        CourseTestSupport.allowAskedPermissions();
        ArticleDetailsActivity page = CourseTestSupport.fromLink(
                "mk:///Native?module=ecollege&lessonType=FOLLOWING&lessonId=l6&seriesId=s1", ArticleDetailsActivity.class);
        waitUntil("the study to begin", () -> page.mViewModel.beginStudyResponse != null);

        page.mBinding.recordButton.performClick();
        waitUntil("the recording", () -> page.getString(R.string.stop_record).contentEquals(page.mBinding.recordButton.getText()));
        return page;
    }

    @Test
    public void aPageRebuiltWhileRecordingStopsTheTake() throws Exception {
        ArticleDetailsActivity page = recording();
        // a change the page doesn't handle itself (the phone turns to night mode) destroys it and builds it again
        page.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(VoiceRecorder.getInstance().isRecording());
    }

    @Test
    public void aTakeOfOverAMinuteShowsItsMinutesAndSeconds() throws Exception {
        // a voice answer of 75 seconds on the lesson
        ArticlePages.signIn();
        CreateCommentRequest take = new CreateCommentRequest();
        take.setTarget_id("l6");
        take.setTarget_type("FOLLOWING");
        take.setAudio_resource_url("http://127.0.0.1:18080/take.mp3");
        take.setAudio_resource_duration("75");
        CommentApi.getInstance().createArticleComments(take).blockingFirst();

        ArticleDetailsActivity page = CourseTestSupport.fromLink(
                "mk:///Native?module=ecollege&lessonType=FOLLOWING&lessonId=l6&seriesId=s1", ArticleDetailsActivity.class);
        waitUntil("the answers", () -> page.findViewById(R.id.pull_recycler_view) != null && rows(ArticlePages.comments(page)) > 0);
        RecyclerView list = ArticlePages.comments(page);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.voice_duration_text)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("1:15''"));
    }
}
