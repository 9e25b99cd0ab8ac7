/*
 * Signs a seller in, posts one quiz attempt straight to the stub server with the session token,
 * then follows the completed-quiz course link to the review page. The test checks that the
 * attempt's row shows its score, that tapping the row opens the answers page with the quiz's
 * questions, and that the start-quiz button sends the user back to the lesson web page for the
 * same lesson. The attempt is posted before the link is followed, so the attempts list already
 * holds a row when the page loads.
 */
package com.torderio.elearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.service.TokenManager;
import com.mk.module.dashboard.CardTestSupport;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A quiz already taken: its link opens the attempts, an attempt opens its answers, and the quiz can be taken again. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void takenQuizLinkListsTheAttemptsAndOneOpensItsAnswers() throws Exception {
        CardTestSupport.signIn("100000000002", "beauty2024");
        // the quiz page posts the seller's answers with the session the app hands it: one right, one wrong
        String token = TokenManager.INSTANCE.getToken(false).blockingFirst();
        // execute() blocks until the server answers, so the attempt is stored before the review
        // page asks for the attempts; close() releases the response.
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:18080/college/quiz_histories/l4?access_token=" + token)
                .post(RequestBody.create("{\"answers\":[\"Twice a day\",\"True\"]}", MediaType.get("application/json")))
                .build()).execute().close();

        // The link carries status COMPLETED, and the router opens the review page for it rather
        // than the quiz web page that a PENDING link opens.
        ReviewActivity review = CourseTestSupport.follow("mk:///Native?module=ecollege&lessonType=QUIZ&status=COMPLETED&lessonId=l4&seriesId=s1&courseId=c1", ReviewActivity.class);
        // text() waits for the row's label; climbing up to the RecyclerView's direct child gives
        // the whole row, so the score can be searched within it.
        View row = CourseTestSupport.text(review, "attempt 1");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // One right answer out of two gives 1 / 2 = 50.
        assertNotNull(CourseTestSupport.find(row, "50"));

        row.performClick();
        // The row's click starts the answers page from the review activity; open checks the
        // component and builds it.
        AnswerDetailsActivity answers = CourseTestSupport.open(Shadows.shadowOf(review).getNextStartedActivity(), AnswerDetailsActivity.class);
        CourseTestSupport.text(answers, "Cream goes on before cleansing.");
        assertNotNull(CourseTestSupport.find(answers.getWindow().getDecorView(), "How often should you cleanse?"));

        // not passed: the page's button takes the quiz again
        CourseTestSupport.text(review, review.getString(R.string.start_quiz)).performClick();
        // The retake goes to WebInfoActivity for the same lesson id.
        Intent retake = Shadows.shadowOf(review).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals("l4", retake.getStringExtra("lesson_id_key"));
    }
}
