/*
 * Walks the feedback flow that starts from its module link. With no feedback on the server, the
 * link opens the submit form: photos are picked through the real image selector, uploaded and
 * previewed, then sent with a type and a text. Once feedback exists, the same link opens the
 * feedback list, and its rows open details whose thumbnails open the preview and save a picture.
 * The helpers drive the picker activity and hand its result intent back to the form, and they lay
 * out the pictures grid so its view holders exist. The steps depend on one another: the feedback
 * read from the stub server's state supplies the picture URL checked at the end.
 */
package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.follow;
import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.open;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.teltator.photoselector.ui.ImageSelectorActivity;
import com.teltator.photoselector.ui.ImageSelectorActivityTest;
import com.torderio.elearning.ModuleInitializer;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.ui.activity.PreviewPostPhotoFeedBackActivity;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.courses.listener.MediaStorage;

/** Pictures are decoded for real (native graphics), as the app's host does for the start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    /** Picks the given photos (grid positions, the camera tile is 0) in the picker the form opened, and hands them back. */
    private static void pick(SubmitFeedBackActivity form, int expectedLimit, int... positions) throws Exception {
        // Reads the picker request the form started for a result. Its limit extra is how many more
        // photos the form still allows: 3 at first, 1 after two have been picked.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(expectedLimit, asked.intent.getIntExtra(ImageSelectorActivity.KEY_MAX_SELECTED_SIZE, -1));
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, asked.intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_photos);
        // Four items are expected: the camera tile at 0 and the seeded photos at 1 to 3. The wait
        // covers the picker loading them asynchronously.
        waitUntil("the photos", () -> grid.getAdapter().getCount() == 4);
        for (int p : positions) {
            // performItemClick needs the item's view, so getView builds one from the adapter. The
            // main looper is idled after each click so the selection is handled before the next
            // click.
            grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The selected-count text acts as the picker's confirm. The picker then finishes with
        // RESULT_OK, and receiveResult delivers its result intent to the form's onActivityResult.
        picker.findViewById(R.id.txt_select_count).performClick();
        waitUntil("the picker to finish", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * A RecyclerView creates no item views until it is measured and laid out, so tile forces a
     * layout 1080 pixels wide and at most 2000 tall. findViewHolderForAdapterPosition returns null
     * for a position outside that layout, and reading itemView then throws.
     */
    private static View tile(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedbackWithPhotosFromTheLinkIsSentListedAndOpened() throws Exception {
        // Seeds the media store the picker reads, so its grid has photos to show.
        new ImageSelectorActivityTest().seedMediaStore();
        // what the dashboard sets up before these pages: media dirs, database, player plan
        ModuleInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The same credentials are used again further down, to check the feedback still belongs to
        // the user after a new sign-in.
        LoginTestSupport.signIn("100000000001", "mk123456");
        MyPagesTestSupport.Host host = host();
        // Without feedback on the server the link opens the form.
        follow(host, "mk:///Native?module=feedback");
        SubmitFeedBackActivity form = open(host, SubmitFeedBackActivity.class);
        RecyclerView pictures = form.findViewById(R.id.submit_feedback_pictures);

        // Three pictures at most: two picked, then the add tile asks the picker for one more.
        tile(pictures, 0).findViewById(R.id.add_image_view_id).performClick();
        // Picks photos 1 and 2 under a limit of 3. Once both are uploaded, the grid holds two
        // pictures plus the add tile, three items in all.
        pick(form, 3, 1, 2);
        waitUntil("two uploaded pictures and the add tile", () -> pictures.getAdapter().getItemCount() == 3);
        // The add tile has moved to position 2, and the picker's limit drops to 1 (3 minus the 2
        // already taken).
        tile(pictures, 2).findViewById(R.id.add_image_view_id).performClick();
        pick(form, 1, 3);
        // With three pictures the limit is reached: the grid keeps three items, but the last one's
        // add view is hidden.
        waitUntil("three uploaded pictures, no add tile", () -> form.mViewModel.uploadedResources.size() == 3);
        assertEquals(3, pictures.getAdapter().getItemCount());
        assertEquals(View.GONE, tile(pictures, 2).findViewById(R.id.add_image_view_id).getVisibility());

        // A picture opens the preview at its place.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.hp.torderio.utils.AppUtils2.class, "lastClickTime", 0L);
        // Resetting lastClickTime just above keeps this tap from being dropped as too soon after
        // the last one. Tile 1 is the second picture, so the preview shows page 2 of 3.
        tile(pictures, 1).performClick();
        PreviewPostPhotoFeedBackActivity preview = open(form, PreviewPostPhotoFeedBackActivity.class);
        assertEquals("2", ((TextView) preview.findViewById(R.id.page_index_text)).getText().toString());
        assertEquals("3", ((TextView) preview.findViewById(R.id.page_total_text)).getText().toString());
        // The left image closes the preview.
        preview.findViewById(R.id.left_image).performClick();
        assertTrue(preview.isFinishing());

        // Opens the type dialog; the entry clicked next is sent as the type COURSE, as checked
        // below.
        form.findViewById(R.id.submit_feedback_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_popup_class).performClick();   // 课程问题
        ((EditText) form.findViewById(R.id.submit_feedback_content)).setText("The video stops at 3:10");
        form.findViewById(R.id.submit_feedback_button).performClick();
        // The success panel shows once the submit has gone through.
        waitUntil("the success panel", () -> form.findViewById(R.id.submit_feedback_success_container).isShown());
        @SuppressWarnings("unchecked")
        JsonObject sent = ((Map<String, List<JsonObject>>) StubServer.start().state.get("my.feedbacks")).values().iterator().next().get(0);
        assertEquals("COURSE", sent.get("type").getAsString());
        assertEquals(3, sent.getAsJsonArray("pictures").size());
        // Each uploaded picture is sent as a resource URL containing /cdn/, not as a local path.
        assertTrue(sent.getAsJsonArray("pictures").get(0).getAsJsonObject().get("resource_url").getAsString().contains("/cdn/"));

        // With feedback on the server the same link opens the list; a row opens its details.
        follow(host, "mk:///Native?module=feedback");
        // Now that a feedback exists on the server, the link opens the list instead of the form.
        FeedBackActivity list = open(host, FeedBackActivity.class);
        RecyclerView rows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.feedback_recycler_view)).getRecyclerView();
        waitUntil("the submitted feedback", () -> textView(rows, "The video stops") != null);
        // a new feedback waits to be handled (CREATED)
        assertFalse(textView(MyPagesTestSupport.row(rows, "The video stops"), "已提交") == null);
        // The feedback stays the user's after a new sign-in (a new token): the link opens the list again.
        LoginTestSupport.signIn("100000000001", "mk123456");
        follow(host, "mk:///Native?module=feedback");
        // open only checks that the list was started again; the checks below still use the first
        // list activity.
        open(host, FeedBackActivity.class);
        // The list's button for another feedback shows its word and opens the form.
        TextView another = list.findViewById(R.id.feedback_action_button);
        android.graphics.Rect onScreen = new android.graphics.Rect();
        assertEquals(list.getString(R.string.feedback_title), another.getText().toString());
        // getGlobalVisibleRect returns false when no part of the view is visible, and the size
        // checks reject an empty rectangle, so the button must be both shown and laid out.
        assertTrue(another.getGlobalVisibleRect(onScreen) && onScreen.width() > 0 && onScreen.height() > 0);
        another.performClick();
        // The form's back shows and closes it.
        SubmitFeedBackActivity again = open(list, SubmitFeedBackActivity.class);
        View back = again.findViewById(R.id.submit_feedback_back);
        assertTrue(back.getGlobalVisibleRect(onScreen) && onScreen.width() > 0 && onScreen.height() > 0);
        back.performClick();
        assertTrue(again.isFinishing());
        // The row comes from the first list's RecyclerView, which stays in place after the form
        // closes.
        MyPagesTestSupport.row(rows, "The video stops").performClick();
        FeedBackDetailsActivity details = open(list, FeedBackDetailsActivity.class);
        ViewGroup thumbnails = details.findViewById(R.id.feedback_pictures);
        // The details load asynchronously; three thumbnails match the three pictures sent.
        waitUntil("the details", () -> thumbnails.getChildCount() == 3);
        assertFalse(textView(details.getWindow().getDecorView(), "The video stops at 3:10") == null);
        assertFalse(textView(details.getWindow().getDecorView(), "王丽") == null);
        // A thumbnail opens the preview there; its save button keeps the shown picture.
        thumbnails.getChildAt(2).performClick();
        // Thumbnail 2 is the third picture, so the preview opens at page 3.
        PreviewPostPhotoFeedBackActivity shown = open(details, PreviewPostPhotoFeedBackActivity.class);
        assertEquals("3", ((TextView) shown.findViewById(R.id.page_index_text)).getText().toString());
        shown.findViewById(R.id.right_image).performClick();
        // The expected URL is the third picture's resource_url as sent to the server, which is the
        // picture the preview shows.
        String url = sent.getAsJsonArray("pictures").get(2).getAsJsonObject().get("resource_url").getAsString();
        // Saving is not immediate and records the URL in MediaStorage.pathByUrl; the preview stays
        // open afterwards.
        waitUntil("the saved picture", () -> MediaStorage.pathByUrl.containsKey(url));
        assertFalse(shown.isFinishing());
    }
}
