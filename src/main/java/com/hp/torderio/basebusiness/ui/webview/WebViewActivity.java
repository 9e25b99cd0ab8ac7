/*
 * Shows a web page in a bridge-enabled WebView, with title and address taken from intent extras.
 * initWidget finds the views and extends the user agent, and initActionBar adds a back button and
 * the title. initListener registers the handlers the page calls by name, ties load progress to the
 * progress bar, then loads the address once a token arrives. initListener uses the webView found
 * in initWidget, so it must run after it.
 */
package com.hp.torderio.basebusiness.ui.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProviders;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.StringUtils2;
import com.hp.torderio.widget.BaseActionBarLayout;
import com.salesforce.androidsdk.view.WebViewProgressView;
import com.torderio.elearning.utils.jsbridge.BridgeHandler;
import com.torderio.elearning.utils.jsbridge.BridgeWebView;
import com.torderio.elearning.utils.jsbridge.CallBackFunction;

import businessres.DrawableIds;
import businessres.LayoutIds;
import businessres.ViewIds;

import org.jetbrains.annotations.NotNull;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Thin load bar: hidden at 0 until the page reports progress, and hidden again at 100.
   */
  WebViewProgressView progressView;
  private BridgeWebView webView;
  private WebViewModel viewModel;
  private String url = "";
  private String title = "";

  /////////////////////////////////////////////////////////////////////////
  // 标题栏按钮点击，以及初始化部分。
  /////////////////////////////////////////////////////////////////////////

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_web_view);
    // getStringExtra yields null when an extra is missing, replacing the empty defaults.
    title = getIntent().getStringExtra("webview_title");
    url = getIntent().getStringExtra("webview_url");

    viewModel = ViewModelProviders.of(this).get(WebViewModel.class);

    this.initView(true);
  }

  @Override
  public void initWidget() {
    // webView must be set here before initListener registers bridge handlers on it.
    webView = findViewById(ViewIds.web_view);
    progressView = (findViewById(ViewIds.progress_view));
    progressView.setProgress(0);
    progressView.setVisibility(View.GONE);
    //设置webview的userAgent
    String defaultUserAgent = webView.getSettings().getUserAgentString();
    // Keeps the platform agent and appends the app's tag after one space, so the page sees both.
    String userAgent = defaultUserAgent + " " + AppUtils2.getUserAgent();
    webView.getSettings().setUserAgentString(userAgent);
  }

  @Override
  public void onClick(View v) {

  }

  /**
   * 关闭页面，直接finish
   */
  private void onBackClick(View mode) {
    finish();
  }

  @Override
  protected void initActionBar() {
    actionBarLayout = (BaseActionBarLayout) findViewById(ViewIds.action_bar);
    actionBarLayout
        .setLeftButton1(getDrawable(DrawableIds.ic_back), "", this::onBackClick);
    actionBarLayout.setPageTitle(title);
  }

  @Override
  protected void initListener() {
    // The page invokes each handler by name with a data string and a callback for replying.
    webView.registerHandler("pageExit", new BridgeHandler() {
      @Override
      public void handler(String s, CallBackFunction callBackFunction) {
        // Closing from the page ends the activity without answering the callback.
        finish();
      }
    });
    //点击分享
    webView.registerHandler("clickShare", new BridgeHandler() {
      @Override
      public void handler(String s, CallBackFunction callBackFunction) {
        viewModel.handleShare(s);
      }
    });
    //跳转到文章详情
    webView.registerHandler("onJump", new BridgeHandler() {
      @Override
      public void handler(String s, CallBackFunction callBackFunction) {
        viewModel.openArticle(s);
      }
    });
    //获取accessToken
    webView.registerHandler("getAccessToken", new BridgeHandler() {
      @Override
      public void handler(String s, CallBackFunction callBackFunction) {
        // The token is sent back through the callback once it arrives.
        viewModel.fetchAccessToken(s, callBackFunction);
      }
    });

    //获取accessToken
    webView.registerHandler("trackBehaviorLogs", new BridgeHandler() {
      @Override
      public void handler(String s, CallBackFunction callBackFunction) {
        viewModel.fetchAccessToken(s, callBackFunction);
      }
    });
    //获取accessToken
    webView.registerHandler("initShareConfig", new BridgeHandler() {
      @Override
      public void handler(String s, CallBackFunction callBackFunction) {
        viewModel.fetchAccessToken(s, callBackFunction);
      }
    });
    webView.setWebChromeClient(new WebChromeClient(){
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressView.setProgress(newProgress);
        // At 40 the bar shows at 40; only exactly 100 hides it.
        if (newProgress == 100) {
          progressView.setVisibility(View.GONE);
        } else {
          progressView.setVisibility(View.VISIBLE);
        }
      }
    });
    // The address is loaded only after the token arrives; an empty address loads nothing.
    AppConfig.INSTANCE.getTokenManager().getToken(true)
        .subscribe(new CObserver<String>() {
          @Override
          public void onNext(@NotNull String token) {
            if (StringUtils2.isNotEmpty(url)) {
              // A '?' already present means parameters exist, so the token goes after '&': p?x=1
              // becomes p?x=1&at=<token>&t=<millis>, while p becomes p?at=<token>&t=<millis>.
              if (url.indexOf('?') != -1) {
                // The millisecond time makes each load's address differ.
                url += "&at=" + token + "&t=" + System.currentTimeMillis();
              } else {
                url += "?at=" + token + "&t=" + System.currentTimeMillis();
              }
              webView.loadUrl(url);
            }
          }
        });
  }

}
