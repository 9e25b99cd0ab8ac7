/*
 * Signs in, accepts the user agreement and builds the dashboard, then hands the running dashboard
 * a reading-lesson link as a new intent and builds the article page it starts. It checks the
 * article's title, the HTML in its web view, and that the audio row plays the lesson's clip and a
 * second tap pauses it. It also checks that the share sheet's collect entry flips the lesson's
 * favourite flag on the server and in the view model, that a second tap flips it back, and that
 * the back arrow finishes the page. favorite() asks the server afresh on each call, which is what
 * the polls rely on.
 */
package com.torderio.elearning.ui.activity.article;

import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.utils.UserAgreementUtils;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.LessonApi;
import app.voice.MessageManager;

/** The article page as a lesson link opens it: its text, picture and audio (play, pause); collect and cancel; back. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    /**
     * Blocks on the lesson details request for ArticlePages.LESSON and returns its favourite flag.
     */
    private static boolean favorite() {
        return LessonApi.getInstance().getCourseDetails(ArticlePages.LESSON).blockingFirst().getData().isIs_favorite();
    }

    /**
     * Searches only the direct children and returns the first WebView, or null.
     */
    private static WebView webView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
        }
        return null;
    }

    @Test
    public void lessonLinkOpensTheArticleAndTheShareSheetCollectsIt() throws Exception {
        ArticlePages.signIn();
        UserAgreementUtils.Companion.setAgreementAccepted();
        // The agreement is accepted and the user signed in before this, so the dashboard is built
        // as a signed-in user's.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        // the lesson link, handed to the running dashboard as a notification tap hands it
        controller.newIntent(new Intent(dashboard, DashboardActivity.class)
                .putExtra("uriString", "mk:///Native?module=ecollege&lessonType=READING&lessonId=l3&seriesId=s1"));
        // Each poll drains every started intent and keeps the one for ArticleDetailsActivity; any
        // other pages the dashboard starts are ignored.
        Intent[] opened = new Intent[1];
        waitUntil("the article page", () -> {
            for (Intent i; (i = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && ArticleDetailsActivity.class.getName().equals(i.getComponent().getClassName())) opened[0] = i;
            }
            return opened[0] != null;
        });
        // Built from the captured intent, so the page gets the lesson extras the router put on it.
        ArticleDetailsActivity page = Robolectric.buildActivity(ArticleDetailsActivity.class, opened[0]).setup().get();
        ViewGroup content = page.mBinding.llContent;
        // The content arrives asynchronously; the audio row's label shows once the article has
        // been laid out.
        waitUntil("the article's paragraphs", () -> textView(content, "Reading aloud") != null);

        assertNotNull(textView(content, "Reading: choosing a cream"));
        // The article body goes into the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertTrue(shadowOf(webView(content)).getLastLoadDataWithBaseURL().data.contains("Pick a cream that suits your skin type."));
        // the audio row plays the lesson's clip; a second tap pauses it
        View audio = textView(content, "Reading aloud");
        while (audio.getParent() != content) audio = (View) audio.getParent();
        // The click goes to the whole audio row, the direct child of the content found by climbing
        // from its label.
        audio.performClick();
        // Right after the click the current task already names the lesson's clip, before playback
        // is confirmed below.
        assertEquals("http://127.0.0.1:18080/media/l3.mp3", MessageManager.getInstance().getCurrentTask().getUrl());
        waitUntil("the clip to play", () -> MessageManager.getInstance().isPlaying());
        audio.performClick();
        waitUntil("the clip to pause", () -> MessageManager.getInstance().isPaused());

        // Keeping the starting state lets the test pass whether or not the lesson begins
        // collected.
        boolean before = favorite();
        assertTrue(page.mBinding.titleBar.shareButton.isShown());
        page.mBinding.titleBar.shareButton.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.collect), ((android.widget.TextView) share.findViewById(R.id.collect)).getText().toString());
        share.findViewById(R.id.collect).performClick();
        // The server flag changes first; the view model's isCollect follows once the response
        // arrives.
        waitUntil("the collect to reach the server", () -> favorite() != before);
        waitUntil("the page to hear the answer", () -> page.mViewModel.isCollect != before);
        page.mBinding.titleBar.shareButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collect).performClick();
        // A second collect tap restores the original flag on the server.
        waitUntil("the second tap to undo it", () -> favorite() == before);
        // the bar's back arrow leaves the page
        page.mBinding.titleBar.ivActionBarBack.performClick();
        // The back arrow finishes the activity rather than starting another page.
        assertTrue(page.isFinishing());
    }
}
