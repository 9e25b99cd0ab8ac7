/*
 * Hosts a web page in a bridge-enabled WebView as one page of the app's own fragment stack, with a
 * native title bar that URL query parameters and page scripts can restyle. reloadUrl sets up the
 * WebView, resolves and loads the URL, and then calls setStyle. Lifecycle callbacks, onFront and
 * setBackend resume and pause the WebView, and only the top page of the stack is resumed. File
 * inputs in the page open a bottom popup that asks for camera or storage permission, and the
 * result comes back through onActivityResult. Static helpers and closeFragment walk the page list
 * from StackService to close pages and to tell the page beneath that it is in front again, and a
 * static slot holds one fullscreen video view at a time.
 */
package com.hp.torderio.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.AudioPlayerBridge;
import com.hp.torderio.BaseFragment;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.cus.jsbridge.DsJsApi;
import com.hp.torderio.cus.jsbridge.JsApiViewModel;
import com.hp.torderio.cus.jsbridge.JsNavigationBarModel;
import com.hp.torderio.cus.jsbridge.OnReturnValue;
import com.hp.torderio.cus.jsbridge.WVJBWebView;
import com.hp.torderio.cus.widget.HtmlInterface;
import com.hp.torderio.service.StackService;
import com.hp.torderio.ui.BasePage;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.UmengErrorReporter;
import com.hp.torderio.utils.SoftInputAdjuster;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ImageCaptureHelper;
import com.hp.torderio.utils.NavUtils;
import com.hp.torderio.utils.PermissionUtils;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.hp.torderio.utils.GlideUtil;
import com.mk.live.R;
import com.mk.publish.ui.fragment.PublishFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class EcollegeWebFragment extends BaseFragment implements BasePage {

    /**
     * Tells only the top page of the current activity's stack that it went to the background.
     * Nothing happens when there is no current activity, when the list is null or empty, or when
     * the top fragment is not a BasePage.
     */
    public static void callBackEnd() {
        if (BaseApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        List<Fragment> childFragments = StackService.Companion.filter(BaseApplication.getInstance().getCurrentActivity().getSupportFragmentManager());
        if (childFragments == null) {
            return;
        }
        if (childFragments.size() > 0) {
            Fragment temp = childFragments.get(childFragments.size() - 1);
            if (temp instanceof BasePage) {
                BasePage basePage = (BasePage) temp;
                basePage.setBackend();
            }
        }

    }

    /**
     * Takes back one count of the activityCount that reloadUrl(String) raises for certain URLs,
     * never going below zero, and clears isPendingLogout once the count is zero. It then brings
     * the page beneath the given fragment to the front. With a list [A, B, C] and fragment C,
     * B.onFront runs. With A, at index 0, no page is notified. When the fragment is no longer in
     * the list, the top page C is notified instead.
     */
    public static void callFront(Fragment fragment) {
        if (BaseApplication.getInstance().activityCount > 0) {
            BaseApplication.getInstance().activityCount--;
        }
        if (BaseApplication.getInstance().activityCount == 0) {
            BaseApplication.getInstance().isPendingLogout = false;
        }
        if (BaseApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        List<Fragment> childFragments = StackService.Companion.filter(BaseApplication.getInstance().getCurrentActivity().getSupportFragmentManager());
        if (childFragments == null) {
            return;
        }
        int size = childFragments.size();
        if (childFragments.contains(fragment)) {
            int index = childFragments.indexOf(fragment);
            if (index > 0) {
                Fragment temp = childFragments.get(index - 1);
                if (temp instanceof BasePage) {
                    BasePage basePage = (BasePage) temp;
                    basePage.onFront();
                }
            }
        } else {
            if (size > 0) {
                Fragment temp = childFragments.get(size - 1);
                if (temp instanceof BasePage) {
                    BasePage basePage = (BasePage) temp;
                    basePage.onFront();
                }
            }

        }

    }

    /**
     * 通知栈中第 index 个页面回到前台
     */
    public static void callFront(int index) {
        if (BaseApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        List<Fragment> childFragments = StackService.Companion.filter(BaseApplication.getInstance().getCurrentActivity().getSupportFragmentManager());
        if (childFragments == null) {
            return;
        }
        int size = childFragments.size();
        // Notifies the page at position index - 1, and only when index is at least 1 and less than
        // the list size. With three pages, index 2 notifies the page at position 1, while index 0
        // or 3 does nothing.
        if (index > 0 && size > index) {
            Fragment temp = childFragments.get(index - 1);
            if (temp instanceof BasePage) {
                BasePage basePage = (BasePage) temp;
                basePage.onFront();
            }
        }
    }

    View action_bar;
    ImageView back;
    TextView empty_retry;
    View empty_content;
    TextView textView;
    ProgressBar progressBar;
    protected WVJBWebView webView;
    protected View container;
    /**
     * Stays empty unless the URL carries a title query parameter, which setStyle copies here.
     */
    String title = "";
    WebSettings webSettings;
    protected JsApiViewModel api;
    protected JsApiViewModel dsapi;
    HtmlInterface htmlInterface;
    String url;
    private int angle = 0;
    private int rotation = 0;

    /**
     * Random per instance and returned by getFragmentUUID, so each page instance has its own
     * identity even when two show the same URL.
     */
    public String uuid = UUID.randomUUID().toString();

    @Override
    public String getFragmentUUID() {
        return uuid;
    }

    /**
     * Shared click handler for every title-bar button built by addBtn. It reads the ButtonStyle
     * stored under the R.id.iv_image tag and acts on its type. A button of any other type, or one
     * without a tag, does nothing.
     */
    View.OnClickListener clickListener = v -> {
        JsNavigationBarModel.ButtonStyle buttonStyle = (JsNavigationBarModel.ButtonStyle) v.getTag(R.id.iv_image);
        if (buttonStyle != null) {
            if ("bridge".equals(buttonStyle.getType())) {
                // A "bridge" button first tries a native handler registered under its method name.
                // A String arg is passed as is, any other non-null arg is passed as Gson JSON, and
                // null is passed as null.
                Map<String, WVJBWebView.WVJBHandler> messageHandlers = webView.getMessageHandlers();
                if (messageHandlers.containsKey(buttonStyle.getMethod())) {
                    Object arg = buttonStyle.getArg();
                    if (arg instanceof String) {
                        messageHandlers.get(buttonStyle.getMethod()).handler(arg, null);
                    } else {
                        if (arg != null) {
                            messageHandlers.get(buttonStyle.getMethod()).handler(JsApiViewModel.gson.toJson(arg), null);
                        } else {
                            messageHandlers.get(buttonStyle.getMethod()).handler(null, null);
                        }
                    }
                } else {
                    // When no native handler has that name, the call goes to the page's inner
                    // JavaScript interface instead, with a null arg sent as an empty string.
                    // Exceptions from that call are printed and dropped.
                    if (webView.innerJavascriptInterface != null) {
                        Object arg = buttonStyle.getArg();
                        String argString = "";
                        if (arg instanceof String) {
                            argString = (String) arg;
                        } else {
                            if (arg != null) {
                                argString = JsApiViewModel.gson.toJson(arg);
                            }
                        }

                        try {
                            webView.innerJavascriptInterface.call(buttonStyle.getMethod(), argString);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }

            } else if ("scheme".equals(buttonStyle.getType())) {
                // A "scheme" button hands its target URI to NavUtils, and a "javascript" button
                // runs its script in this WebView. Empty values are ignored.
                String target_uri = buttonStyle.getTarget_uri();
                if (!TextUtils.isEmpty(target_uri)) {
                    NavUtils.Companion.openUrl(target_uri);
                }
            } else if ("javascript".equals(buttonStyle.getType())) {
                String script = buttonStyle.getScript();
                if (!TextUtils.isEmpty(script)) {
                    webView.evaluateJavascript(script);
                }
            }

        }


    };

    /**
     * Builds one title-bar button for setActionbar. An icon starting with "http" is loaded over
     * the network through GlideUtil, and the names "back", "message", "service" and "home" map to
     * bundled images; any other name leaves the image empty. The style is stored as a tag under
     * R.id.iv_image so clickListener can find it. The button gets equal left and right padding
     * from the margin_10 dimension.
     */
    public View addBtn(JsNavigationBarModel.ButtonStyle buttonStyle) {
        ImageView iv_service = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_service.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv_service.setLayoutParams(lp);
        String icon = buttonStyle.getIcon();
        if (icon != null) {
            if (icon.startsWith("http")) {
                GlideUtil.loadDefault(webView.getContext(), iv_service, icon);
            } else {
                if ("back".equals(icon)) {
                    iv_service.setImageResource(R.mipmap.back);
                } else if ("message".equals(icon)) {
                    iv_service.setImageResource(com.mk.module.dashboard.R.mipmap.top_icon_message);
                } else if ("service".equals(icon)) {
                    iv_service.setImageResource(com.mk.module.dashboard.R.mipmap.cs);
                } else if ("home".equals(icon)) {
                    iv_service.setImageResource(com.mk.module.dashboard.R.mipmap.web_home);
                }
            }
        }
        iv_service.setOnClickListener(clickListener);
        iv_service.setTag(R.id.iv_image, buttonStyle);
        int margin = (int) container.getResources().getDimension(com.torderio.china.ecollege.R.dimen.margin_10);
        iv_service.setPadding(margin, 0, margin, 0);
        return iv_service;
    }

    /**
     * Set by setStyle when the URL asks for fullscreen. The retry handler reads it to hide the
     * title bar again after the error view forced the bar visible.
     */
    boolean isFullscreen;
    /**
     * Records whether the WebView was last resumed. Because of it, setBackend and doResume call
     * the WebView's onPause or onResume only once per change of state, however often they are
     * called.
     */
    boolean isResume = false;

    @Override
    public void setBackend() {
        if (isResume) {
            if (webView != null) {
                webView.onPause();
            }
            isResume = false;
        }

    }

    public void doResume() {
        if (!isResume) {
            if (webView != null) {
                webView.onResume();
            }
            isResume = true;
        }

    }

    /**
     * Prepares the WebView, then loads url after passing it through the base endpoint's URL
     * builder. The load is skipped while the fragment is detached or the current activity is
     * finishing or destroyed, but the steps after it still run. History and cache are cleared
     * first so the page starts fresh. When url is empty, only doResume and the flag reset run.
     */
    public void reloadUrl() {
        initWebview();
        if (!TextUtils.isEmpty(url)) {
            this.url = AppConfig.INSTANCE.getBaseEndpoint().buildURLString(url);

            if (webView != null && isAdded() && !isDetached() && webView.getContext() != null && !BaseApplication.getInstance().getCurrentActivity().isFinishing() && !BaseApplication.getInstance().getCurrentActivity().isDestroyed()) {
                webView.setVisibility(View.VISIBLE);
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl(url);
            }

            // For a URL with a fragment part, a reload is scheduled 300 ms later, and it runs
            // while BaseApplication.isNetworkAvailable is false. This method sets that flag to
            // false before it returns, so the reload happens unless other code sets the flag back
            // to true within those 300 ms.
            if (url.contains("#")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!BaseApplication.isNetworkAvailable) {
                            if (EcollegeWebFragment.this.webView != null && isAdded() && !isDetached()) {
                                EcollegeWebFragment.this.webView.reload();
                            }
                        }
                    }
                }, 300);
            }
            setStyle();
        }
        this.doResume();
        BaseApplication.isNetworkAvailable = false;
    }

    /**
     * Replaces url only when urlStr is non-empty, so passing null or "" reloads the current URL;
     * url must therefore already be set. A URL containing "topic", "ecollege-library-app" or
     * "community" raises activityCount, sets isPendingLogout and keeps the screen on.
     * callFront(Fragment) lowers the count again, and onDestroy clears the keep-screen-on flag
     * once the count is zero.
     */
    public void reloadUrl(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            this.url = urlStr;
        }
        if (url.contains("topic") || url.contains("ecollege-library-app") || url.contains("community")) {
            BaseApplication.getInstance().isPendingLogout = true;
            BaseApplication.getInstance().activityCount++;
            BaseApplication.getInstance().getCurrentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            BaseApplication.getInstance().isPendingLogout = false;
        }
        reloadUrl();
    }

    /**
     * Stores the URL directly on the new instance for the first reloadUrl call and sets
     * BaseApplication.isSplashVisible.
     */
    public static EcollegeWebFragment newInstance(String url) {
        EcollegeWebFragment webInfoFragment = new EcollegeWebFragment();
        webInfoFragment.url = url;
        BaseApplication.isSplashVisible = true;
        return webInfoFragment;
    }

    /**
     * True while the progress bar should stay hidden. Fullscreen sets it, progress_hidden can
     * override it afterwards, and onProgressChanged stops updating the bar while it holds.
     */
    boolean isProgressHidden = false;

    /**
     * Applies the query parameters of url to the native chrome. For
     * "...?title=News&fullscreen=true&opaque=false", the title bar shows "News" and is hidden
     * along with the progress bar, and the content gets no top padding. Without opaque, or with
     * opaque=true, the content is pushed down by the status-bar height. Boolean.parseBoolean is
     * true only for "true" in any letter case, so every other value counts as false.
     */
    public void setStyle() {
        HashMap<String, String> param = getParam(Uri.parse(url));
        if (param.get("title") != null) {
            title = param.get("title").toString();
            // Uri.getQueryParameter has already decoded the value once, so this second pass only
            // changes titles that still hold percent escapes, such as double-encoded ones. A
            // malformed escape throws IllegalArgumentException, and the title keeps its
            // once-decoded form.
            if (title.contains("%")) {
                try {
                    title = URLDecoder.decode(title);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // dealTitle returns the title unchanged here; a subclass can override it to reshape
            // the displayed text.
            textView.setText(dealTitle(title));

        }

        container.setOnClickListener(view -> {
            // 消费点击，防止点击穿透到下层页面
        });

        Object isFullScreen = param.get("fullscreen");
        if (isFullScreen != null && Boolean.parseBoolean(isFullScreen.toString())) {
            action_bar.setVisibility(View.GONE);
            isFullscreen = true;
            isProgressHidden = true;
        }
        Object progress_hidden = param.get("progress_hidden");
        if (progress_hidden != null) {
            isProgressHidden = Boolean.parseBoolean(progress_hidden.toString());

        }
        if (isProgressHidden) {
            progressBar.setVisibility(View.GONE);
        }
        Object opaque = param.get("opaque");
        if (opaque == null || Boolean.parseBoolean(opaque.toString())) {
            container.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
        // 兼容 busy_hidden 与 busyhidden 两种写法
        Object busyHidden = param.get("busy_hidden");
        if (busyHidden == null) {
            busyHidden = param.get("busyhidden");
        }
        // The busy dialog is shown only when the value parses as false. busy_hidden=false calls
        // showDialog, while "true" or a missing parameter shows nothing. onPageFinished closes the
        // dialog.
        boolean isHidden = false;
        if (busyHidden != null) {
            isHidden = !Boolean.parseBoolean(busyHidden.toString());
        }
        if (isHidden) {
            if (htmlInterface != null) {
                htmlInterface.showDialog();
            }
        }

        View leftMenu = container.findViewById(com.mk.componentpublish.R.id.left_content);
        View rightMenu = container.findViewById(com.mk.module.dashboard.R.id.right_content);
        setTitleLocation(leftMenu, rightMenu);

    }

    public void setTitleLocation(View leftMenu, View rightMenu) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        leftMenu.measure(width, height);
        int mLeftWidth = leftMenu.getMeasuredWidth();

        rightMenu.measure(width, height);
        int mRightWidth = rightMenu.getMeasuredWidth();
    }

    public String dealTitle(String title) {
        return title;
    }

    /**
     * Copies each query parameter into a map, keeping the value that Uri.getQueryParameter returns
     * for a repeated key. A URL without a query yields an empty map, so every lookup in setStyle
     * returns null.
     */
    private HashMap<String, String> getParam(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        Set<String> collection = uri.getQueryParameterNames();
        for (String key : collection) {
            params.put(key, uri.getQueryParameter(key));
        }
        return params;
    }

    /**
     * Configures the WebView before each load that reloadUrl starts, and attaches the clients and
     * bridges. It uses webView and container, so it only works after onCreateView has inflated the
     * layout. A text zoom of 100 keeps page text from following the system font size, and the
     * app's user-agent suffix is appended to the default string.
     */
    public void initWebview() {
        webSettings = webView.getSettings();
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + AppUtils2.getUserAgent());
        if (MKCSettings.INSTANCE.getDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setJavaScriptEnabled(true);// 可用JS
        // 允许 https 页面加载 http 的图片、音视频等资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Third-party cookies are accepted for this WebView, so embedded content from other hosts
        // can keep its cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);// 缩放按钮
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        webSettings.setMediaPlaybackRequiresUserGesture(false); // 允许无手势自动播放
        webView.setFocusable(true);
        webView.requestFocus();
        // The file-URL access calls are wrapped so that an exception from them does not stop the
        // rest of the setup.
        try {
            webSettings.setAllowFileAccessFromFileURLs(false);//file URL 中的脚本不可读取其他文件
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SoftInputAdjuster.bindView(webView);
        // Two JsApiViewModel instances are built. api is handed to HtmlInterface, which the
        // fragment uses for showDialog, closeDialog, front and laterCall. dsapi is wrapped in the
        // DsJsApi object added to the page. onDestroy destroys both.
        webView.setWebViewClient(new TheWebViewClient(webView.getContext()));
        videoWebChromeclient = new VideoWebChromeClient();
        webView.setWebChromeClient(videoWebChromeclient);
        api = new JsApiViewModel(webView, container, null, 1, this, this, getActivity());
        htmlInterface = new HtmlInterface(webView, api);
        webView.addJavascriptObject(new DsJsApi(dsapi = new JsApiViewModel(webView, container, null, 1, this, this, getActivity())), null);
        webView.addJavascriptObject(new AudioPlayerBridge(webView), null);
    }

    /**
     * Lets the activity follow the sensor in all orientations while a page video is fullscreen;
     * restoreOrientationAfterH5VideoFullscreen returns it to portrait. A null or finishing
     * activity is left alone.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void applyH5VideoFullscreenOrientation(@Nullable Activity webViewActivity) {
        if (webViewActivity == null) {
            return;
        }
        if (!webViewActivity.isFinishing()) {
            webViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void restoreOrientationAfterH5VideoFullscreen(@Nullable Activity webViewActivity) {
        if (webViewActivity == null) {
            return;
        }
        if (!webViewActivity.isFinishing()) {
            webViewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Chrome client that routes page progress, file inputs and fullscreen video to this fragment.
     * A fullscreen view is added straight onto the WebView's root view and tracked in the static
     * xCustomView, so only one can be shown at a time across all instances.
     */
    public class VideoWebChromeClient extends WebChromeClient {

        /**
         * Ignored unless a fullscreen view is showing. The steps run in order: restore portrait,
         * tell the WebView the view is hidden, detach the view from the root view, then clear the
         * static slots so a later onShowCustomView is accepted again.
         */
        @Override
        public void onHideCustomView() {
            if (xCustomView == null || xCustomViewCallback == null) {
                return;
            }

            restoreOrientationAfterH5VideoFullscreen((Activity) webView.getContext());
            xCustomViewCallback.onCustomViewHidden();
            // 移除全屏视图
            ViewGroup viewGroup = (ViewGroup) webView.getRootView();
            viewGroup.removeView(xCustomView);

            xCustomView = null;
            videoWebChromeclient = null;
            webView.getRootView().requestLayout();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (!isProgressHidden) {
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            BaseApplication.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(EcollegeWebFragment.this.title)) {
                        View titleContainer = container;
                    }
                }
            });
            super.onReceivedTitle(view, title);

        }

        /**
         * Returning true tells WebView that the app takes over the chooser and will answer
         * filePathCallback. That answer comes from onActivityResult, or from the dismiss listener
         * set up in take.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = filePathCallback;
            take();
            return true;
        }

        /**
         * Older WebView versions call these openFileChooser overloads by name instead of
         * onShowFileChooser. All three store the single-Uri callback and open the same popup.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            take();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            take();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {
            mUploadMessage = valueCallback;
            take();
        }

        /**
         * The orientation is unlocked before the check, so a rejected request still leaves sensor
         * orientation in place until onHideCustomView runs. A request made while another
         * fullscreen view exists is ended at once through its own callback. This overload also
         * records itself in the static videoWebChromeclient. The overload below does not, and it
         * ignores requestedOrientation.
         */
        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback callback) {
            applyH5VideoFullscreenOrientation((Activity) webView.getContext());

            videoWebChromeclient = this;
            // 已有全屏视图时直接结束本次请求
            if (EcollegeWebFragment.xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // 把全屏视图加到根布局
            ViewGroup viewGroup = (ViewGroup) webView.getRootView();
            viewGroup.addView(view);

            xCustomView = view;
            xCustomView.setBackgroundColor(Color.parseColor("#000000"));
            xCustomViewCallback = callback;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation,
                                     CustomViewCallback callback) {
            applyH5VideoFullscreenOrientation((Activity) webView.getContext());

            // 已有全屏视图时直接结束本次请求
            if (EcollegeWebFragment.xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // 把全屏视图加到根布局
            ViewGroup viewGroup = (ViewGroup) webView.getRootView();
            viewGroup.addView(view);

            xCustomView = view;
            xCustomView.setBackgroundColor(Color.parseColor("#000000"));
            xCustomViewCallback = callback;
        }

        /**
         * Falls back to the bundled default_web_video_bg image when WebView supplies no poster, so
         * a video element without a poster frame shows that image instead.
         */
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
            if (defaultVideoPoster == null) {
                return BitmapFactory.decodeResource(getContext().getResources(), com.mk.module.dashboard.R.mipmap.default_web_video_bg);
            }
            return super.getDefaultVideoPoster();
        }
    }

    public EcollegeWebFragment() {
    }

    /**
     * Returns a blank placeholder view when BaseApplication says the page should be recreated for
     * this context. The inflated container and its child views are kept on the fragment and
     * reused. When the view is created again, the container is first removed from its old parent,
     * because a view that still has a parent cannot be added to another one. The soft keyboard
     * starts hidden, and the window resizes around it.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        if (BaseApplication.getInstance().shouldRecreatePage(inflater.getContext())) {
            return new View(inflater.getContext());
        }
        if (container == null) {
            container = LayoutInflater.from(inflater.getContext()).inflate(com.torderio.china.ecollege.R.layout.ecollege_webinfo_layout, parent, false);
            webView = (WVJBWebView) container.findViewById(com.mk.module.dashboard.R.id.webview);
            textView = (TextView) container.findViewById(com.mk.module.dashboard.R.id.web_title);
            action_bar = container.findViewById(mk.download.R.id.action_bar);
            empty_content = container.findViewById(com.mk.module.dashboard.R.id.empty_content);
            empty_content.setVisibility(View.GONE);
            progressBar = (ProgressBar) container.findViewById(com.mk.module.dashboard.R.id.progress);
            back = (ImageView) container.findViewById(com.mk.componentpublish.R.id.btn_back);
            empty_retry = (TextView) container.findViewById(com.mk.module.dashboard.R.id.empty_retry);
        } else if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return container;
    }

    /**
     * Time of the last front() call made from onFront. onResume uses it to skip a second front()
     * that follows within one second.
     */
    long onFrontTime = 0;

    /**
     * Called when this page becomes the top of the stack again. Unless the "click_publish"
     * preference is set, it calls front() on the HTML interface. Any exception is printed and
     * dropped, so a failing page call does not break the change of stack.
     */
    @Override
    public void onFront() {
        try {
            BaseApplication.isSplashVisible = true;
            this.doResume();
            if (htmlInterface != null && !SharedPrefsUtils.getBoolean2("click_publish")) {
                onFrontTime = System.currentTimeMillis();
                htmlInterface.front();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delivers the file chosen for the pending file input. A camera capture returns cameraUrl when
     * the result is OK and a URI was saved. A gallery pick returns the picked URI, or null when
     * the intent carried none. Any result other than OK returns null. The multi-file callback is
     * used when present, otherwise the single-Uri one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (ImageCaptureHelper.imageCaptureRequestCode == requestCode && cameraUrl != null && resultCode == Activity.RESULT_OK) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{cameraUrl});
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(cameraUrl);
            }
            cameraUrl = null;
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == SELECT_PICTURE) {
                    Uri uri = data == null ? null : data.getData();
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(uri == null ? null : new Uri[]{uri});
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(uri);
                    }
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
            }
        }
        // The callbacks are cleared before the popup is dismissed. Its dismiss listener then finds
        // nothing to answer, and the page does not get a second, null result.
        mUploadMessage = null;
        mUploadCallbackAboveL = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * Pending file-input callbacks: mUploadMessage for the old openFileChooser path and
     * mUploadCallbackAboveL for onShowFileChooser. At most one is answered per request, and both
     * are cleared afterwards.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for the document picker that toPhoto starts; onActivityResult matches it.
     */
    final int SELECT_PICTURE = 111;

    PopupWindow popupWindow;

    /**
     * Shows the bottom popup offering camera, file picker or cancel. Dismissing the popup for any
     * reason answers the pending callback with null and clears both callbacks, which is how the
     * WebView learns the chooser was cancelled. For that reason the popup stays open while the
     * camera or picker runs, and onActivityResult dismisses it only after delivering the result.
     */
    public void take() {
        View view = LayoutInflater.from(getContext()).inflate(com.mk.module.dashboard.R.layout.dialog_web_take_photo, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(com.mk.module.dashboard.R.style.pop_down_to_up);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(() -> {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = null;
            mUploadCallbackAboveL = null;
        });
        popupWindow.setContentView(view);
        popupWindow.update();
        popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);

        View to_camera = view.findViewById(com.mk.module.dashboard.R.id.to_camera);
        View to_photo = view.findViewById(com.mk.module.dashboard.R.id.to_photo);
        View cancle = view.findViewById(com.mk.module.dashboard.R.id.cancle);

        to_camera.setOnClickListener(v -> {
            toCamera();
        });
        to_photo.setOnClickListener(v -> {
            toPhoto();
        });
        // Cancel dismisses the popup, which fires the dismiss listener and answers the page with
        // null.
        cancle.setOnClickListener(v -> {
            popupWindow.dismiss();
            popupWindow = null;
        });
    }

    /**
     * Set from ImageCaptureHelper.captureImage once the camera permission is granted, and cleared
     * after onActivityResult delivers it.
     */
    Uri cameraUrl = null;//保存拍摄照片的uri，其他回调无法获取

    /**
     * Asks for the camera permission and starts the capture on success. When the permission is not
     * yet granted, an explanation popup is posted 300 ms later, so a fast answer can cancel it
     * before it appears. A failure answers the page with null so the file input is released.
     */
    public void toCamera() {
        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                AppUtils2.showPermissionPopup(ChatPermissionType.CAMERA.toString(), webView, getActivity(), getResources(), container);
            }
        };
        long requestTime = System.currentTimeMillis();
        if (!PermissionUtils.arePermissionsGranted(getContext(), Manifest.permission.CAMERA)) {
            webView.postDelayed(callBack, 300);
        }

        new PermissionUtils().requestGroupPermissions(BaseApplication.getInstance().getCurrentActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void getPermissionFail(int requestCode) {
                AppUtils2.dismissPopupDelayed(webView);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;
                mUploadCallbackAboveL = null;
            }

            @Override
            public void getPermissionSuccess(int requestCode) {
                AppUtils2.dismissPopupDelayed(webView);
                cameraUrl = ImageCaptureHelper.captureImage(getContext(), EcollegeWebFragment.this);
            }

            public void onPermissionDeniedWithDoNotAskAgain() {
                webView.removeCallbacks(callBack);
                AppUtils2.dismissPopupDelayed(webView);
                // A denial reported within 200 ms of the request, as when the system returns
                // without showing its dialog, also shows the activity's permission-denied prompt.
                if (System.currentTimeMillis() - requestTime < 200) {
                    ((BaseActivity) getActivity()).permissionDenied(R.string.apply_for_permission, false);
                }
            }
        }, PermissionUtils.cameraRequestCode);
    }

    /**
     * Follows the same flow as toCamera, but for READ_EXTERNAL_STORAGE. On success it opens
     * ACTION_GET_CONTENT for any type, and the choice returns to onActivityResult under
     * SELECT_PICTURE.
     */
    public void toPhoto() {

        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), webView, getActivity(), getResources(), container);
            }
        };
        long requestTime = System.currentTimeMillis();
        if (!PermissionUtils.arePermissionsGranted(webView.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            webView.postDelayed(callBack, 300);
        }

        new PermissionUtils().requestGroupPermissions(BaseApplication.getInstance().getCurrentActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void getPermissionFail(int requestCode) {
                AppUtils2.dismissPopupDelayed(webView);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;
                mUploadCallbackAboveL = null;
            }

            @Override
            public void getPermissionSuccess(int requestCode) {
                AppUtils2.dismissPopupDelayed(webView);
                Intent intent;
                intent = new Intent();
                intent.setType("*/*");//任意类型、任意后缀的文件
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, SELECT_PICTURE);
            }

            public void onPermissionDeniedWithDoNotAskAgain() {
                webView.removeCallbacks(callBack);
                AppUtils2.dismissPopupDelayed(webView);
                if (System.currentTimeMillis() - requestTime < 200) {
                    ((BaseActivity) getActivity()).permissionDenied(R.string.apply_for_permission, false);
                }
            }
        }, PermissionUtils.storageRequestCode);
    }

    /**
     * WebViewClient that hides the progress bar and busy dialog when a page finishes, shows the
     * error view when a load fails, and decides which URLs stay in the WebView. It keeps the
     * WebView's context to read strings and to start external activities.
     */
    private final class TheWebViewClient extends WebViewClient {

        private Context context;
        public TheWebViewClient(Context con) {
            super();
            context = con;
        }

        public String getString(int resid) {
            return context.getResources().getString(resid);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (htmlInterface != null) {
                htmlInterface.closeDialog();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Any SSL certificate error cancels the request, so the page or resource fails to load
         * instead of proceeding.
         */
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
            try {
                if (urlStr.toLowerCase().startsWith("mk:///WebView".toLowerCase())) {
                    NavUtils.Companion.openUrl(urlStr);
                    return true;
                }
                if (urlStr.toLowerCase().startsWith("mk:///Intouch".toLowerCase())) {
                    NavUtils.Companion.openUrl(urlStr);
                    return true;
                }
                if (urlStr.toLowerCase().startsWith("http://localapp/Intouch".toLowerCase())) {
                    NavUtils.Companion.openUrl(urlStr);
                    return true;
                }
                if (urlStr.toLowerCase().contains("fullscreen=")) {
                    NavUtils.Companion.openUrl(urlStr);
                    return true;
                }
                if (urlStr.endsWith(".pdf")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(urlStr);
                    intent.setData(content_url);
                    context.startActivity(intent);
                    return true;
                }
                // After UTF-8 decoding, file, content, http and https URLs return false, so the
                // WebView loads them itself. Anything else, such as "tel:123", is opened with an
                // ACTION_VIEW intent. It returns true even when no app can handle the intent,
                // because the exception is caught. An exception anywhere else lands in the outer
                // catch and returns false.
                String url_decode_str = urlStr;
                try {
                    url_decode_str = URLDecoder.decode(urlStr, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (url_decode_str.startsWith("file")) {
                    return false;
                } else if (url_decode_str.startsWith("content")) {
                    return false;
                } else if (url_decode_str.startsWith("http")) {
                    return false;
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_decode_str));
                    context.startActivity(intent);
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Only main-frame failures show the error view, so a broken image or script inside a
         * loaded page is ignored. A missing error becomes code 0 with an empty description, and a
         * missing URL becomes an empty string.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request == null) {
                return;
            }
            if (request.isForMainFrame()) {
                int some_error = error == null ? 0 : error.getErrorCode();
                String des = error == null ?
                        "" : error.getDescription() == null ? "" : error.getDescription().toString();

                showWebViewLoadError(some_error, des,
                        request.getUrl() == null ? "" : request.getUrl().toString());
            }
        }

        /**
         * Older WebView versions use this callback. It carries no frame information, so every
         * failure it reports shows the error view.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showWebViewLoadError(errorCode, description, failingUrl);
        }


        /**
         * Reports the failure with both the failing URL and the page's own url, then swaps the
         * WebView for the empty view. The title bar is forced visible and the status-bar padding
         * is restored even in fullscreen, which keeps the back button reachable. The retry handler
         * bound in setUserVisibleHint undoes this.
         */
        private void showWebViewLoadError(int errorCode, String description, String failingUrl) {

            UmengErrorReporter.INSTANCE.reportWebViewLoadFail(errorCode, description, failingUrl, EcollegeWebFragment.this.url);

            if (empty_content != null) {
                empty_content.setVisibility(View.VISIBLE);
                action_bar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                container.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0);
            }

        }
    }

    /**
     * Static, so all instances share the single fullscreen video slot; onShowCustomView rejects
     * new requests while it is set.
     */
    public static View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * Static reference to the chrome client in use; onHideCustomView and onDestroy clear it.
     */
    public static VideoWebChromeClient videoWebChromeclient;

    /**
     * Pausing the fragment pauses the WebView through setBackend's guard.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            this.setBackend();
        }
    }

    /**
     * Set in onStop so onResume can tell a return from the background from a plain resume. A
     * return from the background calls front(), and a plain resume calls laterCall().
     */
    boolean isStop = false;

    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
    }

    /**
     * Does nothing when the top page is a PublishFragment, or when this page is not the top of the
     * stack. A return after onStop calls front() on the page, unless onFront already did so less
     * than 1000 ms earlier. For example, with onFront at t and onResume at t + 400 ms, the method
     * returns at once, leaving isStop set and skipping doResume, which onFront has already run.
     * These page calls are skipped while the "click_publish" preference is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity fragmentActivity = BaseApplication.getInstance().getCurrentActivity();
        if (fragmentActivity != null) {
            List<Fragment> pages = StackService.Companion.filter(fragmentActivity.getSupportFragmentManager());
            int mPageSize = pages.size();
            Fragment currentPage = null;
            if (mPageSize > 0) {
                currentPage = pages.get(mPageSize - 1);
                if (currentPage instanceof PublishFragment) {
                    return;
                }
            }
        }
        boolean click_publish = SharedPrefsUtils.getBoolean2("click_publish");

        if (canResume()) {
            if (isStop) {
                if (htmlInterface != null && !click_publish) {
                    long now = System.currentTimeMillis();
                    if (now - onFrontTime < 1000) {
                        return;
                    }
                    htmlInterface.front();
                }
            } else {
                if (htmlInterface != null && !click_publish) {
                    htmlInterface.laterCall();
                }
            }
            isStop = false;
            this.doResume();
        }

    }

    /**
     * 只有处于栈顶时才可以恢复
     *
     * @return
     */
    @Override
    public boolean canResume() {
        // indexOf gives -1 when this page is absent from the list. With three pages and this one
        // at index 2, the result is true. When this page is absent from a list of one, -1 differs
        // from 0 and the result is false. When it is absent from an empty list, -1 equals -1 and
        // the result is true.
        List<Fragment> fragments = StackService.Companion.filter(getFragmentManager());
        int index = fragments.indexOf(this);
        return index == (fragments.size() - 1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clears keep-screen-on only when no page still holds an activityCount raised by
     * reloadUrl(String). The WebView is paused, emptied and destroyed before the reference is
     * dropped, and both bridge models are released afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BaseApplication.getInstance().activityCount == 0) {
            BaseApplication.getInstance().getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
            videoWebChromeclient = null;
        }
        if (dsapi != null) {
            dsapi.destory();
        }
        if (api != null) {
            api.destory();
        }
    }

    /**
     * Binds the back and retry buttons each time the page becomes visible to the user, and in
     * debug builds shows the loaded URL in a toast. Retry reloads url only while the fragment is
     * attached and the current activity is alive. It hides the title bar again for fullscreen
     * pages and always hides the empty view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (MKCSettings.INSTANCE.getDebug()) {
                    Toast.makeText(getContext(), "native webview  ->" + url, Toast.LENGTH_LONG).show();
                }
                back.setOnClickListener(v -> {
                    EcollegeWebFragment.this.closeFragment(null);
                });
                empty_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView != null && isAdded() && !isDetached() && webView.getContext() != null && !BaseApplication.getInstance().getCurrentActivity().isFinishing() && !BaseApplication.getInstance().getCurrentActivity().isDestroyed()) {
                            webView.setVisibility(View.VISIBLE);
                            webView.loadUrl(url);
                        }
                        if (isFullscreen)
                            action_bar.setVisibility(View.GONE);
                        empty_content.setVisibility(View.GONE);

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the keyboard and unbinds SoftInputAdjuster from the WebView before closing pages. With
     * a null or empty id, only this page is removed. commitAllowingStateLoss applies the removal
     * later, so when callFront(this) runs the stack still lists this page, and the page right
     * under it is brought to the front.
     */
    public void closeFragment(Object id) {
        //关闭窗口时，尝试关闭键盘（如果没打开的话没效果也不报错）
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(container.getWindowToken(), 0);  // 隐藏键盘
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentActivity fragmentActivity = BaseApplication.getInstance().getCurrentActivity();
        SoftInputAdjuster.bindView(null);
        if (null == id || TextUtils.isEmpty(id.toString())) {
            if (fragmentActivity == null) {
                return;
            }
            try {
                FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(com.mk.componentpublish.R.anim.eos_in_from_left, com.mk.componentpublish.R.anim.eos_out_from_right);
                fragmentTransaction.remove(this);
                fragmentTransaction.commitAllowingStateLoss();
                callFront(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (fragmentActivity == null) {
                return;
            }
            // With an id, the stack is walked from the top down to the first page whose getPageId
            // equals it. Every page above that one is removed, except Glide's
            // SupportRequestManagerFragment, and that page is then brought to the front. For a
            // stack [A with id "a", B, C], closeFragment("a") removes C and B and calls A.onFront.
            // When no page has the id, only this page is closed, as with null.
            try {
                FragmentManager manager = fragmentActivity.getSupportFragmentManager();
                List<Fragment> childFragments = StackService.Companion.filter(manager);
                Iterator iterator = childFragments.iterator();

                while (iterator.hasNext()) {
                    Fragment mFragment = (Fragment) iterator.next();
                    if (mFragment instanceof BasePage && id.equals(((BasePage) mFragment).getPageId())) {
                        FragmentTransaction transaction = manager.beginTransaction();
                        Collections.reverse(childFragments);
                        BasePage basePage = null;

                        transaction.setCustomAnimations(com.mk.componentpublish.R.anim.eos_in_from_left, com.mk.componentpublish.R.anim.eos_out_from_right);
                        for (Fragment fragment : childFragments) {
                            if (fragment instanceof BasePage && id.equals(((BasePage) fragment).getPageId())) {
                                basePage = (BasePage) fragment;
                                break;
                            } else {
                                if (!(fragment instanceof SupportRequestManagerFragment)) {
                                    transaction.remove(fragment);
                                }
                            }

                        }

                        transaction.commitAllowingStateLoss();
                        if (basePage != null) {
                            basePage.onFront();
                        }

                        return;
                    }
                }

                this.closeFragment(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the page handle the back action through its "onNavBack" method. If the first bridge
     * finds the method, callHandler calls it. Otherwise, when callInfoList is null, the second
     * bridge is asked: false closes this page, and true calls "onNavBack" through callHandlerDs.
     * When callInfoList is set, the page is closed at once. id is passed on to closeFragment.
     */
    public void closeBackKeyFragment(Object id) {
        webView.hasJavascriptMethod("onNavBack", new WVJBWebView.WVJBMethodExistCallback() {
            @Override
            public void existMethodCallBack(boolean exist) {

                if (!exist) {
                    if (webView.callInfoList == null) {
                        webView.hasJavascriptMethod("onNavBack", new OnReturnValue<Boolean>() {
                            @Override
                            public void onValue(Boolean retValue) {
                                if (!retValue) {//页面未处理返回就关闭
                                    closeFragment(id);
                                } else {//交给页面处理
                                    webView.callHandlerDs("onNavBack", null, null);

                                }

                            }
                        });
                    } else {
                        closeFragment(id);
                    }

                } else {
                    webView.callHandler("onNavBack");
                }

            }
        });

    }

    /**
     * Rebuilds the title-bar buttons from the model through addBtn. A non-null left list always
     * replaces the left buttons, so an empty list clears them. The right buttons are replaced only
     * when the right list has entries, so an empty list leaves them as they are.
     */
    public void setActionbar(JsNavigationBarModel navigationBar) {

        String backgroundcolor = navigationBar.getBackgroundcolor();
        if (backgroundcolor != null) {
            if (backgroundcolor.startsWith("#")) {
            }
        }
        String color = navigationBar.getColor();
        if (color != null) {
            if (color.startsWith("#")) {
            }
        }
        String title = navigationBar.getTitle();
        if (!TextUtils.isEmpty(title)) {

        }
        LinearLayout btn_layout = container.findViewById(com.mk.componentpublish.R.id.left_content);
        List<JsNavigationBarModel.ButtonStyle> left = navigationBar.getLeft();

        if (left != null) {
            btn_layout.removeAllViews();
            for (JsNavigationBarModel.ButtonStyle buttonStyle : left) {
                View view = addBtn(buttonStyle);
                btn_layout.addView(view);
            }
        }
        LinearLayout right_onlylanding = container.findViewById(com.mk.module.dashboard.R.id.right_content);
        List<JsNavigationBarModel.ButtonStyle> right = navigationBar.getRight();
        if (right != null) {
            if (right.size() > 0) {
                right_onlylanding.removeAllViews();
                for (JsNavigationBarModel.ButtonStyle buttonStyle : right) {
                    View view = addBtn(buttonStyle);
                    right_onlylanding.addView(view);
                }
            }
        }
    }

    public void setNavigationBar(JsNavigationBarModel navigationBar) {

        // The status-bar padding is applied first, so the title bar sits below the status bar even
        // when setStyle removed the padding for opaque=false.
        container.setPadding(0, AppUtils2.getStatusBarHeight(), 0, 0);
        setActionbar(navigationBar);
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    /**
     * Set by setPageId and matched by closeFragment when closing down to a page; it stays null
     * until set.
     */
    private String pageId;

    @Override
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * 栈标记，本页面返回空
     *
     * @return
     */
    @Override
    public String getStackFlag() {
        return "";
    }
}
