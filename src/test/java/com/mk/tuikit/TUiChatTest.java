/*
 * Opens the chat pages through the router's dealNav inside a bare Host activity, signed in before
 * each test, and checks what they draw by walking the visible view tree for text. Messages from
 * the customer's side are posted as JSON to the local stub IM server over OkHttp, and the server's
 * history is read back to confirm what the app sent. waitFor pumps the main looper and lays the
 * window out at 1080x1920 until a condition holds or 24 seconds pass, so asynchronous loading and
 * replies are polled. The stopped flag tells teardown whether a test has already stopped the host.
 */
package com.mk.tuikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;


import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.FeatureFlags;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.torderio.stub.StubServer;
import com.mk.module.dashboard.CardTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The chat pages as the app's router opens them (mk:///Native?module=tencent_chat...), signed in as consultant 10001. */
@RunWith(RobolectricTestRunner.class)
public class TUiChatTest {
    /**
     * Base URL of the stub IM server on the loopback address; http() appends paths such as
     * /messages and /login to it.
     */
    private static final String IM = "http://127.0.0.1:" + StubServer.PORT + "/im";
    private ActivityController<Host> host;
    /**
     * Set once a test has paused and stopped the host itself, so that leave() does not drive it
     * through pause and stop a second time.
     */
    private boolean stopped;

    @Before
    public void signIn() {
        CardTestSupport.signIn("100000000001", "mk123456");
        // The host is set up fully and marked as the app's current activity before any test
        // navigates.
        host = Robolectric.buildActivity(Host.class).setup();
        BaseApplication.getInstance().setCurrentActivity(host.get());
    }

    @After
    public void leave() {
        // Pausing and stopping an already stopped activity would be an invalid lifecycle step, so
        // the flag skips it.
        if (!stopped) host.pause().stop();
        host.destroy();
    }

    @Test
    public void chatWithCustomerSendsReceivesAndAlertsOutsideTheChat() throws Exception {
        // Opening by customer_id should sign in to IM and load both the history and the customer's
        // card, which are polled for below.
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=tencent_chat&customer_id=20001", null);
        // signed in to IM: the conversation's history and the customer's card
        waitFor(() -> texts().contains("您好，上次推荐的面霜还有货吗？"));
        waitFor(() -> texts().contains("订单 3笔 | 礼券 2张"));
        assertTrue(texts().contains("陈小姐"));

        ((EditText) host.get().findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_message_input)).setText("有的，明天发货");
        // Sending is checked twice: on screen, and in the stub server's history for the user_id
        // and peer pair, which proves the message left the app.
        host.get().findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn).performClick();
        waitFor(() -> texts().contains("有的，明天发货"));
        assertTrue(http("GET", "/messages?user_id=mk10001&peer=cu20001", null).contains("有的，明天发货"));

        // the customer sends a product card: drawn in the open chat
        http("POST", "/login", "{\"user_id\":\"cu20001\",\"user_sig\":\"sig-cu20001-device\"}");
        // The data field is itself a JSON string, hence the doubled escaping: the outer object
        // carries the custom payload as text with its own quoted keys. The /login just before it
        // signs the customer's side in to the stub.
        send("{\"from\":\"cu20001\",\"to\":\"mk10001\",\"type\":\"custom\",\"data\":"
                + "\"{\\\"type\\\":\\\"link_product\\\",\\\"title\\\":\\\"保湿面霜\\\",\\\"retail_price\\\":\\\"¥168\\\"}\"}");
        waitFor(() -> texts().contains("保湿面霜"));

        // outside the chat but in the app: a popup
        MKCTUiModule.INSTANCE.setTuiKitFront(false, null);
        send("{\"from\":\"cu20001\",\"to\":\"mk10001\",\"type\":\"text\",\"text\":\"好的\"}");
        // The popup appears asynchronously after the message arrives, so both its existence and
        // its showing state are polled.
        waitFor(() -> MKCTUiModule.INSTANCE.getPopupWindow() != null && MKCTUiModule.INSTANCE.getPopupWindow().isShowing());
        assertEquals("陈小姐发来了一条消息", ((TextView) MKCTUiModule.INSTANCE.getPopupWindow().getContentView()
                .findViewById(com.tencent.qcloud.tim.uikit.R.id.tvPushContent)).getText().toString());
        // a tap on it opens the chat's message index
        MKCTUiModule.INSTANCE.getPopupWindow().getContentView().performClick();
        // The tap is verified through the router's last URL, compared with the endpoint from
        // FeatureFlags, not through a page appearing.
        assertEquals(FeatureFlags.INSTANCE.getEndpoint().tencent_message_index, MKCPageDispatchManager.INSTANCE.getLastUrl());

        // in the background: a notification whose tap opens the chat
        host.pause().stop();
        // Recorded so leave() skips the second pause and stop.
        stopped = true;
        com.hp.torderio.MKCSpec.isAppForeground = false; // activities that other tests leave started count too
        send("{\"from\":\"cu20001\",\"to\":\"mk10001\",\"type\":\"text\",\"text\":\"在吗\"}");
        NotificationManager nm = (NotificationManager) host.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is required, so the messages received earlier, while the app
        // was in front, must not have raised one.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // The notification's content PendingIntent is unwrapped through its shadow to the saved
        // Intent, whose uriString extra must route back to the chat by the sender's user_id.
        assertEquals("mk:///Native?module=tencent_chat&user_id=cu20001", shadowOf(shadowOf(nm).getAllNotifications().get(0)
                .contentIntent).getSavedIntent().getStringExtra("uriString"));
    }

    @Test
    public void groupListAndBlacklistOpenTheirPages() {
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=tencent_chat&customer_id=20001", null);
        // The group list is opened only after the customer chat has drawn its header.
        waitFor(() -> texts().contains("陈小姐"));

        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=tencent_chat_group", null);
        waitFor(() -> texts().contains("春季新品交流群"));
        // Only one of the seeded groups may be listed; the other must be absent from the visible
        // texts.
        assertTrue(!texts().contains("彩妆学习群"));
        // view() picks the last visible TextView with exactly this text in depth-first order.
        view("春季新品交流群").performClick();
        // The group's name is already on screen from the list, so the wait also requires the
        // chat_detail_fragment tag.
        waitFor(() -> texts().contains("春季新品交流群") && host.get().getSupportFragmentManager()
                .findFragmentByTag("chat_detail_fragment") != null);

        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=tencent_chat_black_list", null);
        waitFor(() -> texts().contains("推广账号"));
        view("推广账号").performClick();
        waitFor(() -> texts().contains("详细资料"));
    }

    @Test
    public void backOnTheChatPageClosesIt() {
        // Back handling is tested on the real DashboardActivity from DashboardActivityTest.open;
        // the Host built in @Before still exists and leave() tears it down.
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open("100000000001", "mk123456");
        MKCPageDispatchManager.INSTANCE.dealNav("mk:///Native?module=tencent_chat&customer_id=20001", null);
        FragmentManager pages = dashboard.get().getSupportFragmentManager();
        // Requires the page to be resumed, not only added, before the back key is sent.
        DashboardActivityTest.waitFor(() -> pages.findFragmentByTag("chat_detail_fragment") != null
                && pages.findFragmentByTag("chat_detail_fragment").isResumed());
        dashboard.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        DashboardActivityTest.waitFor(() -> pages.findFragmentByTag("chat_detail_fragment") == null);
        // Back must only close the chat page: the one_again_exit toast would mean the dashboard
        // treated it as an exit press, and isFinishing would mean the dashboard itself left.
        assertFalse(ShadowToast.showedToast(dashboard.get().getString(com.mk.module.dashboard.R.string.one_again_exit)));
        assertFalse(dashboard.get().isFinishing());
        dashboard.close();
    }

    /**
     * Posts one message as JSON to the stub's /messages endpoint.
     */
    private void send(String json) throws IOException {
        http("POST", "/messages", json);
    }

    /**
     * Runs synchronously on the test thread with a new OkHttpClient per call; with a null json the
     * builder keeps its default GET, so method matters only when a body is sent. The response is
     * closed by try-with-resources after its whole body is read.
     */
    private static String http(String method, String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(IM + path);
        if (json != null) b.method(method, RequestBody.create(json, MediaType.parse("application/json")));
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * Texts of all visible TextViews in the host window, parents before children.
     */
    private List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(host.get().getWindow().getDecorView(), out, null);
        return out;
    }

    /**
     * With no match, found.size() - 1 is -1 and get throws IndexOutOfBoundsException.
     */
    private View view(String text) {
        List<View> found = new ArrayList<>();
        // The text list is discarded; only the visitor's matches are used.
        collect(host.get().getWindow().getDecorView(), new ArrayList<>(), v -> {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add(v);
        });
        return found.get(found.size() - 1);
    }

    /**
     * A view that is not VISIBLE cuts off its whole subtree, so texts inside a gone or invisible
     * container are skipped even when the children themselves are visible.
     */
    private static void collect(View v, List<String> out, java.util.function.Consumer<View> each) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (each != null) each.accept(v);
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, each);
        }
    }

    private void waitFor(BooleanSupplier condition) {
        // Deadline in wall-clock time; each round is idle, layout, check, then a 30 ms sleep.
        long end = System.currentTimeMillis() + 24000;
        while (System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main looper so far, including callbacks posted
            // from network threads.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = host.get().getWindow().getDecorView();
            // A fixed 1080x1920 measure and layout gives the views real bounds, so list rows are
            // laid out and texts() can see them.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failure message carries the visible texts at the moment of timeout.
        throw new AssertionError("timed out; screen: " + texts());
    }

    /** Stands where the dashboard hosts the native pages (R.id.page). */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompat checks for an AppCompat
            // theme while the activity is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout page = new FrameLayout(this);
            // The container takes res.ViewIds.fragmentContainer as its id, so pages added to that
            // id land in this FrameLayout.
            page.setId(res.ViewIds.fragmentContainer);
            setContentView(page);
        }

        /**
         * These hooks are left empty: the host has no action bar, widgets or listeners of its own.
         */
        @Override
        protected void initActionBar() {
        }

        @Override
        protected void initWidget() {
        }

        @Override
        protected void initListener() {
        }
    }
}
