package com.mk.live;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.FrameLayout;


import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.service.TokenManager;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.hp.torderio.ui.fragment.LoginTestSupport;

import mk.mkimlibrary.connection.JWebSocketClientService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


/** What the live tests share: the page host activity and a wait on the main looper. */
public final class LiveTestSupport {
    private LiveTestSupport() {
    }

    /** The activity that native pages are shown in: a container with the page id. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout page = new FrameLayout(this);
            page.setId(res.ViewIds.fragmentContainer);
            setContentView(page);
        }

        @Override protected void initActionBar() { }
        @Override protected void initWidget() { }
        @Override protected void initListener() { }
    }

    /** Opens a live show as the app does (mk:///Native?module=liveshow_detail), with the profile of seller 100000000001 (contact 10001). */
    public static Host openLivePage(String videoId) {
        return openLivePage(videoId, false);
    }

    /** As openLivePage, signed in first when signIn (the chat room needs a session). */
    public static Host openLivePage(String videoId, boolean signIn) {
        return openLink("mk:///Native?module=liveshow_detail&videoId=" + videoId + "&isLive=true", signIn);
    }

    /** Follows one of the app's links (a home tool, a list row) on the page host. */
    public static Host openLink(String link, boolean signIn) {
        // Start from a fresh session: a token another test left would be refreshed.
        TokenManager.INSTANCE.clear();
        if (signIn) {
            LoginTestSupport.signIn("100000000001", "mk123456");
        }
        // The dashboard inits the modules (DBFlow) before any page opens.
        FlowManager.init(RuntimeEnvironment.getApplication());
        ProfileBean me = new ProfileBean();
        me.setContact_id(10001);
        me.setDirect_seller_id("100000000001");
        me.setDisplay_name("王丽");
        BaseApplication.getInstance().setProfile(me);
        bindChatService();
        opened = Robolectric.buildActivity(Host.class).setup();
        Host host = opened.get();
        BaseApplication.getInstance().setCurrentActivity(host);
        // The page guard drops the same link within a second (a double tap); each test is a fresh tap.
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        MKCPageDispatchManager.INSTANCE.dealNav(link, null);
        return host;
    }

    /** The chat service that a page binds (as the app does); closePage destroys it. */
    public static void bindChatService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, JWebSocketClientService.class);
        ServiceController<JWebSocketClientService> service = Robolectric.buildService(JWebSocketClientService.class, bind).create();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), service.get().onBind(bind));
        services.add(service);
    }

    private static ActivityController<Host> opened;
    private static final List<ServiceController<JWebSocketClientService>> services = new ArrayList<>();

    /**
     * Closes the page host, so the chat's late messages lay out no window of it once the test is over, and
     * destroys the chat services built for the test, as Android does once the page unbinds (the page's stop
     * command to its service may still wait in the service's queue when the test ends, and the test's end
     * drops it: a service left running takes the next test's chat messages).
     */
    public static void closePage() {
        if (opened != null) opened.close();
        opened = null;
        for (ServiceController<JWebSocketClientService> service : services) service.destroy();
        services.clear();
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            SystemClock.sleep(20);
        }
    }
}
