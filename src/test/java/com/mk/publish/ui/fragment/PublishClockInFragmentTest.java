/*
 * Exercises the topic clock-in publishing page with native graphics, so the picked photo is really
 * decoded and written to a file. The first test opens the page through the native route, picks a
 * tag and a clock type, and gets a photo from the seeded media store through a faked picker
 * result. It then makes the send fail once by renaming the saved photo away, and lets it succeed
 * after putting the file back. The post is checked against what the stub server recorded: text,
 * topic, tag, clock type, an image URL whose file name is among the uploads, and the points handed
 * back to the web layer. The second test checks the video length text after the page resumes with
 * stored video info.
 */
package com.mk.publish.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.teltator.photoselector.ui.ImageSelectorActivityTest;
import com.teltator.photoselector.util.ImageUtil;
import com.torderio.china.ecollege.R;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** With native graphics, as the start command runs: the picked photo is decoded, turned and saved for real. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PublishClockInFragmentTest {

    /**
     * Polls up to 600 times; each round moves the main looper 100 ms of fake time forward and
     * sleeps 25 ms of real time so background work can finish, which is at least 15 s of sleeping
     * in all. The last assert uses the description as its message.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * True while any fragment of the host is a PublishClockInFragment; a false result marks the
     * page as closed after a post.
     */
    private static boolean pageOpen(FragmentActivity host) {
        for (Object f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublishClockInFragment) return true;
        }
        return false;
    }

    @Test
    public void clockInPostUploadsPhotoAfterAFailedTryAndPosts() throws Exception {
        // Starts logged out so no token kept from an earlier test in this JVM is used.
        TokenManager.INSTANCE.clear();
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // a photo that can't be read decodes to nothing
        // Seeds the photos that the content URIs below point to.
        new ImageSelectorActivityTest().seedMediaStore();
        // The plain Host registers itself as the current activity, and dealNav opens the clock-in
        // page over it.
        FragmentActivity host = Robolectric.buildActivity(PublishFragmentTest.Host.class).setup().get();
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=publishTopic&publishtype=topic&topicId=11&title=Daily", null);
        // the topic (its tags) and the clock type that has this topic by default, dated by the server's clock
        waitFor("clock-in date", () -> host.findViewById(R.id.tv_select_date) != null
                && ((TextView) host.findViewById(R.id.tv_select_date)).getText().toString().endsWith(" 学习打卡"));
        ViewGroup tags = host.findViewById(R.id.tag_category_view);
        // Topic 11 has two tags; clicking the first one picks the tag that the post later carries
        // as 101.
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).findViewById(R.id.tv_grade).performClick();
        host.findViewById(R.id.con_select).performClick();   // the clock-in dialog: calendar and clock types
        Dialog clock = ShadowDialog.getLatestDialog();
        // Children in the calendar show the dialog built it; OK then closes the dialog and keeps
        // the clock type already chosen.
        assertTrue(((ViewGroup) clock.findViewById(R.id.agenda_calendar_view)).getChildCount() > 0);
        clock.findViewById(R.id.tv_ok).performClick();
        assertFalse(clock.isShowing());

        // the picker (the system one on this SDK) hands back the first photo of the store
        host.findViewById(R.id.publish_video_select).performClick();
        // The page's picker intent is taken from the start record, and receiveResult hands the
        // photo URI back as if the picker had returned it.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        RecyclerView list = host.findViewById(R.id.img_list);
        // The count reaches 2, the photo plus the add tile, only once the photo has been decoded
        // and saved.
        waitFor("photo and add tile", () -> list.getAdapter().getItemCount() == 2);
        // The saved photo is expected as a.jpg in the app's "image" disk directory.
        File photo = new File(ImageUtil.getDiskFileDir(host, "image"), "a.jpg");
        ((EditText) host.findViewById(R.id.publish_text)).setText("Day 1 done");

        // the photo can't be read: the failure is told and the send button given back for a retry
        File away = new File(photo.getPath() + ".away");
        // With the file moved away the upload cannot read it; the rename must succeed or the
        // failure path is never taken.
        assertTrue(photo.renameTo(away));
        TextView send = host.findViewById(R.id.img_publish_send);
        send.performClick();
        // Waits for both the failure toast and the re-enabled button, since the button stays off
        // while a send is under way.
        waitFor("failure reported", () -> host.getString(R.string.publish_fail_tips).equals(ShadowToast.getTextOfLatestToast()) && send.isEnabled());

        // The file goes back under its name before the retry, so the second send can upload it.
        assertTrue(away.renameTo(photo));
        send.performClick();
        waitFor("page closed after the post", () -> !pageOpen(host));

        StubServer stub = StubServer.start();
        @SuppressWarnings("unchecked")
        List<JsonObject> posts = (List<JsonObject>) stub.state.get("posts");
        // The last post is this test's, as other tests add to the same stub state.
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("Day 1 done", post.get("comment").getAsString());
        assertEquals(11, post.get("topic_id").getAsInt());
        assertEquals(101, post.get("topic_tag_id").getAsInt());
        assertEquals(1, post.get("clock_in").getAsInt());
        // The clock type id is sent as a string inside an array.
        assertEquals("1", post.getAsJsonArray("clock_multi_type_id").get(0).getAsString());
        String url = post.getAsJsonArray("images").get(0).getAsJsonObject().get("url").getAsString();
        @SuppressWarnings("unchecked")
        java.util.Map<String, byte[]> uploads = (java.util.Map<String, byte[]>) stub.state.get("uploads");
        // The upload key is the URL's last path segment, for example ".../x/abc.jpg" gives
        // "abc.jpg"; the URL is the failure message.
        assertTrue(url, uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        // The page leaves the earned points, 5 here, in jsCallBackData as a JSON object.
        assertEquals(5, ((org.json.JSONObject) BaseApplication.jsCallBackData).getInt("point"));
    }

    @Test
    public void aOneMinuteVideoShowsItsLengthAsOneMinute() throws Exception {
        TokenManager.INSTANCE.clear();
        org.robolectric.android.controller.ActivityController<PublishFragmentTest.Host> page =
                Robolectric.buildActivity(PublishFragmentTest.Host.class).setup();
        FragmentActivity host = page.get();
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=publishTopic&publishtype=topic&topicId=11&title=Daily", null);
        // The length view existing shows the video part of the page has been built.
        waitFor("clock-in page", () -> pageOpen(host) && host.findViewById(R.id.publish_video_size) != null);
        // the video preview, opened over the page, keeps what it read of a clip of exactly one minute
        page.pause().stop();
        com.hp.torderio.utils.SharedPrefsUtils.putString("video_info", "{\"duration\":60,\"width\":1280,\"height\":720}");
        page.restart().resume();
        assertEquals("01:00", ((TextView) host.findViewById(R.id.publish_video_size)).getText().toString());
    }
}
