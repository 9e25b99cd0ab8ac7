/*
 * Displays a lesson's H5 content in a WebView, tracks study through WebInfoSceneViewModel and
 * offers a share dialog. onCreate copies intent extras into fields. It then either loads the
 * intent url directly, when there is no lesson id but a learning id, or asks the view model to
 * load course details. The public setData reveals the WebView, starts study for a lesson id and
 * loads the content url as given, with no token added. setErrorUI swaps in a status view with a
 * retry button, and onBackPressed and the completeLesson bridge handler call finishStudy.
 */
package com.torderio.elearning.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.hp.torderio.utils.AppUtils2;
import com.torderio.elearning.R;
import com.torderio.elearning.databinding.ActivityWebBinding;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.ui.dialog.CourseDetailsShareDialog;
import com.torderio.elearning.utils.jsbridge.BridgeHandler;
import com.torderio.elearning.utils.jsbridge.BridgeWebViewClient;
import com.torderio.elearning.utils.jsbridge.CallBackFunction;
import com.torderio.elearning.viewmodels.WebInfoSceneViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 课件详情H5页面
 */
public class WebInfoSceneActivity extends BaseActivity {
    /**
     * Set in onCreate by DataBindingUtil; every view access in this class goes through it, so no
     * method may run before onCreate.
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
     * Lesson type from setData; back press calls finishStudy only when it is non-empty.
     */
    public String type;

    private String title;
    public boolean isOnLine;
    /**
     * Set true by setData when the status equals COMPLETED and never cleared here; it is passed to
     * beginStudy and checked on back press.
     */
    public boolean isComplete;
    private int points;
    /**
     * Created in onCreate. It holds articleBean, isCollect and showCerOrMedal, which the share
     * dialog and back press read.
     */
    WebInfoSceneViewModel mViewModel;

    /**
     * webview设置
     */
    private void initWebView() {
        // This static switch applies to every WebView in the process.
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
        // The app's own agent string follows the WebView default after a space.
        webSettings.setUserAgentString(us + " " + AppUtils2.getUserAgent());

        //设置Client
        mBinding.webView.setWebViewClient(new BridgeWebViewClient(mBinding.webView));

        //不允许file页面中的js跨源访问资源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // The same setter is invoked again by reflection on the runtime settings class. Reflection
        // failures are only printed, and setup continues.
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
                // The parameter is cut to its first 10 characters when longer (14 become 10),
                // whatever title the activity already has.
                if (!TextUtils.isEmpty(title)) {
                    if (title.length() > 10) {
                        title = title.substring(0, 10);
                    }
                }
            }
        });

    }

    /**
     * Left empty, like initListener and initActionBar below; setup happens in onCreate.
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
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_web);
        // Registration as the current activity happens after the layout is set; onResume repeats
        // it.
        BaseApplication.instance.setCurrentActivity(WebInfoSceneActivity.this);

        initView(true);
        learningId = getIntent().getStringExtra("learningID");
        url = getIntent().getStringExtra("url");
        lessonId = getIntent().getStringExtra("lesson_id_key");
        courseId = getIntent().getStringExtra("course_id_key");
        seriesId = getIntent().getStringExtra("series_id_key");
        module = getIntent().getStringExtra("module");
        area = getIntent().getStringExtra("area");
        mViewModel = new WebInfoSceneViewModel(this, this);

        // The url is loaded directly only when lessonId is empty and learningId is present. Any
        // non-empty lessonId, or both ids empty, goes to loadCourseDetails instead, even with a
        // null id.
        if (TextUtils.isEmpty(lessonId) && !TextUtils.isEmpty(learningId)) {
            mBinding.webView.loadUrl(url);
            initTopBar();
        } else {
            mViewModel.loadCourseDetails(lessonId);
        }
        // The open event is logged on every launch, with a null lesson id when the extra is
        // absent.
        MKCBehaviorLogService.INSTANCE.trackEvent(BehaviorTypes.USER_BEHAVIORS_CLICK, "lesson-Ispring", lessonId,null);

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
        // completeLesson answers the page first, then ends study through the view model.
        mBinding.webView.registerHandler("completeLesson", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Send the result back to JavaScript
                String result = "Response from SceneObjcCallback";
                function.onCallBack(result);
                mViewModel.finishStudy();
            }
        });
        // Closes without the finishStudy call that back press may make.
        mBinding.actionBar.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.actionBar.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article and collect flag are read at click time, so the dialog reflects the
                // latest loaded state.
                ArticleBean articleBean = mViewModel.articleBean;
                boolean isC = mViewModel.isCollect;
                CourseDetailsShareDialog.Builder builder = new CourseDetailsShareDialog.Builder(
                        WebInfoSceneActivity.this,
                        WebInfoSceneActivity.this, articleBean,
                        isC,false,0);
                builder.setCollectionClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The collect state is read again on this click, not taken from
                                // the dialog's copy; nothing is sent when no article has loaded.
                                ArticleBean mArticleBean = mViewModel.articleBean;
                                if (mArticleBean != null) {
                                    // Collected lessons are uncollected and others collected. Both
                                    // requests carry the activity's lesson and series ids and the
                                    // article's lesson type.
                                    if (mViewModel.isCollect) {
                                        CollectRequest collectRequest = new CollectRequest();
                                        collectRequest.setLesson_id(lessonId);
                                        collectRequest.setSeries_id(seriesId);
                                        collectRequest.setType(mViewModel.articleBean.getLesson_type());
                                        mViewModel.cancleCollect(collectRequest);
                                    } else {
                                        CollectRequest collectRequest = new CollectRequest();
                                        collectRequest.setLesson_id(lessonId);
                                        collectRequest.setSeries_id(seriesId);
                                        collectRequest.setType(mViewModel.articleBean.getLesson_type());
                                        mViewModel.collect(collectRequest);
                                    }
                                }
                            }
                        });
                builder.setSharePassword(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A search password is requested only once the article has loaded.
                                if (mViewModel.articleBean != null)
                                    mViewModel.getSearchPassword(mViewModel.articleBean.getId(), WebInfoSceneActivity.this,false);
                            }
                        });
                builder.create();
            }
        });
    }

    @Override
    public void onBackPressed() {
       // When the application reports an ad shown and the article is loaded, a search password is
       // requested before any back handling, even if canBack() then blocks closing.
       if(BaseApplication.instance.isAdDisplayed && mViewModel.articleBean != null){
           mViewModel.getSearchPassword(mViewModel.articleBean.getId(), this,false);
       }
        if (canBack()) {
            // Web history is skipped while showCerOrMedal is set, so back goes straight to the
            // exit path.
            if (mBinding.webView.canGoBack()  && !mViewModel.showCerOrMedal) {
                mBinding.webView.goBack();
            } else {
                /**
                 * 课件未完成、已上线且有type时，先结束学习再退出
                 */
                if (!isComplete && !TextUtils.isEmpty(type) && isOnLine ) {
                    mViewModel.finishStudy();
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Empty here; the action-bar title is set directly in setData.
     */
    public void initTopBar() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class teardown and must not be used afterwards.
        mBinding.webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused together with the activity and resumed in onResume.
        mBinding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current-activity registration is refreshed on every resume.
        BaseApplication.instance.setCurrentActivity(this);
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
        // message with an error icon. It returns before type, url, completion or study start
        // change.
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
        // For an online lesson, this shows the WebView and the share button, which setErrorUI
        // hides again.
        isOnLine = true;
        mBinding.titleView.setVisibility(View.GONE);
        mBinding.button.setVisibility(View.GONE);
        mBinding.webView.setVisibility(View.VISIBLE);
        mBinding.actionBar.shareButton.setVisibility(View.VISIBLE);

        type = data.getLesson_type();
        url = data.getContent_url();
        title = data.getTitle();
        isFavorite = data.isIs_favorite();
        // Only the exact status COMPLETED marks the lesson complete; other statuses keep the
        // previous value.
        if ("COMPLETED".equals(data.getStatus())) {
            isComplete = true;
        }
        // Study begins only for a non-empty lesson id, after isComplete has been updated, so the
        // completion state passed along matches this lesson.
        if (!TextUtils.isEmpty(lessonId)) {
            mViewModel.beginStudy(lessonId, seriesId, isComplete);
        }
        // The content url is loaded as received, without token or id parameters, and replaces the
        // intent url.
        mBinding.webView.loadUrl(url);
        initTopBar();
    }

    /**
     * Shows the status view in place of the WebView and hides the share button.
     */
    public void  setErrorUI(String message) {
        mBinding.actionBar.shareButton.setVisibility(View.GONE);
        mBinding.webView.setVisibility(View.GONE);
        mBinding.titleView.setVisibility(View.VISIBLE);
        mBinding.button.setVisibility(View.VISIBLE);
        Drawable drawabletop = getResources().getDrawable(
                R.drawable.courseerror);

        // An empty message shows the course error icon, generic text and retry button. A non-empty
        // message shows the error icon and the text, with retry hidden.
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

        // Retry requests course details again for the same lesson id.
        mBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.loadCourseDetails(lessonId);
            }
        });

    }


}
