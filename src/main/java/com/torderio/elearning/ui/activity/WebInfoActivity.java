/*
 * Displays a lesson's H5 quiz page in a WebView and reports study progress through
 * VideoCourseViewModel. onCreate copies intent extras into fields and creates the view model
 * before initWebView stores its web client there. It always asks the view model to reload course
 * details, and loads the url at once only when url and learningId are both set. loadQuizUrl
 * fetches a token and loads the url with parameters added by appendQuizH5Query. The public setData
 * and setErrorUI switch between the WebView and a status view. They also refresh the type, url and
 * completion fields that onBackPressed uses to decide whether finishCourseStudy runs before
 * closing.
 */
package com.torderio.elearning.ui.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.hp.torderio.utils.AppUtils2;
import com.torderio.elearning.R;
import com.torderio.elearning.databinding.ActivityWebBinding;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.utils.jsbridge.BridgeHandler;
import com.torderio.elearning.utils.jsbridge.CallBackFunction;
import com.torderio.elearning.utils.jsbridge.common.WriteHandlingWebViewClient;
import com.torderio.elearning.viewmodels.VideoCourseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * 课件详情H5页面
 */
public class WebInfoActivity extends BaseActivity {

    /**
     * Set in onCreate by DataBindingUtil. Every other method reaches the WebView, action bar,
     * status text and retry button through it, so none of them may run before onCreate.
     */
    private ActivityWebBinding mBinding;

    //页面ID
    private String learningId;
    //页面加载URL
    private String url;
    private String lessonId;
    private String courseId;
    private String seriesId;
    private String module;
    private String area;
    public boolean isFavorite = false;
    /**
     * Lesson type taken from setData; onBackPressed calls finishCourseStudy only when it is
     * non-empty.
     */
    public String type;

    private String title;
    /**
     * True only after setData received an online lesson, and false after an offline one.
     */
    public boolean isOnLine;
    /**
     * Set true by setData when the status equals COMPLETED and never set back to false in this
     * class; a completed lesson skips finishCourseStudy on back press.
     */
    public boolean isComplete;
    private int points;
    /**
     * Created in onCreate before initWebView, which assigns its webViewClient field; the
     * completeLesson handler and back press call finishCourseStudy on it.
     */
    VideoCourseViewModel mViewModel;

    /**
     * 给H5地址拼接token、联系人ID、课程ID及环境参数
     */
    private String appendQuizH5Query(String webUrl, String token) {
        // Empty or null input is returned unchanged; loadQuizUrl already returns early on an empty
        // url.
        if (TextUtils.isEmpty(webUrl)) {
            return webUrl;
        }
        // Parameters are appended after any existing query, and each one is skipped when empty.
        // For example, page?a=1 with token t, contact id c, lesson L, no series and env E becomes
        // page?a=1&access_token=t&contact_id=c&lesson_id=L&env=E.
        Uri.Builder builder = Uri.parse(webUrl).buildUpon();
        // A null token, as passed from the error path, leaves access_token out entirely.
        if (!TextUtils.isEmpty(token)) {
            builder.appendQueryParameter("access_token", token);
        }
        // The contact id is read from the token manager on every call rather than kept in a field.
        String authContactId = AppConfig.INSTANCE.getTokenManager().getContactId();
        if (!TextUtils.isEmpty(authContactId)) {
            builder.appendQueryParameter("contact_id", authContactId);
        }
        if (!TextUtils.isEmpty(lessonId)) {
            builder.appendQueryParameter("lesson_id", lessonId);
        }
        if (!TextUtils.isEmpty(seriesId)) {
            builder.appendQueryParameter("series_id", seriesId);
        }
        String env = MKCSettings.INSTANCE.getEnvironmentCode();
        if (!TextUtils.isEmpty(env)) {
            builder.appendQueryParameter("env", env);
        }
        return builder.build().toString();
    }

    /**
     * Nothing is loaded for an empty url; otherwise the WebView load waits for the token fetch to
     * finish.
     */
    private void loadQuizUrl(final String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        // The result is observed on the main thread because WebView methods must be called there.
        // Delivery goes through the main looper, so when called from onCreate the load runs after
        // initWebView has configured the view.
        AppConfig.INSTANCE.getTokenManager().getToken(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CObserver<String>() {

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A failed token fetch still loads the page, only without access_token,
                        // after the base observer has handled the error.
                        super.onError(e);
                        mBinding.webView.loadUrl(appendQuizH5Query(webUrl, null));
                    }

                    @Override
                    public void onNext(@NonNull String token) {
                        mBinding.webView.loadUrl(appendQuizH5Query(webUrl, token));
                    }
                });
    }

    /**
     * webview设置
     */
    private void initWebView() {

        // This static switch applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);

        WebSettings webSettings = mBinding.webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        //修改UserAgent
        String us = webSettings.getUserAgentString();
        // The app's own agent string is appended after the WebView default, separated by a space,
        // so the standard agent still comes first.
        webSettings.setUserAgentString(us + " " + AppUtils2.getUserAgent());

        // The client is created here and stored on the view model, which is why mViewModel must
        // already exist when this method runs.
        mViewModel.webViewClient = new WriteHandlingWebViewClient(this, this,
                mBinding.webView);
        //设置Client
        mBinding.webView.setWebViewClient(mViewModel.webViewClient);

        // With a lesson id the view model starts study and is told whether the lesson is complete;
        // isComplete is still false at this point in onCreate unless setData has already run.
        if (!TextUtils.isEmpty(lessonId)) {
            mViewModel.beginStudy(lessonId, seriesId, isComplete);
        } else {
            // Without a lesson id the ids are handed to the client instead of starting study; the
            // null check guards the client assigned above.
            if(mViewModel.webViewClient != null){
                mViewModel.webViewClient.setBeginId(lessonId);
                mViewModel.webViewClient.setSeriesID(seriesId);
            }
        }
        //不允许file协议页面中的js跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // The same setter is invoked again by reflection on the runtime settings class. Any of the
        // three reflection failures is only printed, and initialisation continues.
        Class<? extends WebSettings> aClass1 = mBinding.webView.getSettings().getClass();
        try {
            Method method = aClass1.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (method != null) {
                method.invoke(webSettings, false);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The parameter is cut to its first 10 characters (14 become 10) only when the
                // activity has no title yet and the page title is longer than 10.
                if (TextUtils.isEmpty(WebInfoActivity.this.title) && !TextUtils.isEmpty(title) && title.length() > 10) {
                    title = title.substring(0, 10);
                }
            }
        });

    }

    /**
     * Left empty, like initListener and initActionBar below; views and listeners are set up in
     * onCreate instead.
     */
    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application as the current activity before the layout is set;
        // onResume repeats this.
        BaseApplication.instance.setCurrentActivity(WebInfoActivity.this);
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_web);
        initView(true);
        learningId = getIntent().getStringExtra("learningID");
        url = getIntent().getStringExtra("url");
        lessonId = getIntent().getStringExtra("lesson_id_key");
        courseId = getIntent().getStringExtra("course_id_key");
        seriesId = getIntent().getStringExtra("series_id_key");
        module = getIntent().getStringExtra("module");
        area = getIntent().getStringExtra("area");
        mViewModel = new VideoCourseViewModel(this, this);
        // Both branches reload course details, but only when url and learningId are both present
        // is the url also loaded immediately and the title prepared. For example, a set url with a
        // null learningId loads nothing here.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(learningId)){
            mViewModel.reloadCourseDetails(lessonId, url);
        }else {
            mViewModel.reloadCourseDetails(lessonId, url);
            loadQuizUrl(url);
            initTopBar();
        }
        // The quiz-open click is logged on every launch, with a null lesson id when the extra is
        // absent.
        MKCBehaviorLogService.trackEvent(BehaviorTypes.USER_BEHAVIORS_CLICK, "lesson-Quiz", lessonId,null);

        initWebView();

        //注册JS可调用的处理函数
        mBinding.webView.registerHandler("postSence", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Send the result back to JavaScript
                String result = "Response from testObjcCallback";
                function.onCallBack(result);
            }
        });
        // completeLesson answers the page first, then ends course study through the view model.
        mBinding.webView.registerHandler("completeLesson", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Send the result back to JavaScript
                String result = "Response from SceneObjcCallback";
                function.onCallBack(result);
                mViewModel.finishCourseStudy();
            }
        });
        // The action-bar button closes the screen directly, without the finishCourseStudy call
        // that back press may make.
        mBinding.actionBar.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Nothing happens when canBack() is false; otherwise web history is unwound first, one
        // page per press.
        if (canBack()) {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
            } else {
                /**
                 * 课件未完成、已上线且有type时，先结束学习再退出
                 */
                if (!isComplete && !TextUtils.isEmpty(type) && isOnLine ) {
                    mViewModel.finishCourseStudy();
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Falls back to the intent's title extra when no title is set and turns null into an empty
     * string, so title is never null afterwards.
     */
    public void initTopBar() {

        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("title");
        }
        if (null == title) {
            title = "";
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class teardown; the binding's WebView must not
        // be used after this.
        mBinding.webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused together with the activity and resumed again in onResume.
        mBinding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current-activity registration is refreshed on every resume, since onCreate does it
        // only once.
        BaseApplication.instance.setCurrentActivity(WebInfoActivity.this);

        mBinding.webView.onResume();
    }

    public void setData(ArticleBean data) {

        // A null lesson leaves the screen unchanged.
        if (data == null) {
            return;
        }

        // The title text and points are updated even for an offline lesson.
        mBinding.actionBar.titleText.setText(data.getTitle());
        points = data.getPoints();
        // For an offline lesson, this hides the WebView and retry button and shows the not-online
        // message with an error icon. It returns before url, type or completion fields change.
        if (!data.isIs_online()) {
            isOnLine = false;
            mBinding.webView.setVisibility(View.GONE);
            mBinding.titleView.setVisibility(View.VISIBLE);
            mBinding.button.setVisibility(View.GONE);
            Drawable drawabletop = getResources().getDrawable(R.drawable.error);
            // Bounds are set to the drawable's minimum size before it is attached above the text.
            drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(),
                    drawabletop.getMinimumHeight());

            mBinding.titleView.setCompoundDrawablesWithIntrinsicBounds(null,
                    drawabletop, null, null);
            mBinding.titleView.setText(getResources().getString(
                    R.string.ifn_not_online));
            return;
        }
        // For an online lesson only the WebView is shown, and the lesson's content url replaces
        // the one from the intent.
        isOnLine = true;
        mBinding.titleView.setVisibility(View.GONE);
        mBinding.button.setVisibility(View.GONE);
        mBinding.webView.setVisibility(View.VISIBLE);
        type = data.getLesson_type();
        url = data.getContent_url();
        title = data.getTitle();
        isFavorite = data.isIs_favorite();
        // Only the exact status COMPLETED marks the lesson complete; any other status keeps the
        // previous value.
        if ("COMPLETED".equals(data.getStatus())) {
            isComplete = true;
        }
        // Loading through loadQuizUrl again adds the token and ids; initTopBar falls back to the
        // intent title only if the lesson title is empty.
        loadQuizUrl(url);
        initTopBar();
    }

    /**
     * Shows the status view in place of the WebView and hides the share button.
     */
    public void setErrorUI(String message) {
        mBinding.actionBar.shareButton.setVisibility(View.GONE);
        mBinding.webView.setVisibility(View.GONE);
        mBinding.titleView.setVisibility(View.VISIBLE);
        mBinding.button.setVisibility(View.VISIBLE);
        Drawable drawabletop = getResources().getDrawable(
                R.drawable.courseerror);

        // An empty message shows the course error icon, generic text and the retry button. A
        // non-empty one shows the error icon and the message, with the retry button hidden.
        if (TextUtils.isEmpty(message)) {
            mBinding.titleView.setText(getResources().getString(
                    R.string.course_s_error));
        } else {
            drawabletop = getResources().getDrawable(R.drawable.error);

            mBinding.button.setVisibility(View.GONE);
            mBinding.titleView.setText(message);
        }

        drawabletop.setBounds(0, 0, drawabletop.getMinimumWidth(),
                drawabletop.getMinimumHeight());

        mBinding.titleView.setCompoundDrawablesWithIntrinsicBounds(null,
                drawabletop, null, null);

        // Retry reloads details with the current url, which setData may already have replaced.
        mBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.reloadCourseDetails(lessonId, url);
            }
        });
        String states = getIntent().getStringExtra("title");

    }
}
