/*
 * Turns off a WebView's file, geolocation and content-provider access, forbids mixed content and
 * removes three named JavaScript interfaces. Each helper is public and static, so it can also be
 * applied on its own; applySecuritySettings runs them in a fixed order on the view's own settings
 * object.
 */
package webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSecurity {
  static public void applySecuritySettings(WebView webView) {
    WebSettings webSettings = webView.getSettings();
    WebViewSecurity.disableFileAccess(webSettings); // disable all file handling
    removeJavascriptInterfaces(webView);
    applyNoOpSettings(webSettings);
    disableGeolocation(webSettings);
    setMixedContentCompatibility(webSettings);
    disableContentAccess(webSettings);
  }

  static public void disableFileAccess(WebSettings webSettings) {
    webSettings.setAllowFileAccess(false);
    // These two stop pages loaded from file URLs from reading other file URLs or content from any
    // origin.
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
  }

  static public void removeJavascriptInterfaces(WebView webView) {
    webView.removeJavascriptInterface("searchBoxJavaBridge_");
    webView.removeJavascriptInterface("accessibility");
    webView.removeJavascriptInterface("accessibilityTraversal");
  }

  static public void applyNoOpSettings(WebSettings webSettings) {
  }

  static public void disableGeolocation(WebSettings webSettings) {
    webSettings.setGeolocationEnabled(false);
  }

  static public void setMixedContentCompatibility(WebSettings webSettings) {
    // A page loaded over HTTPS will not load subresources over plain HTTP.
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
  }

  static public void disableContentAccess(WebSettings webSettings) {
    webSettings.setAllowContentAccess(false);
  }
}
