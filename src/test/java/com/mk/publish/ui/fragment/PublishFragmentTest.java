/*
 * Exercises the general publish page in its text, photo and video modes, chosen by publishtype in
 * the native route. A minimal Host activity provides the fragment container and registers itself
 * as the application's current activity, so dealNav opens the page over it. Each test waits for
 * the page with waitForPage, drives the picker through Robolectric's started-for-result record,
 * then sends and waits for the page to close. Finally it reads the stub server's state to check
 * the last post. The video tests also check the compressed copy kept in the cache under a path
 * built from the clip's own path, which a second pick takes instead of compressing again.
 */
package com.mk.publish.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.teltator.photoselector.ui.ImageSelectorActivityTest;
import com.teltator.photoselector.ui.PSPreviewActivity;
import com.torderio.china.ecollege.R;
import com.torderio.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishFragmentTest {

    /** The page that a web page's "publish" link is opened over. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The container must carry res.ViewIds.fragmentContainer, the id the page is added
            // into; setCurrentActivity is what lets dealNav find this host.
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(res.ViewIds.fragmentContainer);
            setContentView(container);
            BaseApplication.instance.setCurrentActivity(this);
        }

        /**
         * Left empty: this host has no action bar, widgets or listeners of its own.
         */
        @Override protected void initActionBar() { }
        @Override protected void initWidget() { }
        @Override protected void initListener() { }
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 50 ms (at least 15 s of
     * sleeping). It returns once a page's presence matches open, giving the page for true and null
     * for false. If several PublishFragments are listed, the last one is returned. It throws an
     * AssertionError naming the wait that failed.
     */
    private static PublishFragment waitForPage(FragmentActivity host, boolean open) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            PublishFragment page = null;
            for (Object f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof PublishFragment) page = (PublishFragment) f;
            }
            if ((page != null) == open) return page;
            Thread.sleep(50);
        }
        throw new AssertionError("publish page " + (open ? "not shown" : "not closed"));
    }

    /** Starts logged out: a token left by an earlier test in this JVM would be refreshed. */
    @Before
    public void loggedOut() {
        TokenManager.INSTANCE.clear();
    }

    @Test
    public void textPostIsRefusedEmptyAndSentWithText() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=publish&publishtype=3&topicid=11&title=Daily", null);
        PublishFragment page = waitForPage(host, true);
        TextView send = host.findViewById(R.id.img_publish_send);
        // With no text written, send starts disabled.
        assertFalse(send.isEnabled());

        // performClick runs the listener even on a disabled view, so this reaches the page's
        // empty-text check.
        send.performClick();   // nothing written yet
        assertEquals(host.getString(R.string.publish_text_empty_tips), ShadowToast.getTextOfLatestToast());

        ((EditText) host.findViewById(R.id.publish_text)).setText("Finished lesson 3");
        // Typing text is enough to enable send.
        assertTrue(send.isEnabled());
        send.performClick();
        // Null means the page closed after sending.
        assertNull(waitForPage(host, false));

        @SuppressWarnings("unchecked")
        List<JsonObject> posts = (List<JsonObject>) StubServer.start().state.get("posts");
        // The last post is this test's, as other tests add to the same stub state.
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("Finished lesson 3", post.get("comment").getAsString());
        assertEquals(11, post.get("topic_id").getAsInt());
    }

    @Test
    public void photoPostTakesPicksShowsPreviewAndDeletes() throws Exception {
        new ImageSelectorActivityTest().seedMediaStore();
        BaseActivity host = Robolectric.buildActivity(Host.class).setup().get();
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=publish&publishtype=1&topicid=11", null);
        waitForPage(host, true);
        // The page opens the system picker at once; it hands back the first photo of the store.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Idling delivers the picker result to the page before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = host.findViewById(R.id.publish_grid);
        TextView send = host.findViewById(R.id.img_publish_send);
        assertEquals(2, grid.getAdapter().getCount());   // the photo and the add tile
        // One photo is enough to enable send.
        assertTrue(send.isEnabled());

        View tile = grid.getAdapter().getView(0, null, grid);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.hp.torderio.utils.AppUtils2.class, "lastClickTime", 0L);   // an earlier click of the run
        // Clicking the photo tile at position 0 opens the preview at that same position.
        grid.performItemClick(tile, 0, 0);
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(PSPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check.
        assertEquals(0, preview.getIntExtra("KEY_PHOTO_POSITION", -1));

        // The delete icon on the tile built above removes the photo, leaving only the add tile and
        // turning send off.
        tile.findViewById(R.id.image_del).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(send.isEnabled());

        // the add tile picks again; the photo is uploaded, then the post sent
        org.robolectric.util.ReflectionHelpers.setStaticField(com.hp.torderio.utils.AppUtils2.class, "lastClickTime", 0L);
        // With the photo gone, position 0 is the add tile, so this click starts the picker again.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        picker = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/2")));
        shadowOf(Looper.getMainLooper()).idle();
        send.performClick();
        assertNull(waitForPage(host, false));
        @SuppressWarnings("unchecked")
        List<JsonObject> posts = (List<JsonObject>) StubServer.start().state.get("posts");
        // Exactly one image is sent, from the second pick; the deleted photo is not part of the
        // post.
        assertEquals(1, posts.get(posts.size() - 1).getAsJsonArray("images").size());
    }

    @Test
    public void videoPostUploadsTheVideoAndItsCoverAndSends() throws Exception {
        File clip = ImageSelectorActivityTest.seedVideo();
        BaseActivity host = Robolectric.buildActivity(Host.class).setup().get();
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=publish&publishtype=2&topicid=11", null);
        waitForPage(host, true);
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("video/*", picker.intent.getType());
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));

        // compressed, then five covers of which the first is chosen
        TextView send = host.findViewById(R.id.img_publish_send);
        RecyclerView covers = waitForCovers(host);
        assertEquals(5, covers.getAdapter().getItemCount());
        // The video result view turns visible once the clip has been handled.
        assertEquals(View.VISIBLE, host.findViewById(R.id.publish_video_res).getVisibility());
        ((EditText) host.findViewById(R.id.publish_text)).setText("My routine");
        send.performClick();
        assertNull(waitForPage(host, false));
        // Clears the media data sources registered with Robolectric so later tests start without
        // them.
        DataSource.reset();

        StubServer stub = StubServer.start();
        @SuppressWarnings("unchecked")
        List<JsonObject> posts = (List<JsonObject>) stub.state.get("posts");
        JsonObject video = posts.get(posts.size() - 1).getAsJsonObject("video");
        // The recorded duration is 12, the seeded clip's length as the page read it.
        assertEquals(12, video.get("duration").getAsInt());
        @SuppressWarnings("unchecked")
        java.util.Map<String, byte[]> uploads = (java.util.Map<String, byte[]>) stub.state.get("uploads");
        // Both the video URL and the cover URL must name uploaded files, matched by their last
        // path segment.
        for (String url : new String[]{video.get("url").getAsString(), video.get("cover_url").getAsString()}) {
            assertTrue(url, uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void videoPickedAgainIsTakenFromItsCompressedCopy() throws Exception {
        File clip = ImageSelectorActivityTest.seedVideo();
        BaseActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // the compressed copy that an earlier pick of this clip left in the cache
        File copy = new File(com.teltator.photoselector.util.ImageUtil.getExternalCacheDir(host) + "/video/" + clip.getPath() + ".mp4");
        copy.getParentFile().mkdirs();
        // The clip itself, uncompressed, is copied into that place before the page opens.
        java.nio.file.Files.copy(clip.toPath(), copy.toPath());
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=publish&publishtype=2&topicid=11", null);
        waitForPage(host, true);
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));

        // the copy is taken as it is: its covers show and the post can be sent
        assertEquals(5, waitForCovers(host).getAdapter().getItemCount());
        // An enabled send shows the copy was accepted as the video.
        assertTrue(host.findViewById(R.id.img_publish_send).isEnabled());
    }

    @Test
    public void aCompressedVideoIsKeptWhereTheNextPickOfItLooks() throws Exception {
        File clip = ImageSelectorActivityTest.seedVideo();
        BaseActivity host = Robolectric.buildActivity(Host.class).setup().get();
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=publish&publishtype=2&topicid=11", null);
        waitForPage(host, true);
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(5, waitForCovers(host).getAdapter().getItemCount());
        // Clears the registered media data sources once the covers have shown.
        DataSource.reset();

        // the copy that a second pick of this clip takes instead of compressing it again
        File copy = new File(com.teltator.photoselector.util.ImageUtil.getExternalCacheDir(host) + "/video/" + clip.getPath() + ".mp4");
        // The first pick's compressed result sits at the same path that the previous test seeds by
        // hand.
        assertTrue(copy.isFile());
    }

    /** Waits until a picked video's five covers show and the post can be sent; gives the cover list. */
    private static RecyclerView waitForCovers(BaseActivity host) throws InterruptedException {
        // Polls up to 600 times with 25 ms sleeps and returns the list whether or not the
        // condition was met, so callers assert the count themselves.
        TextView send = host.findViewById(R.id.img_publish_send);
        RecyclerView covers = host.findViewById(R.id.publish_video_thumbnail_list);
        for (int i = 0; i < 600 && !(send.isEnabled() && covers.getAdapter().getItemCount() == 5); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return covers;
    }
}
