/*
 * Checks PDF lesson l5 two ways: through the native PdfArticleActivity, and through links that the
 * dashboard turns into the lesson's web address. The native test builds the activity from an
 * intent with the lesson extras. It waits on the view model's reader and progress flag, turns
 * pages with synthetic taps, leaves, and waits until the server reports the lesson completed. Both
 * link tests share lessonsWebAddress. That helper polls the dashboard's fragments until a
 * TopWebFragment's web view has loaded something, then returns the URL Robolectric recorded.
 */
package com.torderio.elearning.ui.activity.article;

import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.artifex.mupdf.viewer.ReaderView;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.utils.UserAgreementUtils;
import com.torderio.elearning.R;
import com.torderio.elearning.viewmodels.article.CourseLinkViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import api.LessonApi;

/**
 * A PDF lesson's link opens the lesson's web page (pdf_lesson_url, as the lesson router sends it); the native
 * PDF page opens the lesson's file from the server, turns its pages and saves the page reached.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfArticleActivityTest {

    /**
     * Sends a single ACTION_UP at three quarters of the reader's width and 10 pixels from the top;
     * on a reader 1000 wide that is x = 750. The test relies on a tap in the right half moving
     * forward one page.
     */
    private static void tapRightHalf(ReaderView reader) {
        long now = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, reader.getWidth() * 0.75f, 10, 0));
    }

    @Test
    public void opensTheDownloadedPdfAndLeavingOnTheLastPageCompletesTheLesson() throws Exception {
        ArticlePages.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfArticleActivity.class)
                .putExtra("module", "HomePage").putExtra("area", "").putExtra("lesson_id_key", "l5")
                .putExtra("course_id_key", "").putExtra("series_id_key", "");
        PdfArticleActivity page = Robolectric.buildActivity(PdfArticleActivity.class, intent).setup().get();
        // The assertions below need both the opened document (readerView set) and the study record
        // (hasProgress), so the test waits for both instead of either one.
        waitUntil("the document and the study record", () -> page.mViewModel.readerView != null && page.mViewModel.hasProgress);
        assertEquals(3, page.mViewModel.pageCount);
        // pageIndex counts from 1 here, so the two taps below move it from 1 to 3, the last of the
        // 3 pages.
        assertEquals(1, page.mViewModel.pageIndex);

        tapRightHalf(page.mViewModel.readerView);
        tapRightHalf(page.mViewModel.readerView);
        assertEquals(3, page.mViewModel.pageIndex);
        // Back on the last page brings up a dialog. The test presses its cancel button and then
        // checks completion on the server, not on the page.
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        waitUntil("the lesson completed on the server", () ->
                "COMPLETED".equals(LessonApi.getInstance().getCourseDetails("l5").blockingFirst().getData().getStatus()));
    }

    @Test
    public void pdfLessonLinkOpensTheLessonsWebPage() throws Exception {
        ArticlePages.signIn();
        UserAgreementUtils.Companion.setAgreementAccepted();
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // INSTANCE is process-wide, so the last URL is cleared to keep a value left by an earlier
        // test from carrying into this one.
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        // newIntent hands the link to the dashboard that is already running, in the uriString
        // extra.
        dashboard.newIntent(new Intent(dashboard.get(), DashboardActivity.class)
                .putExtra("uriString", "mk:///Native?module=ecollege&lessonType=PDF&lessonId=l5&seriesId=s1"));
        String url = lessonsWebAddress(dashboard);
        // lessonId and seriesId are copied from the link's lessonId and seriesId.
        assertEquals("http://127.0.0.1:18080/college/pdf_lesson_url?lessonId=l5&seriesId=s1", url);
        // what the server gives there: the lesson's title over its document
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("Product guide (PDF)") && html.contains("/college/lesson_files/l5.pdf"));
    }

    @Test
    public void articleCourseLinkWithoutASeriesOpensTheLessonsWebPageWithNoSeries() throws Exception {
        ArticlePages.signIn();
        UserAgreementUtils.Companion.setAgreementAccepted();
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        // a course link in an article's text, as the article page hands it on when tapped
        new CourseLinkViewModel(dashboard.get(), "mk://CourseDetail?type=PDF&lesson_id=l5");
        // The link has lesson_id but no series, so seriesId ends up empty in the address.
        assertEquals("http://127.0.0.1:18080/college/pdf_lesson_url?lessonId=l5&seriesId=", lessonsWebAddress(dashboard));
    }

    /** The address that the dashboard's web page loads, once it has one. */
    private static String lessonsWebAddress(ActivityController<DashboardActivity> dashboard) throws Exception {
        // A one-element array lets the polling lambda store the view it finds, because a captured
        // local must be effectively final.
        WebView[] web = new WebView[1];
        waitUntil("the lesson's web page", () -> {
            for (Fragment f : dashboard.get().getSupportFragmentManager().getFragments()) {
                // The fragments are rescanned on every poll because the web fragment may be added
                // after the first check, and getView is null until its view exists.
                if (f instanceof TopWebFragment && f.getView() != null) web[0] = f.getView().findViewById(R.id.webview);
            }
            return web[0] != null && shadowOf(web[0]).getLastLoadedUrl() != null;
        });
        return shadowOf(web[0]).getLastLoadedUrl();
    }
}
