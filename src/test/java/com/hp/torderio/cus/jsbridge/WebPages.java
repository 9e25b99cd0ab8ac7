package com.hp.torderio.cus.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hp.torderio.service.StackService;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.fragment.LoginTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * Opens web pages from the signed-in dashboard the way a link does (a home tool or a notification's
 * mk:///WebView link, through the app's router) and calls their
 * bridge handlers the way a page's script does: by name, with a JSON argument and a callback.
 */
final class WebPages {
    static final String FILES = "http://127.0.0.1:18080/web/files/";
    private static final Object NONE = new Object();
    /** The dashboard the last page was opened from. */
    static ActivityController<DashboardActivity> lastDashboard;

    private WebPages() {
    }

    /** Signs the seller in (the token the login screen saves) and starts the dashboard. */
    static ActivityController<DashboardActivity> dashboard() {
        LoginTestSupport.logOut();
        LoginTestSupport.signIn("100000000001", "mk123456");
        lastDashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        idle();
        return lastDashboard;
    }

    /** Closes the dashboard the last page was opened from, so a late answer lays out no window of it once the test is over. */
    static void close() {
        if (lastDashboard != null) lastDashboard.close();
        lastDashboard = null;
    }

    /** Hands the signed-in dashboard the link as a notification tap does, and returns the page it opens. */
    static TopWebFragment open(String link) {
        ActivityController<DashboardActivity> dashboard = dashboard();
        MKCPageDispatchManager.INSTANCE.setLastUrl(""); // the same link twice within a second is ignored
        dashboard.newIntent(new Intent(dashboard.get(), DashboardActivity.class).putExtra("uriString", link));
        idle();
        return top(dashboard.get());
    }

    /** The web page on top of the activity's pages. */
    static TopWebFragment top(FragmentActivity activity) {
        List<Fragment> pages = StackService.filter(activity.getSupportFragmentManager());
        pages.removeIf(page -> !(page instanceof TopWebFragment));
        return (TopWebFragment) pages.get(pages.size() - 1);
    }

    static WVJBWebView webView(TopWebFragment page) {
        return page.requireView().findViewById(com.mk.module.dashboard.R.id.webview);
    }

    /** Calls the handler registered under name and waits (up to 30 s) for its answer. */
    static Object call(TopWebFragment page, String name, Object data) throws InterruptedException {
        Object[] answer = {NONE};
        webView(page).getMessageHandlers().get(name).handler(data, result -> answer[0] = result);
        for (int i = 0; i < 600 && answer[0] == NONE; i++) {
            idle();
            Thread.sleep(50);
        }
        return answer[0] == NONE ? null : answer[0];
    }

    /** The next screen the app started whose intent has the action. */
    static Intent started(String action) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !action.equals(next.getAction()));
        return next;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String lastScript(TopWebFragment page) {
        return shadowOf(webView(page)).getLastEvaluatedJavascript();
    }
}
