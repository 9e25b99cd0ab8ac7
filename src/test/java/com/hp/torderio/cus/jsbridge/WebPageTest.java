/*
 * Opens a page by tapping a home tool on the signed-in dashboard, then exercises that page. It
 * checks the loaded URL, the user agent and both bridges. It calls a DS method the way page script
 * does and reads the callback script. Finally it hands the page's WebViewClient several links to
 * see which leave the app, which load in place and which open a new page. WebPages supplies the
 * dashboard, looper idling and page lookup.
 */
package com.hp.torderio.cus.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.utils.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home tool's mk:///WebView link opens the page with the app's user agent and both bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Runs after every test so the dashboard opened for it does not outlive the test.
     */
    @org.junit.After
    public void closePage() {
        WebPages.close();
    }

    @Test
    public void aWebViewLinkOpensThePageWithBothBridgesAndSendsOtherLinksOut() throws Exception {
        DashboardActivity dashboard = WebPages.dashboard().get();
        // Clears the dispatcher's remembered link so the tap below is not dropped as a repeat.
        MKCPageDispatchManager.INSTANCE.setLastUrl("");
        View decor = dashboard.getWindow().getDecorView();
        com.mk.live.LiveTestSupport.waitFor(() -> find(decor, "证书") != null); // the home tools come from the server
        View tool = find(decor, "证书");
        // The matching label may not carry the click listener itself, so the loop climbs the
        // parents until it reaches the view that does.
        while (!tool.hasOnClickListeners()) {
            tool = (View) tool.getParent();
        }
        tool.performClick();
        // Lets the posted navigation run so the new page is in the fragment stack before top()
        // looks for it.
        WebPages.idle();
        TopWebFragment page = WebPages.top(dashboard);
        WVJBWebView webView = WebPages.webView(page);

        assertEquals("http://127.0.0.1:18080/web/pages/certificates", shadowOf(webView).getLastLoadedUrl());
        // The WebView keeps its own agent and appends the app's, so the check only tests the
        // suffix.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(AppUtils2.getUserAgent()));
        assertTrue(webView.getMessageHandlers().containsKey("getSharedValue"));
        assertNotNull(shadowOf(webView).getJavascriptInterface("_dsbridge"));
        // the page's script calls a DS method by name; the answer goes to its callback function
        webView.innerJavascriptInterface.call("getAppVersion", "{\"data\":null,\"_dscbstub\":\"cb1\"}");
        WebPages.idle();
        // The answer comes back as evaluated script calling window.cb1, with the version string
        // the test expects in it.
        assertTrue(WebPages.lastScript(page).contains("window.cb1("));
        assertTrue(WebPages.lastScript(page).contains("2.10.2"));

        // Drains the activities already started, so each later getNextStartedActivity returns only
        // what shouldOverrideUrlLoading starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screen that opened the link also offered it to the system
        }
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A link outside the app's file host returns true, so the WebView does not load it, and
        // the link is sent to the system as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://cdn.example/guide.pdf"));
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("https://cdn.example/guide.pdf", pdf.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // A page under FILES returns false, so it loads in this same WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, WebPages.FILES + "guide.pdf.html"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "mk:///WebView?url=" + WebPages.FILES + "guide.pdf.html"));
        WebPages.idle();
        assertNotSame(page, WebPages.top(dashboard));
    }

    private static View find(View view, String text) {
        // Searches depth first and returns the first TextView whose text matches. contentEquals
        // also matches styled CharSequence text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
