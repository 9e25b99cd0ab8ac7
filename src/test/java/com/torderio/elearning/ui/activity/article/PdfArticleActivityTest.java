package com.torderio.elearning.ui.activity.article;

import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.artifex.mupdf.viewer.ReaderView;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.LessonApi;

/** Job 6: the PDF lesson page opens the lesson's file from the server, turns its pages and saves the page reached. */
@RunWith(RobolectricTestRunner.class)
public class PdfArticleActivityTest {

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
        waitUntil("the document and the study record", () -> page.mViewModel.readerView != null && page.mViewModel.hasProgress);
        assertEquals(3, page.mViewModel.pageCount);
        assertEquals(1, page.mViewModel.pageIndex);

        tapRightHalf(page.mViewModel.readerView);
        tapRightHalf(page.mViewModel.readerView);
        assertEquals(3, page.mViewModel.pageIndex);
        page.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        waitUntil("the lesson completed on the server", () ->
                "COMPLETED".equals(LessonApi.getInstance().getCourseDetails("l5").blockingFirst().getData().getStatus()));
    }
}
