/*
 * Signs in and follows the pending-quiz course link to the lesson web page. It checks that the URL
 * the page loads carries the lesson, the series and a non-empty token, that the page shows the
 * quiz title, and that the server's page at that URL holds the quiz questions. It then waits for
 * the view model's study record to begin, calls the bridge's completeLesson handler, and polls the
 * lesson's details until the server reports COMPLETED.
 */
package com.torderio.elearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import com.mk.live.LiveTestSupport;
import com.mk.module.dashboard.CardTestSupport;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.utils.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import api.LessonApi;

/** The quiz lesson as the app's course link opens it: the web page with the seller's session, finished through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebInfoActivityTest {

    @Test
    public void quizLinkOpensThePageSignedInAndTheBridgeFinishesTheLesson() throws Exception {
        CardTestSupport.signIn("100000000001", "mk123456");
        WebInfoActivity page = CourseTestSupport.follow("mk:///Native?module=ecollege&lessonType=QUIZ&status=PENDING&lessonId=l4&seriesId=s1&courseId=c1", WebInfoActivity.class);
        BridgeWebView web = page.findViewById(R.id.web_view);
        // The URL is loaded after setup returns, so the test polls the web view shadow's last
        // loaded URL.
        LiveTestSupport.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);

        Uri loaded = Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("/web/quiz/l4", loaded.getPath());
        assertEquals("l4", loaded.getQueryParameter("lesson_id"));
        assertEquals("s1", loaded.getQueryParameter("series_id"));
        // Only the token's presence is checked, since its value comes from the sign-in.
        assertTrue(loaded.getQueryParameter("access_token").length() > 0);
        assertEquals("Quiz: skin care", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // what the server gives there: the quiz's questions
        String html = new String(new URL(loaded.toString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The HTML is fetched over real HTTP from the very URL the page loaded, so the query
        // parameters are part of what the server answers.
        assertTrue(html.contains("How often should you cleanse?") && html.contains("Cream goes on before cleansing."));

        // the user finishes the quiz after the page's study record has begun
        LiveTestSupport.waitFor(() -> beginId(page) != null);
        // Called only once beginId is set, the order the comment above describes.
        web.callHandler("completeLesson", "{}", "");
        // Completion reaches the server asynchronously, so the test polls the details; the
        // assertion after it reports the status if the poll ends otherwise.
        LiveTestSupport.waitFor(() -> "COMPLETED".equals(LessonApi.getInstance().getCourseDetails("l4").blockingFirst().getData().getStatus()));
        assertEquals("COMPLETED", LessonApi.getInstance().getCourseDetails("l4").blockingFirst().getData().getStatus());
    }

    /**
     * Reads VideoCourseViewModel's private beginId field from the page's view model by reflection;
     * null means no study record has begun yet, and a missing field fails the test as an
     * AssertionError.
     */
    private static Object beginId(WebInfoActivity page) {
        try {
            java.lang.reflect.Field field = com.torderio.elearning.viewmodels.VideoCourseViewModel.class.getDeclaredField("beginId");
            field.setAccessible(true);
            return field.get(page.mViewModel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
