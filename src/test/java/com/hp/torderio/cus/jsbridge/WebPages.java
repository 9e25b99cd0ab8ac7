package com.hp.torderio.cus.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.hp.torderio.PrivacyAgreementActivity;
import com.hp.torderio.service.StackService;
import com.hp.torderio.ui.TopWebFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Opens web pages the way a link does (mk:///WebView through the app's router) and calls their
 * bridge handlers the way a page's script does: by name, with a JSON argument and a callback.
 */
final class WebPages {
    static final String FILES = "http://127.0.0.1:18080/web/files/";
    private static final Object NONE = new Object();

    private WebPages() {
    }

    /** Starts a screen that opens the link, and returns the page on top. */
    static TopWebFragment open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAgreementActivity.class).putExtra("urlParam", link);
        PrivacyAgreementActivity activity = Robolectric.buildActivity(PrivacyAgreementActivity.class, intent).setup().get();
        idle();
        return top(activity);
    }

    static TopWebFragment top(PrivacyAgreementActivity activity) {
        List<Fragment> pages = StackService.filter(activity.getSupportFragmentManager());
        return (TopWebFragment) pages.get(pages.size() - 1);
    }

    static WVJBWebView webView(TopWebFragment page) {
        return page.requireView().findViewById(com.mk.module.dashboard.R.id.webview);
    }

    /** Calls the handler registered under name and waits (up to 10 s) for its answer. */
    static Object call(TopWebFragment page, String name, Object data) throws InterruptedException {
        Object[] answer = {NONE};
        webView(page).getMessageHandlers().get(name).handler(data, result -> answer[0] = result);
        for (int i = 0; i < 200 && answer[0] == NONE; i++) {
            idle();
            Thread.sleep(50);
        }
        return answer[0] == NONE ? null : answer[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String lastScript(TopWebFragment page) {
        return shadowOf(webView(page)).getLastEvaluatedJavascript();
    }
}
