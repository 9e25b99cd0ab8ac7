/*
 * Checks a video lesson on the series page: its speed picker, its download button, offline
 * playback from the downloads page, the landscape player's full-screen toggle, picture-in-picture
 * with its playback notification, and a lesson whose download action must record nothing. The
 * shared helpers dashboard, resetTapGuard, videoView and until live here and are also used by
 * SeriesCourseFragmentTest. The player's position advances as the main looper's clock advances.
 * until therefore idles in 10 ms steps, and play advances whole seconds.
 */
package com.torderio.elearning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.DownloadInfo_Table;
import com.torderio.elearning.ui.activity.my.DownloadActivity;
import com.torderio.elearning.ui.play.BaseVideoViewActivity;
import com.torderio.elearning.ui.play.VideoPlaybackNotificationService;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.MKCPageDispatchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.courses.listener.ClickThrottle;
import database.DatabaseManager;

/** A video lesson on the series page: faster, downloaded from its controls, then played offline in the landscape player and in picture-in-picture. */
@RunWith(RobolectricTestRunner.class)
public class SeriesCourseVideoTest {
    /**
     * The first lesson's media URL on the local test server. downloaded() looks up the download
     * record by this URL.
     */
    private static final String L1 = "http://127.0.0.1:18080/media/l1.mp4";

    @Test
    public void seriesVideoPlaysFasterDownloadsAndPlaysOfflineInPictureInPicture() throws Exception {
        resetTapGuard();
        DashboardActivity host = dashboard("100000000003", "mk654321", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=s1&courseId=c1").get();
        until(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Quiz: skin care") != null);
        View row = CourseTestSupport.find(host.getWindow().getDecorView(), "Why skin needs care");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        BaseVideoView video = videoView(host.getWindow().getDecorView());
        until(video::isPlaying);

        // the controls' speed picker: 1.5x
        host.findViewById(R.id.speed_text).performClick();
        // Takes the item from the most recent popup window, which is the speed picker the tap just
        // opened.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.speed_fourth).performClick();
        int at = video.getCurrentPosition();
        play(2);
        // Two seconds of looper time at 1.5x advance the video by 2 × 1500 = 3000 ms.
        assertEquals(at + 3_000, video.getCurrentPosition());

        // the controls' download button: the file comes down and is listed on the offline downloads page
        host.findViewById(R.id.download_icon).performClick();
        // Re-reads the record on every poll until it exists and its state reaches 4.
        until(() -> downloaded() != null && downloaded().getDownloadState() == 4);
        File file = new File(downloaded().getTargetUrl());
        // Expects exactly 65,536 bytes on disk at the record's target path.
        assertEquals(64 * 1024, file.length());
        // Clears the remembered last link before navigating, as the dashboard helper does.
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=myDownload", null);
        // Navigation starts from the current foreground activity, so the test waits for that
        // activity's next started intent.
        Activity current = BaseApplication.getInstance().getCurrentActivity();
        until(() -> Shadows.shadowOf(current).peekNextStartedActivity() != null);
        DownloadActivity downloads = MyPagesTestSupport.open(current, DownloadActivity.class);
        RecyclerView list = ((PullLoadMoreRecyclerView) downloads.findViewById(R.id.download_list)).getRecyclerView();
        MyPagesTestSupport.waitUntil("the downloaded lesson", () -> MyPagesTestSupport.textView(list, "Why skin needs care") != null);
        MyPagesTestSupport.row(list, "Why skin needs care").performClick();

        // the landscape player plays the downloaded file; leaving the app keeps it on in picture-in-picture with its notification
        Intent open = Shadows.shadowOf(downloads).getNextStartedActivity();
        ActivityController<BaseVideoViewActivity> landscape = Robolectric.buildActivity(BaseVideoViewActivity.class, open).setup();
        // The player's URL must be the local file path, which shows that playback reads from disk.
        assertEquals(file.getPath(), landscape.get().VIDEO_URL);
        BaseVideoView offline = videoView(landscape.get().findViewById(R.id.video_container));
        until(offline::isPlaying);
        // its full-screen button turns it to portrait and, tapped again, back to landscape
        SeriesCourseFragmentTest.turn(landscape, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "+land");
        landscape.get().findViewById(R.id.switch_screen_icon).performClick();
        SeriesCourseFragmentTest.turn(landscape, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, "+port");
        landscape.get().findViewById(R.id.switch_screen_icon).performClick();
        SeriesCourseFragmentTest.turn(landscape, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, "+land");
        landscape.userLeaving();
        assertTrue(landscape.get().isInPictureInPictureMode());
        Intent playback = null;
        // Drains every queued service start and keeps the last one, taken as the start of the
        // playback service.
        for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            playback = started;
        }
        // Creating the service and delivering one start command makes it post its foreground
        // notification.
        VideoPlaybackNotificationService service = Robolectric.buildService(VideoPlaybackNotificationService.class, playback).create().startCommand(0, 1).get();
        Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's RemoteViews into a throwaway FrameLayout so its title view
        // can be read.
        View notice = shown.contentView.apply(service, new FrameLayout(service));
        assertEquals("Why skin needs care", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aLessonThatMayNotBeDownloadedIsNotDownloaded() throws Exception {
        resetTapGuard();
        DashboardActivity host = dashboard("100000000001", "mk123456", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=s1&courseId=c1").get();
        until(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Quiz: skin care") != null);
        SeriesCourseActionsTest.tap(host, "Cleansing step by step");
        until(videoView(host.getWindow().getDecorView())::isPlaying);

        // the lesson's download action: the lesson is not to be downloaded, and no download starts
        host.findViewById(R.id.download_view).performClick();
        ShadowLooper.idleMainLooper();
        // Null means no download record exists for the second lesson's URL and the signed-in
        // consultant.
        assertNull(DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq("http://127.0.0.1:18080/media/l2.mp4"),
                DownloadInfo_Table.userId.eq(AppSession.INSTANCE.getProfileBean().getConsultant_id())));
    }

    /**
     * The record for L1 belonging to the signed-in consultant, or null while none has been
     * written.
     */
    private static DownloadInfo downloaded() {
        return DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq(L1),
                DownloadInfo_Table.userId.eq(AppSession.INSTANCE.getProfileBean().getConsultant_id()));
    }

    /** The signed-in dashboard handed a course link as a notification tap hands it; the user allows what the app asks for. */
    public static ActivityController<DashboardActivity> dashboard(String user, String password, String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the app's manifest requests, read from its package info.
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open(user, password);
        MKCPageDispatchManager.INSTANCE.setLastUrl(""); // the same link twice within a second is ignored
        dashboard.newIntent(new Intent("com.dashboard.notification").putExtra("uriString", link));
        // Returns the controller rather than the activity, so callers can recreate it or apply
        // configuration changes.
        return dashboard;
    }

    /** The lessons' tap guard keeps the clock time of the last tap, while each test's clock starts over. */
    public static void resetTapGuard() throws ReflectiveOperationException {
        // lastClick is a static field, so setLong takes a null instance.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /**
     * Depth-first, pre-order search that returns the first BaseVideoView under the view, or null
     * if there is none.
     */
    static BaseVideoView videoView(View view) {
        if (view instanceof BaseVideoView) return (BaseVideoView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BaseVideoView found = videoView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits in short steps, so the player's clock (a second a tick) barely moves. */
    static void until(BooleanSupplier done) {
        // Allows 30 s of wall-clock time. The final assertion fails if the condition is still
        // false when that time runs out.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each step idles the looper by 10 ms and also sleeps 10 ms of real time, which lets
            // work on other threads finish between polls.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    private static void play(int seconds) {
        // Advances the looper one second at a time, so each of the player's per-second ticks runs.
        for (int i = 0; i < seconds; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
