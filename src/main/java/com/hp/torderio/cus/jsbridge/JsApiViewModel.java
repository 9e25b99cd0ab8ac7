/*
 * Serves as the native end of a JavaScript bridge: each public method taking (data, function) is a
 * handler that a page in a WVJBWebView calls by name. The handler reads data (usually a JSON or
 * plain string), does a native action, and answers through callBack(function, result), which
 * forwards to whichever of the two callback types the bridge passed. Answers are usually the
 * shared defaultBack/defaultFailBack objects or small JSONObjects with a result flag. UI work is
 * posted to the main thread through postToMain or webView.post, and slow work goes to the static
 * single-thread executor or to new threads. Static fields hold the Gson instance, the cached
 * WeixinService and lazyCallFunction; laterCall pairs lazyCallFunction with
 * BaseApplication.jsCallBackData to answer callbacks that were parked while a native screen was
 * open.
 */
package com.hp.torderio.cus.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import downloader.RemoteFileDownloader;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NotificationUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hp.eos.android.page.LuaService;
import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.cus.download.DownLoadService;
import com.hp.torderio.cus.download.DownLoadTask;
import com.hp.torderio.cus.service.CalendarService;
import com.hp.torderio.cus.service.UploadHelper;
import com.hp.torderio.cus.service.ValueChange;
import com.hp.torderio.cus.service.calendar.CHashMap;
import com.hp.torderio.cus.widget.AudioManager;
import com.hp.torderio.cus.widget.LocationManager;
import com.hp.torderio.db.AppDatabase;
import com.hp.torderio.dialog.GraphicVerificationCodeDialog;
import com.hp.torderio.ui.dialog.LoadingDialog;
import com.hp.torderio.model.BaseResponse;
import com.hp.torderio.model.dashboard.ECardResponse;
import com.hp.torderio.model.device.CheckUpdateRequest;
import com.hp.torderio.model.device.SystemSettingInfo;
import com.hp.torderio.model.login.ProfileRequest;
import com.hp.torderio.model.trace.TraceBean;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.model.user.ProfileResponse;
import com.hp.torderio.model.user.SetUserLanguageResponse;
import com.hp.torderio.model.user.WeChatJsBindingResponse;
import com.hp.torderio.net.HttpUserApi;
import com.hp.torderio.net.ProfileApi;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.IValueChange;
import com.hp.torderio.service.MKCECollegeResourceManager;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.service.SessionValueService;
import com.hp.torderio.service.ShareValueService;
import com.hp.torderio.service.StackService;
import com.hp.torderio.service.StorageValueService;
import com.hp.torderio.service.ValueChangeBean;
import com.hp.torderio.service.WeixinService;
import com.hp.torderio.service.model.StackNode;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.hp.torderio.ui.BootstrapActivity;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.TopWebFragment;
import com.hp.torderio.utils.CacheUtils;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.GetThumbDataUtil;
import com.hp.torderio.utils.JsonConverter;
import com.hp.torderio.utils.ShareUtils;
import com.hp.torderio.utils.SoftInputAdjuster;
import com.hp.torderio.utils.WebSoftInputAdjuster;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.StringUtils2;
import com.hp.torderio.utils.ToastUtils2;
import com.hp.torderio.utils.LanguageUtils;
import com.hp.torderio.utils.NavUtils;
import com.hp.torderio.utils.MediaSaver;
import com.hp.torderio.utils.ImageFileUtils;
import com.hp.torderio.utils.PermissionUtils;
import com.hp.torderio.utils.PrefsUtils;
import com.hp.torderio.utils.SharedPrefsUtils;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.model.course.SearchPasswordResponse;
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog;
import com.torderio.elearning.ui.dialog.CourseDetailsShareDialog;
import com.torderio.elearning.ui.dialog.CourseForwardingViewDialog;
import com.mk.dialog.PopupDialog;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.ui.ImageSelectorActivity;
import com.umeng.analytics.MobclickAgent;

import strings.ResIds;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import drawables.DrawableIds;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.CourseService;
import api.LessonApi;
import api.RxRequestRunner;

/**
 * Implements WeixinService.WeiXinPayCallBack so an instance can be registered as the service's
 * listener itself, as shareToWechat does; the callBack(HashMap) and beginRequest overrides then
 * turn service events into page events through callJs.
 */
public class JsApiViewModel implements WeixinService.WeiXinPayCallBack {
    /**
     * A single static Gson serves every instance and every thread here, including executor and
     * worker-thread code; Gson instances are thread-safe, so sharing one is fine. Map.class
     * decoding turns JSON numbers into Double, which matters wherever a decoded value is
     * stringified or cast.
     */
    public static Gson gson = new Gson();
    /**
     * Static and filled lazily by loadWXService, so it stays null until the first handler that
     * needs it runs; every handler that reads it calls loadWXService first.
     */
    public static WeixinService wxservice;
    /**
     * Holds at most one page callback whose answer is deferred until the user comes back from a
     * native screen; the edit and publish handlers set it and laterCall answers it and clears it.
     * Because it is static and a single slot, a second parking call replaces the first, and the
     * earlier page callback is never answered.
     */
    static Object lazyCallFunction;
    /**
     * One worker thread, so cache clearing, cache sizing and base64 photo saving run strictly one
     * after another in submission order, off the main thread; their callbacks are invoked from
     * this worker thread.
     */
    static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Shared result objects {result:true} and {result:false}, handed to the page as they are by
     * many handlers; adding keys to either would change what every later caller receives.
     */
    public final static JSONObject defaultBack = new JSONObject();
    public final static JSONObject defaultFailBack = new JSONObject();

    static {
        // JSONObject.put declares the checked JSONException, which is only thrown for a null name
        // or a non-finite number, so with these literal keys and booleans the catch exists only to
        // satisfy the compiler.
        try {
            defaultBack.put("result", true);
            defaultFailBack.put("result", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-instance guard that allows only one collect or cancel-collect request in flight; both
     * request methods take it with compareAndSet and release it in onNext, onError and the
     * synchronous-failure catch. Taps that arrive while a request is pending are dropped without
     * feedback.
     */
    private final AtomicBoolean isLessonCollectRequesting = new AtomicBoolean(false);
    /**
     * Returned unchanged by getWebviewType.
     */
    int serviceType = 0;
    /**
     * Loading dialog created lazily by showDialog and set back to null by closeDialog once
     * dismissed, so the next show builds a new one from the web view's context.
     */
    Dialog dialog = null;
    /**
     * Only the third constructor sets it; otherwise null. It anchors the permission explanation
     * popups and is passed to LocationManager.
     */
    private View rootView;
    private WVJBWebView webView;
    /**
     * Stays null until setOpaqueListener is called; setOpaque returns without answering while it
     * is null.
     */
    private TopWebFragment.OpaqueListener opaqueListener;
    LuaService luaService;
    /**
     * The page host. Handlers check it with instanceof TopWebFragment to call fragment methods;
     * for other hosts, closeNativeWebview passes it to luaService.closeFragment instead.
     */
    Object service;

    /**
     * Only the second constructor sets it; the sandbox handlers pass it to luaService as is, so
     * with the other constructors they pass null.
     */
    Object appSandbox;
    /**
     * When it equals "ds", callJs uses callHandlerDs with an argument array; any other value,
     * including null, uses callHandler.
     */
    public String callType;
    /**
     * The registry of live pages shared with the session, share and storage value services; front
     * calls gcContext on it.
     */
    private IValueChange valueChange;


    /**
     * All three constructors do the same registration: reuse the IValueChange already held by
     * SessionValueService, or create one if none exists yet, append a ValueChangeBean with this
     * web view, fragment and activity, and give that same object to the session, share and storage
     * services. Reusing the existing object is what lets beans from several bridges build up in
     * one registry instead of each bridge replacing it.
     */
    public JsApiViewModel(WVJBWebView webView, LuaService luaService, final int serviceType, Object service, final Fragment fragment, final Activity activity) {
        this.webView = webView;
        this.serviceType = serviceType;
        this.luaService = luaService;
        this.service = service;

        // Taking the session service's current object first is what lets several bridges add to
        // one registry; creating a new one every time would drop the beans of earlier pages.
        valueChange = SessionValueService.getInstance().getValueChange();
        if (valueChange == null) {
            valueChange = new ValueChange();
        }

        final ValueChangeBean valueChangeBean = new ValueChangeBean();
        valueChangeBean.setWebView(webView);
        valueChangeBean.setFragment(fragment);
        valueChangeBean.setActivity(activity);
        valueChange.addValue(valueChangeBean);

        // All three value services get the same instance, so a page registered here is visible to
        // each of them.
        SessionValueService.getInstance().setValueChange(valueChange);
        ShareValueService.getInstance().setValueChange(valueChange);
        StorageValueService.getInstance().setValueChange(valueChange);
    }

    /**
     * Same registration as the first constructor; it also keeps appSandbox, which getAppSandbox
     * and setAppSandbox pass to luaService.
     */
    public JsApiViewModel(WVJBWebView webView, LuaService luaService, Object appSandbox, final int serviceType, Object service, final Fragment fragment, final Activity activity) {
        this.webView = webView;
        this.serviceType = serviceType;
        this.luaService = luaService;
        this.appSandbox = appSandbox;
        this.service = service;

        valueChange = SessionValueService.getInstance().getValueChange();
        if (valueChange == null) {
            valueChange = new ValueChange();
        }

        final ValueChangeBean valueChangeBean = new ValueChangeBean();
        valueChangeBean.setWebView(webView);
        valueChangeBean.setFragment(fragment);
        valueChangeBean.setActivity(activity);
        valueChange.addValue(valueChangeBean);

        SessionValueService.getInstance().setValueChange(valueChange);
        ShareValueService.getInstance().setValueChange(valueChange);
        StorageValueService.getInstance().setValueChange(valueChange);
    }

    /**
     * Same registration as the first constructor; it also keeps rootView, which anchors permission
     * popups and the location request.
     */
    public JsApiViewModel(WVJBWebView webView, View rootView, LuaService luaService, final int serviceType, Object service, final Fragment fragment, final Activity activity) {
        this.webView = webView;
        this.rootView = rootView;
        this.serviceType = serviceType;
        this.luaService = luaService;
        this.service = service;

        valueChange = SessionValueService.getInstance().getValueChange();
        if (valueChange == null) {
            valueChange = new ValueChange();
        }

        final ValueChangeBean valueChangeBean = new ValueChangeBean();
        valueChangeBean.setWebView(webView);
        valueChangeBean.setFragment(fragment);
        valueChangeBean.setActivity(activity);
        valueChange.addValue(valueChangeBean);

        SessionValueService.getInstance().setValueChange(valueChange);
        ShareValueService.getInstance().setValueChange(valueChange);
        StorageValueService.getInstance().setValueChange(valueChange);
    }

    public void temp(Object data, Object function) {

    }

    /**
     * data.toString() is the sandbox key. If data or luaService is null nothing is called back, so
     * the page's callback stays pending.
     */
    public void getAppSandbox(Object data,Object function){
        if(data != null && luaService != null){
            String key = data.toString();
            callBack(function,luaService.getAppSandbox(appSandbox,key));

        }
    }

    public void setAppSandbox(Object data,Object function){
        if(data != null && luaService != null){
            // Expects {"key":..., "value":...}. The key is stringified with "" +, so a missing key
            // becomes the text "null" and a numeric key decoded by Gson as Double becomes, for
            // example, "3.0". The value is passed as decoded (string, Double, Boolean, Map or
            // List). Invalid JSON throws out of the handler and nothing is answered.
            Map<String,Object> map = gson.fromJson(data.toString(),Map.class);
            callBack(function ,luaService.setAppSandbox(appSandbox,""+map.get("key"),map.get("value")));
        }
    }

    public void getGlobalSandbox(Object data,Object function){
        if(data != null && luaService != null){
            // Same as getAppSandbox, but reads the global sandbox, which takes no appSandbox
            // object.
            String key = data.toString();
            callBack(function,luaService.getGlobalSandbox(key));

        }
    }

    public void setGlobalSandbox(Object data,Object function){
        if(data != null && luaService != null){
            // Same key and value decoding as setAppSandbox, written to the global sandbox; the
            // service's return value is sent back unchanged.
            Map<String,Object> map = gson.fromJson(data.toString(),Map.class);
            callBack(function ,luaService.setGlobalSandbox(""+map.get("key"),map.get("value")));
        }
    }

    public void closeFromLuaWeb() {
    }

    public void log(Object data) {
        // Writes to standard output and never answers; data must be non-null because toString is
        // called on it.
        System.out.println(data.toString());
    }

    /**
     * Locks the activity to portrait before a lesson dialog is shown. A null activity is ignored,
     * and any exception from setRequestedOrientation is swallowed so the dialog flow continues.
     * restoreLessonShareOrientation undoes the lock, but only when system auto-rotate is on.
     */
    private void forceLessonDialogPortrait(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignore) {
        }
    }

    private HashMap<String, Object> buildLessonFinishResult(boolean success, String message) {
        // Result map for showLessonFinishDialog with keys result and message; a null message
        // becomes "" so the page always gets a string.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("result", success);
        hashMap.put("message", message == null ? "" : message);
        return hashMap;
    }

    private JSONObject buildLessonShareResult(boolean success, String message) {
        // JSONObject form of the result for showLessonShareDialog, {result, message}, with a null
        // message replaced by "".
        JSONObject resultJo = new JSONObject();
        try {
            resultJo.put("result", success);
            resultJo.put("message", message == null ? "" : message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJo;
    }

    private JSONObject buildLessonShareResult(boolean success, String message, Boolean isFavorite, Boolean isRating) {
        // Adds a data object only when at least one flag is known, so the page can tell
        // "unchanged" from false. For example (true, "", TRUE, null) gives
        // {result:true,message:"",data:{isFavorite:true}}, while (true, "", null, null) has no
        // data key at all.
        JSONObject resultJo = buildLessonShareResult(success, message);
        if (isFavorite != null || isRating != null) {
            try {
                JSONObject dataJo = new JSONObject();
                if (isFavorite != null) {
                    dataJo.put("isFavorite", isFavorite);
                }
                if (isRating != null) {
                    dataJo.put("isRating", isRating);
                }
                resultJo.put("data", dataJo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultJo;
    }

    private String formatFileSize(long sizeInBytes) {
        // Binary thresholds with one decimal: 1536 bytes gives "1.5 KB", 1048576 gives "1.0 MB",
        // 1023 gives "1023 B". Locale.US keeps the decimal separator a dot whatever the device
        // locale, so the text the page parses or shows stays stable.
        if (sizeInBytes >= 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", sizeInBytes / 1024.0 / 1024.0);
        }
        if (sizeInBytes >= 1024) {
            return String.format(Locale.US, "%.1f KB", sizeInBytes / 1024.0);
        }
        return sizeInBytes + " B";
    }

    static String fetchRemoteFileSize(JsApiViewModel viewModel, String url) {
        // Package-level static entry point to the private getRemoteFileSize, for code elsewhere in
        // this package that only holds a JsApiViewModel reference.
        return viewModel.getRemoteFileSize(url);
    }

    static WVJBWebView getWebView(JsApiViewModel viewModel) {
        // Package-level static accessor to the private web view, for code elsewhere in this
        // package that needs to post back to the page.
        return viewModel.webView;
    }

    private String getRemoteFileSize(String url) {
        // Sends a HEAD request, so no body is downloaded, with 2-second connect and read timeouts,
        // then formats Content-Length through formatFileSize. This is blocking network I/O: called
        // on the main thread, Android throws NetworkOnMainThreadException, which the catch turns
        // into "".
        HttpURLConnection conn = null;
        try {
            URL realUrl = new URL(url);
            conn = (HttpURLConnection) realUrl.openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            conn.connect();
            long contentLength = conn.getContentLengthLong();
            // getContentLengthLong returns -1 when the header is missing; that and a zero length
            // both fall through to "", just like a failed request.
            if (contentLength > 0) {
                return formatFileSize(contentLength);
            }
        } catch (Exception e) {
            // 获取不到大小时返回空字符串
        } finally {
            // The connection is released on every path, including after the early return with a
            // size.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return "";
    }

    /**
     * favStateHolder is a one-element array shared with the share dialog's click handler and its
     * finish callback. A 200 response sets index 0 to false, which later lets
     * showLessonShareDialog report that the favorite state changed; a non-200 code or an error
     * only shows a failure toast and leaves the holder as it was.
     */
    private void requestCancelLessonCollect(final CollectRequest collectRequest, final boolean[] favStateHolder) {
        // If another collect or cancel request is still pending, the tap is dropped, so quick
        // repeated taps cannot send conflicting requests.
        if (!isLessonCollectRequesting.compareAndSet(false, true)) {
            return;
        }
        try {
            RxRequestRunner.getInstance().subscribeWithScheduler(LessonApi.getInstance().cancelCollect(collectRequest), new Observer<EmptyResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(EmptyResponse emptyResponse) {
                    // finally releases the guard even if reading the activity or showing the toast
                    // throws, otherwise every later tap would be dropped.
                    try {
                        BaseActivity currentActivity;
                        if (emptyResponse != null && emptyResponse.getCode() == 200) {
                            favStateHolder[0] = false;
                            currentActivity = BaseApplication.getInstance().getCurrentActivity();
                            if (currentActivity != null) {
                                ToastUtils2.showShortMessages(currentActivity, "已取消收藏");
                            }
                            if (collectRequest.getLesson_id() != null) {
                            }
                            if (collectRequest.getSeries_id() != null) {
                            }
                        } else {
                            currentActivity = BaseApplication.getInstance().getCurrentActivity();
                            if (currentActivity != null) {
                                ToastUtils2.showShortMessages(currentActivity, "取消收藏失败");
                            }
                        }
                    } finally {
                        isLessonCollectRequesting.set(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        BaseActivity currentActivity = BaseApplication.getInstance().getCurrentActivity();
                        if (currentActivity != null) {
                            ToastUtils2.showShortMessages(currentActivity, "取消收藏失败");
                        }
                    } finally {
                        isLessonCollectRequesting.set(false);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            // If building or subscribing the request throws, no observer method will ever run, so
            // the guard has to be released here instead.
            isLessonCollectRequesting.set(false);
            e.printStackTrace();
        }
    }

    /**
     * Mirror of requestCancelLessonCollect: the same guard, and a 200 response sets
     * favStateHolder[0] to true; failures only toast.
     */
    private void requestLessonCollect(final CollectRequest collectRequest, final boolean[] favStateHolder) {
        if (!isLessonCollectRequesting.compareAndSet(false, true)) {
            return;
        }
        try {
            RxRequestRunner.getInstance().subscribeWithScheduler(LessonApi.getInstance().collect(collectRequest), new Observer<EmptyResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(EmptyResponse emptyResponse) {
                    try {
                        BaseActivity currentActivity;
                        if (emptyResponse != null && emptyResponse.getCode() == 200) {
                            favStateHolder[0] = true;
                            currentActivity = BaseApplication.getInstance().getCurrentActivity();
                            if (currentActivity != null) {
                                ToastUtils2.showShortMessages(currentActivity, "收藏成功");
                            }
                        } else {
                            currentActivity = BaseApplication.getInstance().getCurrentActivity();
                            if (currentActivity != null) {
                                ToastUtils2.showShortMessages(currentActivity, "收藏失败");
                            }
                        }
                    } finally {
                        isLessonCollectRequesting.set(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        BaseActivity currentActivity = BaseApplication.getInstance().getCurrentActivity();
                        if (currentActivity != null) {
                            ToastUtils2.showShortMessages(currentActivity, "收藏失败");
                        }
                    } finally {
                        isLessonCollectRequesting.set(false);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            isLessonCollectRequesting.set(false);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the lesson's share password and, on code 200 with a non-null activity, builds the
     * forwarding dialog from the response data. owner is handed to RequestManagerKt.request with
     * the observer. Failures only toast; the page's callback is not involved, because this runs
     * from a dialog button.
     */
    private void requestLessonSharePassword(String lessonId, LifecycleOwner owner, final Activity activity) {
        try {
            RequestManagerKt.request(CourseService.getInstance().getSearchPassword(lessonId), new CObserver<SearchPasswordResponse>() {
                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    BaseActivity currentActivity = BaseApplication.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        ToastUtils2.showShortMessages(currentActivity, "获取分享口令失败");
                    }
                }

                @Override
                public void onNext(@NonNull SearchPasswordResponse searchPasswordResponse) {
                    // Other response codes are ignored without feedback; the builder needs the
                    // activity as its context.
                    if (searchPasswordResponse.getCode() == 200 && activity != null) {
                        try {
                            SearchPasswordResponse.Data dataBean = searchPasswordResponse.getData();
                            new CourseForwardingViewDialog.Builder(activity, dataBean, false).create();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreLessonShareOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        // Releases the portrait lock only when Settings.System.ACCELEROMETER_ROTATION is 1; the
        // default 0 makes an unreadable setting count as off. With auto-rotate off the activity
        // stays locked to portrait, which matches what the user asked the system for.
        try {
            // 系统自动旋转开启时，恢复为跟随传感器
            boolean autoRotateEnabled = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION,
                    0) == 1;
            if (autoRotateEnabled) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (Exception ignore) {
        }
    }

    private void restoreLessonShareOrientationAfterDismiss(final Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // 延后到视图下一次循环再恢复方向
            android.view.View decorView = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
            if (decorView != null) {
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        restoreLessonShareOrientation(activity);
                    }
                });
            } else {
                restoreLessonShareOrientation(activity);
            }
        } catch (Exception ignore) {
        }
    }

    private void showLessonFinishMedalDialog(final Activity activity, final Runnable onAllDone) {
        // Medal step, always the last dialog of the finish chain. The cancel button opens the
        // medal page from the college endpoint config before finishing; the confirm button just
        // finishes. Both dismiss the dialog and then run onAllDone.
        PopupDialog.Builder finishMedalDialog = new PopupDialog.Builder(activity, false);
        finishMedalDialog.setTitle(StringIds.finishTitle);
        finishMedalDialog.setMessage(StringIds.medalFinishMessage);
        finishMedalDialog.setCancelButton(StringIds.cancelText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String url = AppConfig.INSTANCE.getCollegeEndpoint().medal_h5_url;
                        MKCPageDispatchManager.INSTANCE.dealNav(url, null);
                        dialog.dismiss();
                        onAllDone.run();
                    }
                });
        finishMedalDialog.setConfirmButton(StringIds.confirmText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onAllDone.run();
                    }
                });
        Dialog showFinishMedalDialog = finishMedalDialog.create();
        // Outside taps cannot close it, so the dialog is not dismissed by a stray tap without
        // going through a button that runs onAllDone.
        showFinishMedalDialog.setCanceledOnTouchOutside(false);
        showFinishMedalDialog.show();
        // Text styles are applied after show(), on the builder that produced the dialog.
        finishMedalDialog.setMessageTextStyle(ColorRes.messageTextColor, 15);
        finishMedalDialog.setCancelTextStyle(ColorRes.cancelTextColor, 16);
        finishMedalDialog.setConfirmTextStyle(ColorRes.confirmTextColor, 16);
    }

    private void showLessonFinishCertOrMedal(final Activity activity, final boolean hasCertificate, final boolean hasMedal, final Runnable onAllDone) {
        // Picks the first step of the finish chain. For example hasCertificate=false with
        // hasMedal=true shows only the medal dialog; both false runs onAllDone at once with no
        // dialog.
        if (hasCertificate) {
            showLessonFinishCertificateDialog(activity, hasMedal, onAllDone);
        } else if (hasMedal) {
            showLessonFinishMedalDialog(activity, onAllDone);
        } else {
            onAllDone.run();
        }
    }

    private void showLessonFinishCertificateDialog(final Activity activity, final boolean hasMedal, final Runnable onAllDone) {
        // Certificate step. Either button moves on to the medal dialog when hasMedal is true,
        // otherwise runs onAllDone, so onAllDone runs once at the end of the chain. The cancel
        // button also opens the certificate page from the college endpoint config.
        PopupDialog.Builder finishCertificateDialog = new PopupDialog.Builder(activity, false);
        finishCertificateDialog.setTitle(StringIds.finishTitle);
        finishCertificateDialog.setMessage(StringIds.certificateFinishMessage);
        finishCertificateDialog.setCancelButton(StringIds.cancelText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String url = AppConfig.INSTANCE.getCollegeEndpoint().certificate_h5_url;
                        MKCPageDispatchManager.INSTANCE.dealNav(url, null);
                        dialog.dismiss();
                        if (hasMedal) {
                            showLessonFinishMedalDialog(activity, onAllDone);
                        } else {
                            onAllDone.run();
                        }
                    }
                });
        finishCertificateDialog.setConfirmButton(StringIds.confirmText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (hasMedal) {
                            showLessonFinishMedalDialog(activity, onAllDone);
                        } else {
                            onAllDone.run();
                        }
                    }
                });
        Dialog showFinishCertificateDialog = finishCertificateDialog.create();
        showFinishCertificateDialog.setCanceledOnTouchOutside(false);
        showFinishCertificateDialog.show();
        finishCertificateDialog.setMessageTextStyle(ColorRes.messageTextColor, 15);
        finishCertificateDialog.setCancelTextStyle(ColorRes.cancelTextColor, 16);
        finishCertificateDialog.setConfirmTextStyle(ColorRes.confirmTextColor, 16);
    }

    /**
     * Turns WeixinService results into page events by the map's "type" value: "1" goes to
     * weixinPayListener, "2" to weixinShareListener, "3" to weixinAuthListener, each as a JSON
     * string. equals is called on the String literal, so a numeric 1 or any other type is dropped
     * without an event.
     */
    @Override
    public void callBack(HashMap<String, Object> map) {
        if (webView != null) {
            // 以类型区分回调：类型1==支付，类型2==分享，类型3==授权
            if ("1".equals(map.get("type"))) {
                callJs("weixinPayListener", gson.toJson(map));
            } else if ("2".equals(map.get("type"))) {
                callJs("weixinShareListener", gson.toJson(map));
            } else if ("3".equals(map.get("type"))) {
                callJs("weixinAuthListener", gson.toJson(map));
            }

        }
    }

    /**
     * The single way handlers answer the page. It accepts the two callback shapes a bridge may
     * pass, WVJBResponseCallback and CompletionHandler; any other object, including null, is
     * ignored without error, so handlers may call it with a null function.
     */
    public void callBack(Object function, Object result) {
        if (function instanceof WVJBWebView.WVJBResponseCallback) {
            ((WVJBWebView.WVJBResponseCallback) function).onResult(result);
        } else if (function instanceof CompletionHandler) {
            ((CompletionHandler) function).complete(result);
        }
    }

    public void callJs(String function, Object param) {
        // Pushes a named event to the page. With callType "ds" the parameter becomes an argument
        // array: null means no arguments, an Object[] is passed through, and anything else is
        // wrapped as one argument. Otherwise param goes unchanged to callHandler. webView must be
        // non-null; the callers in this class check that first.
        if ("ds".equals(callType)) {
            if (param == null)
                webView.callHandlerDs(function, null, null);
            else if (param instanceof Object[])
                webView.callHandlerDs(function, (Object[]) param, null);
            else
                webView.callHandlerDs(function, new Object[]{param}, null);
        } else
            webView.callHandler(function, param, null);
    }

    public void getWebviewType(Object data, Object function) {
        // Answers the serviceType given to the constructor; data is ignored.
        callBack(function, serviceType);
    }

    // 获取 token
    public void getAccessToken(Object data, Object function) {
        // A Boolean true in data makes the token manager fetch a new token; anything that is not a
        // Boolean, even the string "true", means not forced. The answer is delivered on the main
        // thread, and on error the page receives null.
        boolean isForce = false;
        if (data instanceof Boolean) {
            isForce = (boolean) data;
        }

        AppConfig.INSTANCE.getTokenManager().getToken(isForce).observeOn(AndroidSchedulers.mainThread()).subscribe(new CObserver<String>() {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                callBack(function, null);
            }

            @Override
            public void onNext(@NonNull String accessTokenDs) {
                callBack(function, accessTokenDs);
            }
        });
    }

    // 清除token
    public void clearAccessToken(Object data, Object function) {
        // Clears the stored token and never answers the page.
        AppConfig.INSTANCE.getTokenManager().clearAccessToken();
    }

    // 刷新token
    public void refreshAccessToken(Object data, Object function) {
        // Unlike getAccessToken there is no observeOn, so the page is answered on whatever thread
        // the token manager emits on; null on error.
        AppConfig.INSTANCE.getTokenManager().asyncRefreshToken().subscribe(new CObserver<String>() {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                callBack(function, null);
            }

            @Override
            public void onNext(@NotNull String s) {
                callBack(function, s);
            }
        });
    }

    // 刷新页面
    public void refreshPage(Object data, Object function) {
        // Sends a broadcast with action refresh_message_page from the web view's context; never
        // answers.
        Intent updateUIIntent = new Intent("refresh_message_page");
        webView.getContext().sendBroadcast(updateUIIntent);
    }

    // 刷新用户信息
    public void refreshUserProfile(Object data, Object function) {
        // Two sources depending on AppConfig.isInitialized. When it is false, the profile is
        // fetched from HttpUserApi, saved, stored on BaseApplication and read back through
        // getProfile2 before being sent as JSON. When it is true, ProfileApi is used and a fresh
        // ProfileBean is built from the response fields. In both branches, errors answer null.
        if (!AppConfig.INSTANCE.isInitialized()) {
            RequestManagerKt.request(HttpUserApi.instance.fetchProfileWithRefresh("self", true), new CObserver<BaseResponse<ProfileBean>>() {
                @Override
                public void onNext(@NonNull BaseResponse<ProfileBean> profileBeanBaseResponse) {
                    // Only code 200 answers; other codes leave the page callback unanswered.
                    if (profileBeanBaseResponse.getCode() == 200) {
                        ProfileBean data = profileBeanBaseResponse.getData();

                        // Reports the sign-in to MobclickAgent with the numeric contact id as text
                        // before the profile is saved.
                        MobclickAgent.onProfileSignIn(String.valueOf(data.contact_id));
                        ProfileBean.save(data);
                        BaseApplication.getInstance().setProfile(data);
                        ProfileBean profile = BaseApplication.getInstance().getProfile2();
                        try {
                            callBack(function, new JSONObject(gson.toJson(profile)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    super.onError(e);
                    callBack(function, null);
                }
            });
            return;
        }

        final ProfileRequest request = new ProfileRequest();
        RequestManagerKt.request(ProfileApi.instance.fetchProfile(request), new CObserver<ProfileResponse>() {
            @Override
            public void onNext(@androidx.annotation.NonNull ProfileResponse profileResponse) {
                String user = null;
                try {
                    // The stored profile is cleared before the new bean is saved, so fields the
                    // response lacks are not kept from the previous profile.
                    ProfileBean.clear();
                    ProfileBean bean = new ProfileBean();
                    // contact_id is preferred; when it is empty, customer_id is used as the
                    // contact id too. The chosen value must be a decimal number for
                    // Long.parseLong, for example "12345".
                    if(StringUtils2.isNotEmpty(profileResponse.contact_id)){
                        bean.setContact_id(Long.parseLong(profileResponse.contact_id));

                    }else{
                        bean.setContact_id(Long.parseLong(profileResponse.customer_id));
                    }

                    bean.setOauth_customer_id(profileResponse.customer_id);
                    bean.setUnit_id(profileResponse.union_id);
                    bean.setMobile_phone_number(profileResponse.mobile);
                    bean.setFirst_name(profileResponse.nick_name);
                    ProfileBean.save(bean);
                    BaseApplication.getInstance().setProfile(bean);
                    user = gson.toJson(profileResponse);
                    // The raw response JSON is cached under session key userProfile, which
                    // getSessionValue can read back, and that same string is what the page
                    // receives.
                    SessionValueService.getInstance().setSessionValue("userProfile", user);
                    callBack(function, new JSONObject(user));
                    return;
                } catch (JSONException e) {
                }
                callBack(function, null);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                callBack(function, null);
            }
        });
    }

    // 修改地址
    public void showEditAddress(Object data, Object function) {
        // Opens the personal edit screen and parks function in lazyCallFunction; laterCall answers
        // it with BaseApplication.jsCallBackData when the user returns. Null or empty data, or
        // "true" in any case, sends isJsEdit="address"; any other text sends "false", because
        // Boolean.parseBoolean accepts only "true".
        try{
            boolean editCellPhone = data != null && StringUtils2.isNotEmpty(data.toString()) ? Boolean.parseBoolean(data.toString()) : true;
            ARouter.getInstance().build("/dash/PersonalEditActivity").withString("isJsEdit", editCellPhone ? "address" : "false").navigation();
            // Parked only after navigation has been started; if navigation throws, the catch
            // leaves the previously parked callback in place.
            JsApiViewModel.lazyCallFunction = function;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 修改用户昵称
    public void showEditNickName(Object data, Object function) {
        // Same routing and parking as showEditAddress, but isJsEdit carries the boolean's own
        // text, "true" or "false", instead of a mode name.
        try{
            boolean editUserName = data != null && StringUtils2.isNotEmpty(data.toString()) ? Boolean.parseBoolean(data.toString()) : true;
            ARouter.getInstance().build("/dash/PersonalEditActivity").withString("isJsEdit", "" + editUserName).navigation();
            JsApiViewModel.lazyCallFunction = function;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开操作指南编辑
    public void showEditOperationGuide(Object data, Object function){
        // Same as showEditAddress with the mode name "guide".
        try {
            boolean editOperationGuide = data != null && StringUtils2.isNotEmpty(data.toString()) ? Boolean.parseBoolean(data.toString()) : true;
            ARouter.getInstance().build("/dash/PersonalEditActivity").withString("isJsEdit", editOperationGuide ? "guide" : "false").navigation();
            JsApiViewModel.lazyCallFunction = function;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置个性签名
     */
    public void showEditSignature(Object data, Object function) {
        // Same as showEditAddress with the mode name "signature".
        try {
            boolean editSignature = data != null && StringUtils2.isNotEmpty(data.toString()) ? Boolean.parseBoolean(data.toString()) : true;
            ARouter.getInstance().build("/dash/PersonalEditActivity").withString("isJsEdit", editSignature ? "signature" : "false").navigation();
            JsApiViewModel.lazyCallFunction = function;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清除所有缓存
    public void cleanupAllCache(Object data, Object function) {
        // Runs on the single-thread executor, so it waits behind any pending cache-size or
        // photo-save work; defaultBack is sent from the worker thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CacheUtils.INSTANCE.clearCache(webView.getContext());
                callBack(function,defaultBack);
            }
        });
    }

    // 获取缓存大小
    public void cacheSize(Object data, Object function) {
        // Answers a Long byte count from the executor thread. Because the executor is serial, a
        // cacheSize sent right after cleanupAllCache measures the cache after clearing.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callBack(function, Long.valueOf(CacheUtils.getTotalCacheSize(webView.getContext())));
            }
        });
    }

    public void closeNativeWebview(Object data, Object function) {
        // Data whose text is "{}" or "null" counts as no parameter. On the main thread, a
        // TopWebFragment host closes itself; any other host goes through luaService.closeFragment;
        // if luaService is also null nothing happens. Never answers.
        final String param = data == null ? null : ("{}".equals(data.toString()) || "null".equals(data.toString()) ? null : data.toString());
        BaseApplication.getInstance().postToMain(() -> {
            if (service instanceof TopWebFragment) {
                ((TopWebFragment) service).closeFragment(param);
            } else if (luaService != null) {
                luaService.closeFragment(service, param);
            }

        });
    }

    public void copyText(Object data, Object function) {
        // Null data returns without answering. Clipboard access runs through webView.post, on the
        // UI thread; "text" is only the ClipData label.
        if (data == null)
            return;
        webView.post(() -> {
            ClipboardManager cm = (ClipboardManager) webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", data.toString());
            cm.setPrimaryClip(clip);
            callBack(function, defaultBack);
        });
    }

    public void pasteText(Object data, Object function) {
        // Answers with the first clip item whose text is not empty, then stops. An empty clipboard
        // leaves the page callback unanswered.
        webView.post(() -> {
            ClipboardManager cm = (ClipboardManager) webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData primaryClip = cm.getPrimaryClip();
            if (primaryClip == null) {
                return;
            }
            int itemCount = primaryClip.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                String text = String.valueOf(primaryClip.getItemAt(i).getText());
                if (!TextUtils.isEmpty(text)) {
                    callBack(function, text);
                    return;
                }
            }
        });
    }

    public void downloadFile(Object data, Object function) {
        // Kept as an alias; all the work is in downloadFileV2.
        downloadFileV2(data, function);
    }

    public void downloadFileV2(Object data, Object function) {
        try {
            // Expects {url, overwrite?, type?, enableProgress?}; overwrite defaults to true and
            // enableProgress to false. When type is absent it is guessed from the URL's last path
            // segment, and only the top-level MIME type is kept: a guess of image/png becomes
            // "image".
            JSONObject dataJo = new JSONObject(data.toString());
            String url = dataJo.getString("url");
            boolean overwrite = dataJo.has("overwrite") ? dataJo.getBoolean("overwrite") : true;
            String mime = dataJo.optString("type");
            if (TextUtils.isEmpty(mime)) {
                // lastIndexOf gives -1 when there is no slash, so the whole URL is then used as
                // the file name.
                String fn = url.substring(url.lastIndexOf("/") + 1);
                MediaType mediaType = MediaType.parse(DownLoadTask.guessMimeType(fn));
                mime = mediaType.type();
            }
            boolean enableProgress = dataJo.optBoolean("enableProgress");
            // DownLoadService reports through two callbacks: complete, with the final result
            // posted to the main thread, and onProgress, with interim sizes.
            DownLoadService.getInstance().startDownLoad(url, enableProgress,mime,overwrite, new DownLoadService.DownloadCallBack() {
                @Override
                public void complete(final boolean success, final String filePath, final String url, final String mime) {
                    // The final payload always has complete:true and gets filepath only on
                    // success, for example {result:true,url:...,complete:true,filepath:...}.
                    final JSONObject result = new JSONObject();
                    try {
                        result.put("result", success);
                        result.put("url", url);
                        result.put("complete", true);
                        if (success) {
                            result.put("filepath", filePath);
                        }
                        BaseApplication.getInstance().postToMain(() -> callBack(function, result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        BaseApplication.getInstance().postToMain(() -> callBack(function, defaultFailBack));
                    }
                }

                @Override
                public void onProgress(final long total,
                                       final long current, String url) {
                    // Progress goes out two ways: it is stored on a CompletionHandler through
                    // setProgressData, and it is sent as the downloadFileProgress event through
                    // downPicProgress, so pages using the other callback type still see it.
                    final JSONObject result = new JSONObject();
                    try {
                        result.put("totalSize", total);
                        result.put("url", url);
                        result.put("downloadedSize", current);
                        result.put("complete", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (function instanceof CompletionHandler) {
                        ((CompletionHandler) function).setProgressData(result);
                    }
                    downPicProgress(result);
                }
            });
        } catch (Exception e) {
            // Invalid JSON, a missing url, or a file name whose guessed MIME string does not parse
            // (OkHttp's MediaType.parse returns null, and .type() then throws) all end here with
            // defaultFailBack on the main thread.
            e.printStackTrace();
            BaseApplication.getInstance().postToMain(() -> callBack(function, defaultFailBack));
        }
    }

    public void front() {
        // Called when the page comes to the front: gcContext runs on the shared registry first,
        // then onFronted is fired through both callHandler and callHandlerDs, so pages using
        // either bridge style receive it whatever callType is.
        IValueChange valueChange = this.valueChange;
        if (valueChange != null) {
            valueChange.gcContext();
        }
        if (webView != null) {
            BaseApplication.getInstance().postToMain(() -> {
                webView.callHandler("onFronted", null, null);
                webView.callHandlerDs("onFronted", null, null);
            });
        }
    }

    // 获取app版本号
    public void getAppVersion(Object data, Object function) {
        // Falls back to "1.1.0" if the package lookup throws.
        String versionName = "1.1.0";
        try {
            PackageInfo packageInfo = webView.getContext().getPackageManager().getPackageInfo(webView.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        callBack(function, versionName);
    }

    //    获取存储的电话号码
    public void getCellPhone(Object data, Object function) {
        try {
            // The stored number is returned as is; any exception answers null.
            callBack(function, ShareValueService.getInstance().getCellPhone());
        } catch (Exception e) {
            callBack(function,null);
            e.printStackTrace();
        }
    }

    // 获取显示名称
    public void getDisplayName(Object data, Object function) {
        try {
            // Round-trips the stored display name through Gson into a JSONObject; a failure,
            // including a value that is not a JSON object, answers false rather than null.
            callBack(function, new JSONObject(gson.toJson(ShareValueService.getInstance().getDisplayName())));
        } catch (Exception e) {
            callBack(function,false);
            e.printStackTrace();
        }
    }

    // 获取当前屏幕状态
    public void getCurrentScreenStatus(Object data, Object function) {
        // The web view's context must be an Activity or the cast throws. The display rotation is
        // mapped to names: ROTATION_90 is "landscapeLeft" and ROTATION_270 is "landscapeRight".
        Activity activity = (Activity) webView.getContext();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int orientation = display.getRotation();
        String disName = "";
        switch (orientation) {
            case Surface.ROTATION_0:
                disName = "portrait"; //竖屏
                break;
            case Surface.ROTATION_90:
                disName = "landscapeLeft"; //横屏
                break;
            case Surface.ROTATION_180:
                disName = "portraitUpsideDown"; //竖屏倒置
                break;
            case Surface.ROTATION_270:
                disName = "landscapeRight"; //横屏
                break;
        }
        callBack(function, disName);
    }

    // 根据键返回本地缓存的数据
    public void getSessionValue(Object data, Object function) {
        try {
            // Expects {"key":"..."}. A missing key answers defaultFailBack; invalid JSON or a key
            // that is not a string (ClassCastException) answers null. For example
            // {"key":"userProfile"} returns what refreshUserProfile cached there.
            Map<String,Object> map = gson.fromJson(data.toString(),Map.class);
            if(map.containsKey("key")){
                String key = (String) map.get("key");
                Object result = SessionValueService.getInstance().getSessionValue(key);
                callBack(function,result);
            }else{
                callBack(function,defaultFailBack);
            }
        } catch (Exception e) {
            callBack(function,null);
        }
    }

    public void getUserProfile(Object data, Object function) {
        // Prefers the stored profile, serialized with Gson, with display_name added from its
        // getter because Gson serializes fields only. With no profile, or if that step fails, it
        // answers an empty JSON object built from the empty map.
        HashMap<String, Object> userProfile = new HashMap<>();
        try {
            ProfileBean bean = BaseApplication.getInstance().getProfile2();
            if (bean != null) {
                JSONObject jo = new JSONObject(gson.toJson(bean));
                jo.put("display_name",bean.getDisplay_name());
                callBack(function, jo);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject profile = JsonConverter.toJsonObject(userProfile);
            callBack(function, profile);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void callTelNumber(Object data, Object function) {
        // 拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + data));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webView.getContext().startActivity(intent);
    }

    public void callWXAuth(Object data, Object function) {
        // Copies every top-level key of the JSON data into a map for wxservice.auth. The page is
        // answered only on failure, with "no install" or "param parse error"; the authorization
        // result goes to whatever listener the service currently holds.
        loadWXService();
        Map<String, Object> map = new HashMap<>();
        try {
            if (wxservice.getInstalled() == false) {
                if (function != null) {
                    callBack(function, "no install");
                }
                return;
            }
            JSONObject jo = new JSONObject(data.toString());
            Iterator<String> ite = jo.keys();
            while (ite.hasNext()) {
                String key = ite.next();
                map.put(key, jo.get(key));
            }
            wxservice.auth(map);
        } catch (Exception e) {
            e.printStackTrace();
            if (function != null) {
                callBack(function, "param parse error");
            }
        }
    }

    public void callWXPay(Object data, Object function) {
        // Runs on the main thread. All six keys are required, or getString throws and the page
        // receives "param parse error". The lowercase key timestamp is read and stored as
        // timeStamp; wechatPay reads timeStamp instead. A successful call does not answer here;
        // the result reaches the registered listener.
        loadWXService();
        BaseApplication.getInstance().postToMain(() -> {
            try {
                if (wxservice.getInstalled() == false) {
                    if (function != null) {
                        callBack(function, "no install");
                    }
                    return;
                }
                JSONObject jo = new JSONObject(data.toString());
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("package", jo.getString("package"));
                map.put("nonceStr", jo.getString("nonceStr"));
                map.put("partnerId", jo.getString("partnerId"));
                map.put("prepayId", jo.getString("prepayId"));
                map.put("sign", jo.getString("sign"));
                map.put("timeStamp", jo.getString("timestamp"));

                wxservice.pay(map);
            } catch (Exception e) {
                e.printStackTrace();
                if (function != null) {
                    callBack(function, "param parse error");
                }
            }


        });
    }

    public void isWechatInstalled(Object data, Object function) {
        // Answers the service's installed flag directly.
        loadWXService();
        callBack(function, wxservice.getInstalled());
    }

    // 绑定微信
    public void bindWechat(Object data, Object function) {
        // Asks for scope snsapi_userinfo with a state of the fixed prefix plus a SecureRandom
        // long, which may be negative. It replaces the service's listener: when a non-empty code
        // comes back, WeChatBindingViewModel exchanges it, and only bindSuccess answers the page,
        // with the binding data as JSON.
        loadWXService();
        HashMap<String, Object> map = new HashMap<>();
        map.put("scope", "snsapi_userinfo");
        map.put("state", "mkcommunity" + new SecureRandom().nextLong());
        wxservice.setCallBack(new WeixinService.WeiXinPayCallBack() {
            @Override
            public void beginRequest() {
            }

            @Override
            public void callBack(HashMap<String, Object> result) {
                Object code = result.get("code");
                if (code != null && StringUtils2.isNotEmpty(code.toString())) {
                    WeChatBindingViewModel bindingViewModel = new WeChatBindingViewModel();
                    bindingViewModel.setMContext(webView.getContext());
                    bindingViewModel.setBindCallback(new WeChatBindingViewModel.BindingCallBack() {
                        @Override
                        public void bindSuccess(@Nullable WeChatJsBindingResponse.DataBean bean) {
                            try {
                                JsApiViewModel.this.callBack(function, new JSONObject(gson.toJson(bean)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    bindingViewModel.loginByWeiChat(code.toString());
                }
            }
        });
        // The request goes through WeixinService.Companion.getService() rather than the cached
        // wxservice field.
        WeixinService.Companion.getService().auth(map);
    }

    public void destory() {
    }

    /**
     * Fetches the service once and keeps it in the static field; later calls reuse it.
     */
    private synchronized void loadWXService() {
        if (wxservice == null) {
            wxservice = WeixinService.Companion.getService();
        }
    }

    /**
     * Sends an empty weixinShareListener event when the service starts a request; this override is
     * used when shareToWechat registers this object as the listener.
     */
    @Override
    public void beginRequest() {
        if (webView != null) {
            callJs("weixinShareListener", "{}");
        }
    }

    // 打开浏览器
    public void openBrowser(Object data, Object function) {
        // Null data returns without answering. Data starting with "wechat" launches the installed
        // app for a fixed package through its launcher intent; getLaunchIntentForPackage returns
        // null when that app is absent, which throws and answers defaultFailBack.
        if (data == null) {
            return;
        }
        if (data.toString().startsWith("wechat")) {
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            try {
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ((Activity) webView.getContext()).startActivity(intent);
                callBack(function, defaultBack);
            } catch (Exception e) {
                e.printStackTrace();
                callBack(function, defaultFailBack);
            }
        } else {
            try {
                // Any other text is opened with ACTION_VIEW; when no app handles it, the resulting
                // ActivityNotFoundException answers defaultFailBack.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(data.toString());
                intent.setData(content_url);
                ((Activity) webView.getContext()).startActivity(intent);
                callBack(function, defaultBack);
            } catch (Exception e) {
                callBack(function, defaultFailBack);
                e.printStackTrace();
            }
        }
    }

    public void openExternalUrl(Object data, Object function) {
        // Delegates to AppUtils2.openUrl with the web view's context cast to BaseActivity; never
        // answers.
        AppUtils2.openUrl((BaseActivity) webView.getContext(), data.toString());
    }

    public void openNativeWebview(Object data, Object function) {
        // Opens the URL inside the app on the main thread and answers defaultBack as soon as
        // navigation has been started, without waiting for the page to load.
        BaseApplication.getInstance().postToMain(() -> {
            NavUtils.Companion.openUrl(data.toString());
            callBack(function, defaultBack);
        });
    }

    public void openSchema(Object data, Object function) {
        // Only String data is handled. A URL containing "pdf" anywhere, including in a query
        // string, sets isPdfOpening before dispatch. Never answers.
        BaseApplication.getInstance().postToMain(() -> {
            if (data instanceof String) {
                String url = data.toString();
                if (url.contains("pdf")) {
                    BaseApplication.getInstance().isPdfOpening = true;
                }
                MKCPageDispatchManager.INSTANCE.dealNav(url, null);
            }
        });
    }


    // 判断是否能打开浏览器
    public void canOpenBrowser(Object data, Object function) {
        // Answers whether any activity resolves ACTION_VIEW for the URI; with null data it checks
        // a fixed https URL, which amounts to asking whether a browser exists. On Android 11 and
        // later, package-visibility rules can hide apps from queryIntentActivities unless the
        // manifest declares matching queries.
        Uri uri = null;
        Intent intent = null;
        if (data != null) {
            uri = Uri.parse(data.toString());
        } else {
            uri = Uri.parse("https://www.shop.example/");
        }
        intent = new Intent(Intent.ACTION_VIEW, uri);
        if (webView.getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            callBack(function, true);
        } else {
            callBack(function, false);
        }
    }

    // 根据键返回本地存储的数据
    public void getStorageValue(Object data, Object function) {
        // Same contract as getSessionValue but reads the storage service: a missing key answers
        // defaultFailBack, and invalid input answers null.
        try {
            Map<String,Object> map = gson.fromJson(data.toString(),Map.class);
            if(map.containsKey("key")){
                String key = (String) map.get("key");
                Object result = StorageValueService.getInstance().getStorageValue(key);
                callBack(function,result);
            }else{
                callBack(function,defaultFailBack);
            }
        } catch (Exception e) {
            callBack(function,null);
        }
    }

    public void getPageStack(Object data,Object function){
        // Serializes StackService's list with Gson into a JSONArray; a JSONException leaves the
        // callback unanswered.
        StackService service = StackService.Companion.getInstance();
        List<StackNode> list = service.getStack();
        try {
            String json = gson.toJson(list);
            callBack(function,new JSONArray(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 根据键设置会话数据
    public void setSessionValue(Object data, Object function) {
        // Needs both key and value, and the value is cast to String. {"key":"a","value":"1"}
        // returns the service's result, while {"key":"a","value":1} arrives as a Double, fails the
        // cast and answers false.
        try {
            Map<String, Object> map = gson.fromJson(data.toString(), Map.class);
            if (map.containsKey("key") && map.containsKey("value")) {
                String key = (String) map.get("key");
                Object result = SessionValueService.getInstance().setSessionValue(key, (String) map.get("value"));
                callBack(function, result);
            } else {
                callBack(function, defaultFailBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, false);
        }
    }

    // 设置显示名称
    public void setDisplayName(Object data, Object function) {
        // Null data still answers true without changing anything; a decoding or service failure
        // answers false.
        try {
            if (data != null) {

                HashMap<Object, Object> param = gson.fromJson(data.toString(), HashMap.class);
                ShareValueService.getInstance().setDisplayName(param);
            }
            callBack(function, true);
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, false);
        }

    }

    //    设置存储电话号码
    public void setCellPhone(Object data, Object function) {
        // Null data answers false. An exception is only logged and leaves the callback unanswered.
        try {
            boolean result = false;
            if (data != null) {
                result = ShareValueService.getInstance().setCellPhone(data.toString());
            }
            callBack(function, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHomeComplete(Object data, Object function) {
        // Broadcasts home_complete and answers true without waiting for any receiver.
        webView.getContext().sendBroadcast(new Intent("home_complete"));
        callBack(function, true);
    }

    public void setLoginUserName(Object data, Object function) {
        // data is decoded with Gson as a JSON string value; a decoding failure answers false,
        // otherwise the service's result is returned.
        try {
            String userName = gson.fromJson(data.toString(), String.class);
            callBack(function, ShareValueService.getInstance().setLoginUserName(userName));
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, false);
        }
    }

    public void setNavigationBar(final Object data, Object function) {
        // On the main thread, a TopWebFragment host gets the decoded navigation bar model. The
        // page is always answered with null, even when nothing was applied.
        BaseApplication.getInstance().postToMain(() -> {
            if (service instanceof TopWebFragment && data != null) {
                JsNavigationBarModel model = gson.fromJson(data.toString(), JsNavigationBarModel.class);
                ((TopWebFragment) service).setNavigationBar(model);

            }
            callBack(function, null);
        });

    }

    // 设置 H5 是否自己管理软键盘事件
    public void openAutoResize(Object data,Object function){
        // Only the exact text "true" binds the web view to WebSoftInputAdjuster so the page
        // handles the soft keyboard itself; anything else unbinds it. SoftInputAdjuster is unbound
        // in both cases, so it never acts alongside the web adjuster for this page.
        if(data != null && "true".equals(data.toString())){
            WebSoftInputAdjuster.bindWebView(webView);
        }else{
            WebSoftInputAdjuster.bindWebView(null);
        }
        SoftInputAdjuster.bindView(null);
        callBack(function,defaultBack);
    }

    public void setOpaque(Object data, Object callback) {
        // Returns without answering when data is null or no listener has been set. The opaque key
        // defaults to true when absent; invalid JSON answers defaultFailBack.
        if (data == null || opaqueListener == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            final boolean opaque = jsonObject.has("opaque") ? jsonObject.getBoolean("opaque") : true;
            BaseApplication.getInstance().postToMain(new Runnable() {
                public void run() {
                    opaqueListener.setOpaque(opaque);
                    callBack(callback, defaultBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack(callback, defaultFailBack);
        }
    }

    public void setOpaqueListener(TopWebFragment.OpaqueListener opaqueListener) {
        // Must be called before setOpaque can have any effect.
        this.opaqueListener = opaqueListener;
    }

    public void setTabbarHidden(Object data, Object function) {
        // Only acknowledges with defaultBack on the UI thread; data is not read.
        try {
            webView.post(() -> callBack(function, defaultBack));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWebViewId(Object data, Object function) {
        // The page id is set only on a TopWebFragment host; null is answered in every case.
        if (service instanceof TopWebFragment && data != null) {
            ((TopWebFragment) service).setPageId(data.toString());
        }
        callBack(function, null);
    }

    // 发送短信
    public void sms(Object data, Object function) {
        // Builds an ACTION_SENDTO intent. phone may be a string or an array; array entries are
        // joined with commas, so ["1","2"] becomes smsto:1,2. text goes into sms_body. Never
        // answers.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            if (data.toString().contains("phone")) {
                Object phoneObj = jsonObject.get("phone");
                String phoneStr = "";
                if (phoneObj != null) {
                    if (phoneObj instanceof JSONArray) {
                        int size = ((JSONArray) phoneObj).length();
                        for (int i = 0; i < size; i++) {
                            phoneStr += ((JSONArray) phoneObj).getString(i);
                            phoneStr += ",";
                        }
                        // Removes the comma added after the last array entry.
                        if (phoneStr.endsWith(",")) {
                            phoneStr = phoneStr.substring(0, phoneStr.length() - 1);
                        }
                    } else {
                        phoneStr = phoneObj.toString();
                    }
                }
                if (!TextUtils.isEmpty(phoneStr)) {
                    intent.setData(Uri.parse("smsto:" + phoneStr));
                }
            } else {
                intent.setData(Uri.parse("smsto:"));
            }
            intent.putExtra("sms_body", jsonObject.optString("text"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity is started even when parsing failed, in which case the intent has no data
        // URI.
        webView.getContext().startActivity(intent);
    }

    // 保存本地缓存键值
    public void setStorageValue(Object data, Object function) {
        // Same contract as setSessionValue for the storage service: both keys required, the value
        // must be a string, and a failure answers false.
        try{
            Map<String,Object> map = gson.fromJson(data.toString(),Map.class);
            if(map.containsKey("key") && map.containsKey("value")){
                String key = (String) map.get("key");
                Object result = StorageValueService.getInstance().setStorageValue(key,(String)map.get("value"));
                callBack(function,result);
            }else{
                callBack(function,defaultFailBack);
            }
        }catch (Exception e){
            e.printStackTrace();
            callBack(function,false);
        }

    }

    public void setPageStack(Object data,Object function){
        // Replaces the whole stack with the decoded list; the TypeToken keeps the element type so
        // entries become StackNode objects, not maps. Null data answers null without changes; a
        // decoding error leaves the callback unanswered.
        try {
            if(data != null){
                List<StackNode> list = gson.fromJson(data.toString(),new TypeToken<List<StackNode>>(){}.getType());
                StackService service = StackService.Companion.getInstance();
                service.setStack(list);
            }
            callBack(function,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLuaApp(Object data, Object function) {
        // On the main thread, decodes data as a map and hands it to BootstrapActivity.gotoCap,
        // then answers null.
        BaseApplication.getInstance().postToMain(new Runnable() {
            public void run() {
                Map<String,Object> map = gson.fromJson(data.toString(),Map.class);
                if(map != null){
                    BootstrapActivity.gotoCap(map);
                }

                callBack(function, null);
            }
        });
    }

    public void startBusy(Object data, Object function) {
        // Shows the loading dialog; never answers.
        BaseApplication.getInstance().postToMain(() -> showDialog());
    }

    public void stopBusy(Object data, Object function) {
        // Hides the loading dialog; never answers.
        BaseApplication.getInstance().postToMain(() -> closeDialog());
    }

    /**
     * Callers already post to the main thread and this posts again, so the dialog work runs one
     * message later. synchronized only covers the posting; the dialog field itself is read and
     * written only inside main-thread runnables.
     */
    public synchronized void showDialog() {
        BaseApplication.getInstance().postToMain(new Runnable() {
            public void run() {
                if (dialog == null) {
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(webView.getContext());
                    dialog = builder.create();
                }

                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * The dialog is set to null after dismiss so the next showDialog builds a new one; a dialog
     * that exists but is not showing is left unchanged.
     */
    public synchronized void closeDialog() {
        BaseApplication.getInstance().postToMain(new Runnable() {
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

    }

    public void trackBehaviorLogs(Object data,Object function){
        // Copies the decoded log map without null values and passes it to
        // MKCBehaviorLogService.trackLegacyEvent, then answers defaultBack. Invalid JSON throws
        // out of the handler without an answer.
        TraceBean bean =  new TraceBean(gson.fromJson(data.toString(),Map.class));
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> log = bean.getLog();
        if(log != null){
            for(Map.Entry<String, Object> item:log.entrySet()){
                Object value = item.getValue();
                if(value != null){
                    params.put(item.getKey(), value);
                }
            }
        }
        MKCBehaviorLogService.trackLegacyEvent(params);
        callBack(function,defaultBack);
    }

    public void trackState(Object data,Object function){
        // Only checks for a state key and answers {result:true} or {result:false}; the values are
        // not recorded here.
        Map<String,Object> params = gson.fromJson(data.toString(),Map.class);
        try {
            JSONObject json = new JSONObject();
            if(params.containsKey("state")){

                json.put("result",true);
            }else{
                json.put("result",false);
            }
            callBack(function,json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackAction(Object data,Object function){
        // Same as trackState but checks for an action key.
        Map<String,Object> params = gson.fromJson(data.toString(),Map.class);
        JSONObject json = new JSONObject();
        try {
            if(params.containsKey("action")){
                json.put("result",true);
            }else{
                json.put("result",false);
            }
            callBack(function,json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void callKeepScreenOn(Object data, Object function) {
        // data is compared to "keep" and "cancel"; other values do nothing. FLAG_KEEP_SCREEN_ON
        // only holds while this window is visible. Never answers.
        if (data.equals("keep")) {
            //保持常亮
            ((Activity) webView.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (data.equals("cancel")) {
            //取消保持常亮
            ((Activity) webView.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void audioRecorder(Object data, Object function) {
        String type = (String) data;
        // "start" answers with the recorder's result unchanged; "stop" wraps its result in a
        // JSONObject first. Other values do nothing. The web view's context must be a
        // BaseActivity.
        if (data.equals("start")) {
            BaseActivity activity = (BaseActivity) webView.getContext();
            AudioManager.INSTANCE.startRecord(activity, (req -> {
                callBack(function, req);
                return null;
            }));
        } else if (data.equals("stop")) {
            AudioManager.INSTANCE.stopRecord(true, (req -> {
                callBack(function, new JSONObject(req));
                return null;
            }));
        }

    }
    public void getLocation(Object data, Object function) {
        // The location result is wrapped in a JSONObject before answering; rootView is passed
        // along and is null unless the third constructor was used.
        BaseActivity activity = (BaseActivity) webView.getContext();
        LocationManager.INSTANCE.getLocation(webView, rootView, activity, (req -> {
            callBack(function, new JSONObject(req));
            return null;
        }));
    }

    public void shareLocalFile(Object data, Object function) {
        // Shares an app file through FileProvider with authority packageName + ".fileprovider",
        // which must match the manifest provider or getUriForFile throws IllegalArgumentException.
        // The MIME type comes from the file extension, and toString keeps the full type such as
        // image/png, unlike downloadFileV2, which keeps only the top part.
        if (data != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String filepath = data.toString();
            String fn = filepath.substring(filepath.lastIndexOf("/") + 1);
            // type 由文件后缀决定,而非 content-type
            MediaType mediaType = MediaType.parse(DownLoadTask.guessMimeType(fn));
            String mime = mediaType.toString();
            shareIntent.setType(mime);
            File file = new File(filepath);

            Uri uri = FileProvider.getUriForFile(webView.getContext(), BaseApplication.getInstance().getPackageName() + ".fileprovider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            ((Activity) webView.getContext()).startActivity(Intent.createChooser(shareIntent, "分享"));
            callBack(function, defaultBack);
        }
    }

    public void shareRemoteFile(Object data, Object function) {
        // Two paths. A file ending in .mp4 asks for the storage-save permission group and, once
        // granted, downloads url on a new thread, answering true right after starting the download
        // rather than when it ends. Any other request needs a url starting with "http" (otherwise
        // false) and is handed to FileShareTask.
        if (data != null) {
            try {
                HashMap<String, Object> param = gson.fromJson(data.toString(), HashMap.class);
                if (param.containsKey("file") && param.get("file").toString().endsWith(".mp4")) {
                    // Permission explanation popup, scheduled 300 ms after the request only when
                    // the group is not yet granted; the denial and grant paths dismiss it.
                    Runnable checkRun = new Runnable() {
                        @Override
                        public void run() {
                            AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), webView,
                                    (BaseActivity) webView.getContext(),
                                    ((BaseActivity) webView.getContext()).getResources(),
                                    rootView);
                        }
                    };
                    // Timestamp used to detect an immediate don't-ask-again denial: when the
                    // answer arrives within 200 ms the system returned without showing its dialog,
                    // as it does for permanently denied permissions, so the app shows its own
                    // storage tip.
                    long currentTime = System.currentTimeMillis();
                    if (!PermissionUtils.isGroupGranted(webView.getContext(), PermissionUtils.storageSaveRequestCode)) {
                        webView.postDelayed(checkRun, 300);
                    }
                    ((BaseActivity) webView.getContext()).requestUsePermissions(new BaseActivity.PermissionListener() {
                        @Override
                        public void onPermissionDenied() {
                            super.onPermissionDenied();
                            AppUtils2.dismissPopupDelayed(webView);
                            webView.post(() -> callBack(function, false));
                        }

                        @Override
                        public void onPermissionDeniedWithDoNotAskAgain() {
                            super.onPermissionDeniedWithDoNotAskAgain();
                            // Removing the pending runnable stops the explanation popup from
                            // appearing after the request has already been answered.
                            webView.removeCallbacks(checkRun);
                            AppUtils2.dismissPopupDelayed(webView);
                            webView.post(() -> callBack(function, false));
                            if (System.currentTimeMillis() - currentTime < 200) {
                                BaseApplication.getInstance().getCurrentActivity().permissionDenied(ResIds.storagePermissionTip, false);
                            }
                        }

                        @Override
                        public void onPermissionGranted() {
                            AppUtils2.dismissPopupDelayed(webView);
                            new Thread() {
                                public void run() {
                                    new RemoteFileDownloader().download(param.get("url").toString());
                                }
                            }.start();
                            webView.post(() -> callBack(function, true));
                        }
                    }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageSaveRequestCode)));
                    return;
                }
                String url;
                if (param.containsKey("url") && param.get("url") != null) {
                    url = param.get("url").toString();
                } else {
                    url = "";
                }
                if (!url.startsWith("http")) {
                    webView.post(() -> callBack(function, false));
                    return;
                }
                // The worker receives this bridge, the URL, the whole parameter map and the page
                // callback, so it can answer the page itself.
                new FileShareTask(this, url, param, function).start();
            } catch (Exception e) {
                e.printStackTrace();
                View view = this.webView;
                if (view != null) {
                    view.post(() -> callBack(function, false));
                }
            }
        }
    }


    // 分享
    public void share(Object data, Object function) {
        // Order of precedence: text, then image, then imageData; only the first non-empty one is
        // shared. Null data returns without answering. When none is present, the page gets result
        // false with a message naming the supported kinds.
        if (data == null)
            return;
        try {
            JSONObject dataJo = new JSONObject(data.toString());
            String text = null;
            String imageUrl = null;
            String base64Data = null;//base64图片

            //支持 text image base64data
            if (dataJo.has("text"))
                text = dataJo.getString("text");
            if (dataJo.has("image"))
                imageUrl = dataJo.getString("image");
            if (dataJo.has("imageData"))
                base64Data = dataJo.getString("imageData");

            final AppCompatActivity activity = (AppCompatActivity) webView.getContext();

            if (StringUtils2.isNotEmpty(text)) {
                ShareUtils.shareText(activity, text);
                callBack(function, defaultBack);
            } else if (StringUtils2.isNotEmpty(imageUrl)) {
                //支持 图片url 和 本地图片路径
                if (imageUrl.startsWith("http")) {
                    final String url = imageUrl;
                    final MutableLiveData<File> liveData = new MutableLiveData<File>();
                    liveData.observe(activity, new androidx.lifecycle.Observer<File>() {
                        @Override
                        public void onChanged(@Nullable File file) {
                            if (file != null) {
                                ShareUtils.shareFile(activity, file.getAbsolutePath());
                                callBack(function, defaultBack);
                            } else {
                                callBack(function, defaultFailBack);
                            }
                        }
                    });
                    new Thread(() -> {
                        try {
                            File file = ImageFileUtils.getCachedImageFile(activity, url);
                            liveData.postValue(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            liveData.postValue(null);
                        }
                    }).start();

                } else {
                    // Anything not starting with "http" is taken as a local file path and shared
                    // directly.
                    ShareUtils.shareFile(activity, imageUrl);
                    callBack(function, defaultBack);
                }
            } else if (StringUtils2.isNotEmpty(base64Data)) {
                //base64 图片数据
                Bitmap base64Img = MediaSaver.decodeBase64Image(base64Data);
                File base64ImageFile = new File(BaseApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "base64-" + System.currentTimeMillis() + "." + ImageFileUtils.getBase64ImageType(base64Data));
                if (!base64ImageFile.getParentFile().exists()) {
                    base64ImageFile.getParentFile().mkdirs();
                }
                ImageFileUtils.saveBitmapIfAbsent(base64Img, base64ImageFile);

                ShareUtils.shareFile(activity, base64ImageFile.getAbsolutePath());
                callBack(function, defaultBack);

            } else {
                callBack(function, new JSONObject().put("result", false).put("message", "不支持的分享类型;该方法只支持text，image，base64data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, defaultFailBack);
        }
    }

    // 获取已安装的地图应用
    public void getInstalledMaps(Object data,Object function){
        try {
            // Answers {result:true, maps:[...]} with the names of installed map apps; any failure
            // answers defaultFailBack.
            ArrayList<String> installed = AppUtils2.getInstalledMapApps((BaseActivity) webView.getContext());
            JSONObject jo = new JSONObject();
            jo.put("result", true);
            jo.put("maps",  new JSONArray(installed));
            callBack(function,jo);
        } catch (Exception e) {
            callBack(function,defaultFailBack);
        }
    }

    // 检查权限
    public void checkPermission(Object data, Object function) {
        // Supports "camera", "audio" and "notification"; any other value answers false.
        // Notifications are checked with NotificationManagerCompat.areNotificationsEnabled rather
        // than as a runtime permission. data must be a String, because of the cast.
        String permissionStr = (String)data;
        Boolean isOpen = false;
        if ("camera".equals(data.toString())) {
            //相机权限
            isOpen = PermissionUtils.arePermissionsGranted(webView.getContext(), Manifest.permission.CAMERA);
        } else if ("audio".equals(data.toString())) {
            isOpen = PermissionUtils.arePermissionsGranted(webView.getContext(), Manifest.permission.RECORD_AUDIO);
        } else if ("notification".equals(data.toString())) {
            isOpen = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
        }
        callBack(function, isOpen);
    }

    // 发送短信
    public void callSmsNumber(Object data, Object function) {
        // Reads keys number and message; missing keys become empty strings through optString.
        // Never answers.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            intent.setData(Uri.parse("smsto:" + jsonObject.optString("number")));
            intent.putExtra("sms_body", jsonObject.optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.getContext().startActivity(intent);
    }

    // 微信支付
    public void wechatPay(Object data,Object function){
        // Null data answers null. A callback is registered on the service that forwards the
        // payment result map as JSON. The JSON must contain timeStamp with a capital S; a missing
        // key is caught and falls through to answer null.
        loadWXService();
        if(data != null) {
            if (wxservice.getInstalled() == false) {
                if (function != null) {
                    callBack(function, "no install");
                }
                return;
            }
            try {
                JSONObject jo = new JSONObject(data.toString());
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("package", jo.getString("package"));
                map.put("nonceStr", jo.getString("nonceStr"));
                map.put("partnerId", jo.getString("partnerId"));
                map.put("prepayId",jo.getString("prepayId"));
                map.put("sign", jo.getString("sign"));
                map.put("timeStamp", jo.getString("timeStamp"));

                WeixinService.Companion companion = WeixinService.Companion;
                companion.getService().setCallBack(new WeixinService.WeiXinPayCallBack() {
                    @Override
                    public void beginRequest() {

                    }

                    @Override
                    public void callBack(@NotNull HashMap<String, Object> stringObjectHashMap) {
                        try {
                            JsApiViewModel.this.callBack(function, JsonConverter.toJsonObject(stringObjectHashMap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                companion.getService().pay(map);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callBack(function,null);
    }

    public void setAllowRotateScreen(Object data,Object function){
        try {
            // isSupport true unlocks rotation with FULL_USER, which follows the sensor within the
            // user's rotation setting. false locks to the current orientation, so a page that is
            // landscape now stays landscape. The flag is also copied into
            // BaseApplication.isFirstRun and the TopWebFragment host. Never answers.
            JSONObject jo = new JSONObject(data.toString());
            boolean isSupport = jo.getBoolean("isSupport");
            Activity activity = (Activity)webView.getContext();

            BaseApplication.isFirstRun = isSupport;

            if(service instanceof TopWebFragment){
                ((TopWebFragment) service).setAllowRotateScreenByH5(isSupport);
            }
            if (isSupport) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            }else {
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setFullScreen(Object data, Object function) {
        // Registers the host fragment's sensor listener and forces landscape unless the
        // configuration already is landscape. Never answers.
        Activity activity = (Activity)webView.getContext();

        if(service instanceof TopWebFragment){
            ((TopWebFragment) service).registerSensorManager(webView.getContext());

        }
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void resetToPortraitScreen(Object data, Object function){
        // Acts only when the requested orientation is exactly SCREEN_ORIENTATION_LANDSCAPE, the
        // value setFullScreen sets; sensor or user landscape modes are left alone.
        Activity activity = (Activity)webView.getContext();

        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // 判断微信是否安装
    public void callIsWXInstalled(Object data, Object function) {
        // Same as isWechatInstalled.
        loadWXService();
        callBack(function, wxservice.getInstalled());
    }

    //打开微信小程序
    public void launchMiniProgram(Object data, Object function) {
        // Null data does nothing and never answers. Otherwise the service's listener is replaced,
        // and the result map is sent back as JSON.
        loadWXService();
        if(data != null){
            HashMap<String, Object> map = gson.fromJson(data.toString(),HashMap.class);
            wxservice.setCallBack(new WeixinService.WeiXinPayCallBack() {
                @Override
                public void beginRequest() {
                }

                @Override
                public void callBack(@NotNull HashMap<String, Object> stringObjectHashMap) {
                    try {
                        webView.post(() -> {
                            ARouter.getInstance().build("/main/DashboardActivity")
                                    .withBoolean("isLogin", true);
                        });
                        JSONObject jo = new JSONObject(gson.toJson(stringObjectHashMap));
                        JsApiViewModel.this.callBack(function, jo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            wxservice.launchMiniProgram(map);
        }
    }

    // 微信分享
    public void shareToWechat(Object data, Object function) {
        // Copies every top-level key into map; null or invalid data leaves it empty, and then
        // nothing happens and nothing is answered. The share itself runs on a new thread, which
        // registers this object as the service's listener, so the real share outcome reaches the
        // page as a weixinShareListener event while function only gets null.
        loadWXService();
        final Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jo = new JSONObject(data.toString());
            Iterator<String> ite = jo.keys();
            while (ite.hasNext()) {
                String key = ite.next();
                map.put(key, jo.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (map.size() > 0) {
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        if (wxservice.getInstalled() == false) {
                            if (function != null) {
                                callBack(function, "no install");
                            }
                            return;
                        }
                        wxservice.share(map);
                        wxservice.setCallBack(JsApiViewModel.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (function != null) {
                            callBack(function, "param parse error");
                        }
                    }
                    BaseApplication.getInstance().postToMain(() -> callBack(function, null));
                }
            };

            // Decides whether a custom thumbnail is built before sharing. The thread starts at
            // once when the app is initialized, when thumbnail_use_ecard is present and not
            // "true", or when mediatype is not "program". For example mediatype "program",
            // thumbnail_use_ecard absent and a String thumbnail URL takes the Glide branch below.
            if (AppConfig.INSTANCE.isInitialized()) {
                thread.start();
            } else if (map.containsKey("thumbnail_use_ecard") && !"true".equals(String.valueOf(map.get("thumbnail_use_ecard")))) {
                // 不使用e名片缩略图功能
                thread.start();
            } else if (!"program".equals(map.get("mediatype"))) {
                // 非小程序分享，无需定制缩略图
                thread.start();
            } else if (map.get("thumbnail") instanceof String) {
                // 使用e名片定制缩略图
                RequestOptions requestOptions = new RequestOptions();
                // Glide caches the decoded resource on disk and uses the error placeholder on
                // failure; the thread starts only from the generateThumbnail callback.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(DrawableIds.errorPlaceholder);

                Glide.with(webView.getContext())
                        .setDefaultRequestOptions(requestOptions)
                        .asBitmap()
                        .load(map.get("thumbnail"))
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Compares the current activity's package with a fixed package
                                // name. When they match, the ecard info supplies the name
                                // (nickname, else last name plus first name) and the avatar;
                                // otherwise the stored profile supplies the name and no avatar is
                                // used.
                                boolean isMailApp = "com.hp.torderio".equals(BaseApplication.getInstance().getCurrentActivity().getPackageName());
                                if (isMailApp) {
                                    ECardResponse.EcardBaseInfoBean ecardInfo = BaseApplication.getInstance().getEcardInfo();
                                    if (ecardInfo != null) {
                                        String displayName = ecardInfo.getNickName();
                                        if (TextUtils.isEmpty(displayName)) {
                                            displayName = ecardInfo.getLastName() + ecardInfo.getFirstName();
                                        }
                                        String avatarUrl = ecardInfo.getHeadImageUrl();
                                        String text = map.containsKey("thumbnail_use_ecard_tip") ? String.valueOf(map.get("thumbnail_use_ecard_tip")) : "";

                                        // A null result keeps the original thumbnail value; in
                                        // either case the share thread starts from this callback.
                                        GetThumbDataUtil.INSTANCE.generateThumbnail(webView.getContext(), displayName, text, avatarUrl, "", resource, "", "", "", it -> {
                                            if (it != null) {
                                                map.put("thumbnail", it);
                                            }
                                            thread.start();
                                        });

                                    }
                                } else {
                                    ProfileBean profileBean = BaseApplication.getInstance().getProfile2();
                                    if (profileBean != null) {
                                        String displayName = profileBean.getDisplay_name();
                                        if (TextUtils.isEmpty(displayName)) {
                                            displayName = profileBean.getLast_name() + profileBean.getFirst_name();
                                        }
                                        String text = map.containsKey("thumbnail_use_ecard_tip") ? String.valueOf(map.get("thumbnail_use_ecard_tip")) : "";

                                        GetThumbDataUtil.INSTANCE.generateThumbnail(webView.getContext(), displayName, text, "", "", resource, "", "", "", it -> {
                                            if (it != null) {
                                                map.put("thumbnail", it);
                                            }
                                            thread.start();
                                        });
                                    }
                                }
                                return false;
                            }
                        }).submit();

            }
        }
    }

    public void speechText(Object data, Object function) {
        // Null data returns without answering; any other data answers defaultBack.
        if (data == null) {
            return;
        }
        switch (data.toString()) {
            case "start":
                break;
            case "stop":
                break;
            default:
                break;
        }
        callBack(function, defaultBack);
    }

    // 下载进度回调给 H5
    public void downPicProgress(JSONObject jsonObject) {
        // Posts callJs to the main thread because the WebView must be driven from its UI thread,
        // and this method is reached from the download progress callback.
        if (webView != null) {
            try {
                BaseApplication.getInstance().postToMain(() ->  callJs("downloadFileProgress", jsonObject));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void getSharedValue(Object data, Object function){
        try{
            // The whole decoded map is passed to the share service as the query, and the result
            // goes back after a Gson round trip; any failure answers null.
            Map<String,Object> value = gson.fromJson(data.toString(),Map.class);
            JSONObject json = new JSONObject(gson.toJson(ShareValueService.getInstance().getSharedValue(value)));
            callBack(function,json);
        }catch (Exception e){
            callBack(function,null);
        }

    }

    public void setSharedValue(Object data, Object function) {
        try{
            // Passes the decoded map to the share service and answers its boolean result; a
            // failure answers false.
            Map<String,Object> value = gson.fromJson(data.toString(),Map.class);
            boolean result = ShareValueService.getInstance().setSharedValue(value);
            callBack(function,result);
        }catch (Exception  e){
            e.printStackTrace();
            callBack(function,false);
        }
    }

    public void getSettings(Object data, Object function){
        try{
            // The environment codes are upper-cased. A CheckUpdateRequest built with no arguments
            // is embedded as the device description, so the page sees its default field values.
            // app_name is a fixed string. A failure leaves the callback unanswered.
            SystemSettingInfo info = new SystemSettingInfo();
            MKCSettings config = MKCSettings.INSTANCE;
            info.device_id = config.getDeviceId();
            info.env = config.getEnvironmentCode().toUpperCase();
            info.env_real = config.getRawEnvironmentCode().toUpperCase();
            info.multi = config.getMulti();

            CheckUpdateRequest updateRequest = new CheckUpdateRequest();
            info.device = updateRequest;
            info.app_name = "mkcecollegecn";
            info.debug = config.getDebug();
            info.subsidiary = config.getSubsidiary();
            info.x_subsidiary = config.getX_subsidiary();
            info.lang = config.getLang();

            JSONObject json = new JSONObject(gson.toJson(info));

            callBack(function,json);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void getSafearea(Object data, Object function) {
        try {
            JSONObject jo = new JSONObject();

            // The status bar height is converted from pixels to dp by dividing by density: 72 px
            // at density 3.0 gives 24.0. A zero density is replaced by 1, because float division
            // would otherwise give Infinity. The bottom, left and right insets are always 0.
            float scale = webView.getContext().getResources().getDisplayMetrics().density;
            if (scale == 0)
                scale = 1;

            //获取顶部状态栏高度
            float top = ImmersionBar.getStatusBarHeight((Activity) webView.getContext());
            jo.put("top", top / scale);
            jo.put("bottom", 0);
            jo.put("left", 0);
            jo.put("right", 0);

            callBack(function, jo);
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, defaultFailBack);
        }
    }

    public void setCurrentLangCode(Object data, Object function) {
        // data must be a String, because of the casts. On code 200 the code is saved in prefs
        // under locale_select_index and in MKCSettings. The page gets defaultBack for 200,
        // defaultFailBack for any other code, and null on request error.
        String langCode = (String)data;
        LanguageUtils.Companion.setUserLanguage(data.toString()).subscribe(new CObserver<SetUserLanguageResponse>(){
            @Override
            public void onNext(@NonNull SetUserLanguageResponse setUserLanguageResponse) {
                if(setUserLanguageResponse.getCode() == 200){
                    SharedPrefsUtils.putString("locale_select_index",(String)data);
                    MKCSettings.INSTANCE.setLang((String)data);
                }
                callBack(function, setUserLanguageResponse.getCode() == 200 ? defaultBack : defaultFailBack);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                callBack(function, null);
            }

        });
    }

    public void laterCall() {
        // Answers the parked callback only when both it and BaseApplication.jsCallBackData are
        // set, then clears both in every case, so a parked callback is answered at most once. For
        // example publishTextTopic parks with data preset to defaultFailBack; if nothing replaces
        // the data, the page receives {result:false}.
        if (lazyCallFunction != null && BaseApplication.jsCallBackData != null) {
            callBack(lazyCallFunction, BaseApplication.jsCallBackData);
        }
        lazyCallFunction = null;
        BaseApplication.jsCallBackData = null;
    }

    public void logout(Object data, Object function) {
        // Starts the logout flow; never answers.
        jumpLogin();
    }

    private void jumpLogin() {
        // All steps run on the main thread: notifications are cancelled, session storage and
        // stored profiles are cleared, the welcome-page flag is set, and the dashboard is opened
        // with a logout or login action depending on initialization. The uninitialized branch also
        // sets isCrashReported and locks the app.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                NotificationUtils.cancelAll();
                PrefsUtils.getSessionStorage().clear();
                //清除本地存储的ProfileBean
                AppDatabase.Companion.getInstance().profileDao().clearAll();
                // DriverManager.println writes only when a JDBC log writer has been set.
                DriverManager.println("jumpLogin==");
                BaseApplication.isWelcomePage = true;
                //重置首页，显示登录页
                if (AppConfig.INSTANCE.isInitialized()) {
                    ARouter.getInstance().build("/main/DashboardActivity")
                            .withBoolean("showAd", false)
                            .withAction("com.dashboard.logout.rc")
                            .navigation();
                    AppUtils2.init();
                } else {
                    BaseApplication.isCrashReported = true;
                    ARouter.getInstance().build("/main/DashboardActivity")
                            .withAction("com.dashboard.login")
                            .navigation();
                    AppUtils2.init();
                    BaseApplication.getInstance().setLocked(true);
                }
            }
        });

    }

    /**
     * Needs the storage permission group. Once it is granted, a worker thread builds an internal
     * publish URL with publishtype=1; back on the main thread the URL is opened, function is
     * parked, and jsCallBackData is preset to defaultFailBack. Denial answers defaultFailBack.
     * Null data does nothing.
     */
    public void publishImageTopic(Object data, Object function) {
        if(data != null){
            Runnable checkRun = new Runnable() {
                @Override
                public void run() {
                    AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(),webView,
                            (BaseActivity)webView.getContext(),
                            ((BaseActivity)webView.getContext()).getResources(),
                            rootView);
                }
            };
            if(!PermissionUtils.isGroupGranted(webView.getContext(), PermissionUtils.storageRequestCode)){
                JsApiViewModel.this.webView.postDelayed(checkRun,300);
            }

            ((BaseActivity)webView.getContext()).requestUsePermissions(new BaseActivity.PermissionListener() {

                @Override
                public void onPermissionGranted() {

                    AppUtils2.dismissPopupDelayed(webView);
                    new Thread() {
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(data.toString());
                                // title and license are URL-encoded; topic_tag_list is appended as
                                // the array's JSON text, or "null" when absent. For example id "7"
                                // and title "a b" give ...topicid=7&title=a+b&topic_tag_list=null,
                                // since URLEncoder writes a space as +.
                                String jumpUrl = "mk:///Native?module=publish&publishtype=1&topicid="+jo.optString("id")+"&title="+URLEncoder.encode(jo.optString("title"))+"&topic_tag_list="+jo.optJSONArray("topic_tag_list");
                                if (jo.has("license")) {
                                    jumpUrl = jumpUrl + "&license=" + URLEncoder.encode(jo.optString("license"));
                                }

                                String finalJumpUrl = jumpUrl;
                                BaseApplication.getInstance().postToMain(()->{
                                    NavUtils.Companion.openUrl(finalJumpUrl);
                                    lazyCallFunction = function;
                                    BaseApplication.jsCallBackData = defaultFailBack;
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseApplication.getInstance().postToMain(()->{
                                    callBack(function, defaultFailBack);
                                });
                            }
                        }
                    }.start();

                }

                @Override
                public void onPermissionDenied() {
                    super.onPermissionDenied();
                    AppUtils2.dismissPopupDelayed(webView);
                    try {
                        BaseApplication.getInstance().postToMain(()->{
                            callBack(function, defaultFailBack);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain();
                    webView.removeCallbacks(checkRun);
                    AppUtils2.dismissPopupDelayed(webView);
                    try {
                        BaseApplication.getInstance().postToMain(()->{
                            callBack(function, defaultFailBack);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageRequestCode)));
        }
    }


    /**
     * Same permission, parking and preset-failure flow as publishImageTopic, with publishtype=2.
     */
    public void publishVideoTopic(Object data, Object function) {
        if(data != null){
            Runnable checkRun = new Runnable() {
                @Override
                public void run() {

                    AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(),webView,
                            (BaseActivity)webView.getContext(),
                            ((BaseActivity)webView.getContext()).getResources(),
                            rootView);
                }
            };
            if(!PermissionUtils.isGroupGranted(webView.getContext(), PermissionUtils.storageRequestCode)){
                JsApiViewModel.this.webView.postDelayed(checkRun,300);
            }
            ((BaseActivity)webView.getContext()).requestUsePermissions(new BaseActivity.PermissionListener() {

                @Override
                public void onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(webView);
                    new Thread() {
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(data.toString());
                                String jumpUrl = "mk:///Native?module=publish&publishtype=2&topicid="+jo.optString("id")+"&title="+jo.optString("title")+"&topic_tag_list="+jo.optJSONArray("topic_tag_list");
                                if (jo.has("license")) {
                                    jumpUrl = jumpUrl + "&license=" + URLEncoder.encode(jo.optString("license"));
                                }

                                String finalJumpUrl = jumpUrl;
                                BaseApplication.getInstance().postToMain(()->{
                                    NavUtils.Companion.openUrl(finalJumpUrl);
                                    lazyCallFunction = function;
                                    BaseApplication.jsCallBackData = defaultFailBack;
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseApplication.getInstance().postToMain(()->{
                                    callBack(function, defaultFailBack);
                                });
                            }
                        }
                    }.start();

                }

                @Override
                public void onPermissionDenied() {
                    super.onPermissionDenied();
                    AppUtils2.dismissPopupDelayed(webView);
                    try {
                        BaseApplication.getInstance().postToMain(()->{
                            callBack(function, defaultFailBack);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain();
                    webView.removeCallbacks(checkRun);
                    AppUtils2.dismissPopupDelayed(webView);
                    try {
                        BaseApplication.getInstance().postToMain(()->{
                            callBack(function, defaultFailBack);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageRequestCode)));
        }

    }

    /**
     * Needs no permission and runs on the calling thread; it builds a publishtype=3 URL, opens it,
     * parks function and presets jsCallBackData to defaultFailBack. Invalid JSON answers
     * defaultFailBack.
     */
    public void publishTextTopic(Object data, Object function) {
        if(data != null){
            try {
                JSONObject jo = new JSONObject(data.toString());
                String jumpUrl = "mk:///Native?module=publish&publishtype=3&topicid="+jo.optString("id")+"&title="+jo.optString("title")+"&topic_tag_list="+jo.optJSONArray("topic_tag_list");
                if (jo.has("license")) {
                    jumpUrl = jumpUrl + "&license=" + URLEncoder.encode(jo.optString("license"));
                }

                NavUtils.Companion.openUrl(jumpUrl);
                lazyCallFunction = function;
                BaseApplication.jsCallBackData = defaultFailBack;

            } catch (Exception e) {
                e.printStackTrace();
                callBack(function, defaultFailBack);
            }
        }
    }

    public void publishTopic(Object data, Object function) {
        if (data == null) {
            return;
        }
        try {
            // Type "topic" needs a topic object; optJSONObject returns null otherwise, which
            // throws and answers defaultFailBack. Any other type opens the publish module with an
            // empty topic id and title. Unlike the other publish handlers it does not preset
            // jsCallBackData, so laterCall answers only if other code stores data first.
            JSONObject jo = new JSONObject(data.toString());
            String type = jo.optString("type");
            String jumpUrl = null;
            if (type.equals("topic")) {
                JSONObject topic = jo.optJSONObject("topic");
                String id = topic.optString("id");
                String title = topic.optString("title");
                String post_text_tips = topic.optString("post_text_tips");
                JSONArray jsonArray = topic.optJSONArray("post_resource_permission");
                String jsonArrayStr = topic.optString("post_resource_permission");
                System.out.println("2074 = post_resource_permissions = " + jsonArrayStr);
                // title, the tag-list JSON text and the resource-permission text are URL-encoded;
                // a missing tag list becomes the text "null" before encoding.
                jumpUrl = "mk:///Native?module=publishTopic&publishtype=" + jo.optString("type") + "&topicId=" + id + "&title=" + URLEncoder.encode(title) + "&topic_tag_list=" + URLEncoder.encode(String.valueOf(topic.optJSONArray("topic_tag_list")))
                        + "&post_text_tips=" + post_text_tips + "&post_resource_permission=" + URLEncoder.encode(jsonArrayStr);
            } else {
                jumpUrl = "mk:///Native?module=publishTopic&publishtype=" + jo.optString("type") + "&topicId=" + "" + "&title=" + "";
            }
            String finalJumpUrl = jumpUrl;
            BaseApplication.getInstance().postToMain(() -> {
                // Sets the click_publish flag before opening the publish page, then parks
                // function.
                SharedPrefsUtils.putBoolean("click_publish", true);
                NavUtils.Companion.openUrl(finalJumpUrl);
                lazyCallFunction = function;
            });
        } catch (Exception e) {
            e.printStackTrace();
            BaseApplication.getInstance().postToMain(() -> {
                callBack(function, defaultFailBack);
            });
        }
    }

    //保存下载文件
    public void saveFile(Object data, Object function) {
        // Kept as an alias; all the work is in saveFileV2.
        saveFileV2(data, function);
    }

    public void saveFileV2(Object data, Object function) {
        // Needs the storage-save permission group. Once granted, a new thread copies filePath into
        // the location DownLoadTask.getSavePath gives for its type and answers {result:true,
        // filepath}. A missing file, bad JSON or denial answers {result:false}; null data answers
        // nothing.
        Runnable checkRun = new Runnable() {
            @Override
            public void run() {
                AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), webView,
                        (BaseActivity) webView.getContext(),
                        ((BaseActivity) webView.getContext()).getResources(),
                        rootView);
            }
        };
        long currentTime = System.currentTimeMillis();
        if (!PermissionUtils.isGroupGranted(webView.getContext(), PermissionUtils.storageSaveRequestCode)) {
            JsApiViewModel.this.webView.postDelayed(checkRun, 300);
        }
        ((BaseActivity) webView.getContext()).requestUsePermissions(new BaseActivity.PermissionListener() {
            @Override
            public void onPermissionDenied() {
                super.onPermissionDenied();
                AppUtils2.dismissPopupDelayed(webView);
                final JSONObject result = new JSONObject();
                try {
                    result.put("result", false);
                    BaseApplication.getInstance().postToMain(() -> {
                        callBack(function, result);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDeniedWithDoNotAskAgain() {
                super.onPermissionDeniedWithDoNotAskAgain();
                webView.removeCallbacks(checkRun);
                AppUtils2.dismissPopupDelayed(webView);
                if (System.currentTimeMillis() - currentTime < 200) {
                    BaseApplication.getInstance().getCurrentActivity().permissionDenied(ResIds.storagePermissionTip, false);
                }
                final JSONObject result = new JSONObject();
                try {
                    result.put("result", false);

                    BaseApplication.getInstance().postToMain(() -> {
                        callBack(function, result);
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionGranted() {
                AppUtils2.dismissPopupDelayed(webView);
                new Thread() {
                    public void run() {
                        if (data != null) {
                            try {

                                JSONObject dataJo = new JSONObject(data.toString());
                                String filepath = dataJo.getString("filePath");

                                File downloadFile = new File(filepath);
                                String type = dataJo.optString("filetype");
                                String cache = dataJo.optString("cache");
                                // With no filetype given, the type is guessed from the file name
                                // and only its top-level part is kept, so a guess of video/mp4
                                // gives "video".
                                if (TextUtils.isEmpty(type)) {
                                    String absolutePath = downloadFile.getAbsolutePath();
                                    String fn = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
                                    MediaType mediaType = MediaType.parse(DownLoadTask.guessMimeType(fn));
                                    type = mediaType.type();
                                }
                                if (downloadFile.exists()) {
                                    File savePath = DownLoadTask.getSavePath(downloadFile.getAbsolutePath(), type);
                                    MediaSaver.saveFileToGallery(downloadFile, savePath);
                                    DownLoadTask.toast(savePath);

                                    final JSONObject result = new JSONObject();
                                    try {
                                        result.put("result", true);
                                        result.put("filepath", savePath.getAbsolutePath());
                                        BaseApplication.getInstance().postToMain(() -> {
                                            callBack(function, result);
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    final JSONObject result = new JSONObject();
                                    result.put("result", false);
                                    BaseApplication.getInstance().postToMain(() -> {
                                        callBack(function, result);
                                    });
                                }
                                //非缓存文件在退出时删除
                                if (!"true".equals(cache)) {
                                    downloadFile.deleteOnExit();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                final JSONObject result = new JSONObject();
                                try {
                                    result.put("result", false);
                                    BaseApplication.getInstance().postToMain(() -> {
                                        callBack(function, result);
                                    });

                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                    }
                }.start();

            }
        }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageSaveRequestCode)));
    }

    /**
     * Native-side variant with no page callback: results are shown only as toasts, and a missing
     * file does nothing. type starts empty, so it is always guessed from the file extension.
     */
    public void saveFileV2(String path) {
        Runnable checkRun = new Runnable() {
            @Override
            public void run() {
                AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), webView,
                        (BaseActivity) webView.getContext(),
                        ((BaseActivity) webView.getContext()).getResources(),
                        rootView);
            }
        };
        long currentTime = System.currentTimeMillis();
        if (!PermissionUtils.isGroupGranted(webView.getContext(), PermissionUtils.storageSaveRequestCode)) {
            webView.postDelayed(checkRun, 300);
        }
        ((BaseActivity) webView.getContext()).requestUsePermissions(new BaseActivity.PermissionListener() {
            @Override
            public void onPermissionDenied() {
                super.onPermissionDenied();
                AppUtils2.dismissPopupDelayed(webView);
            }

            @Override
            public void onPermissionDeniedWithDoNotAskAgain() {
                super.onPermissionDeniedWithDoNotAskAgain();
                webView.removeCallbacks(checkRun);
                AppUtils2.dismissPopupDelayed(webView);
                if (System.currentTimeMillis() - currentTime < 200) {
                    BaseApplication.getInstance().getCurrentActivity().permissionDenied(ResIds.storagePermissionTip, false);
                }
            }

            @Override
            public void onPermissionGranted() {
                AppUtils2.dismissPopupDelayed(webView);
                new Thread() {
                    public void run() {
                        if (!TextUtils.isEmpty(path)) {
                            try {
                                File file = new File(path);
                                String type = "";
                                if (TextUtils.isEmpty(type)) {
                                    String absolutePath = file.getAbsolutePath();
                                    String fn = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
                                    type = MediaType.parse(DownLoadTask.guessMimeType(fn)).type();
                                }
                                if (file.exists()) {
                                    File savePath = DownLoadTask.getSavePath(file.getAbsolutePath(), type);
                                    MediaSaver.saveFileToGallery(file, savePath);
                                    DownLoadTask.toast(savePath);
                                    BaseApplication.getInstance().postToMain(() -> {
                                        ToastUtils2.showShortMessages((BaseActivity) webView.getContext(), "已保存到手机相册");
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseApplication.getInstance().postToMain(() -> {
                                    ToastUtils2.showShortMessages((BaseActivity) webView.getContext(), "保存失败");
                                });
                            }
                        }
                    }
                }.start();
            }
        }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageSaveRequestCode)));
    }

    //保存图片
    public void saveBase64Photo(Object data, Object function) {
        // Null data returns without answering. Decoding and saving run on the executor; the image
        // is saved as <millis>.jpg at the "photo" save path from DownLoadTask. Denial answers code
        // 102, and denial with don't-ask-again answers code 101.
        if (data == null) {
            return;
        }
        Runnable checkRun = new Runnable() {
            @Override
            public void run() {
                AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), webView,
                        (BaseActivity) webView.getContext(),
                        ((BaseActivity) webView.getContext()).getResources(),
                        rootView);
            }
        };
        long currentTime = System.currentTimeMillis();
        if (!PermissionUtils.isGroupGranted(webView.getContext(), PermissionUtils.storageSaveRequestCode)) {
            JsApiViewModel.this.webView.postDelayed(checkRun, 300);
        }
        ((BaseActivity) webView.getContext()).requestUsePermissions(new BaseActivity.PermissionListener() {

            @Override
            public void onPermissionGranted() {
                AppUtils2.dismissPopupDelayed(webView);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Bitmap saveImg = MediaSaver.decodeBase64Image(data.toString());
                            File savePath = DownLoadTask.getSavePath("/" + System.currentTimeMillis() + ".jpg", "photo");
                            // Creates the parent folders before saving, since the save path may
                            // point to a folder that does not exist yet.
                            if (!savePath.getParentFile().exists()) {
                                savePath.getParentFile().mkdirs();
                            }
                            MediaSaver.saveBitmap(saveImg, savePath, savePath.getName());
                            final JSONObject result = new JSONObject();
                            try {
                                result.put("result", true);
                                result.put("filepath", savePath.getAbsolutePath());
                                BaseApplication.getInstance().postToMain(() -> {
                                    callBack(function, result);
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            final JSONObject result = new JSONObject();
                            try {
                                result.put("result", false);
                                BaseApplication.getInstance().postToMain(() -> {
                                    callBack(function, result);
                                });
                            } catch (JSONException et) {
                                et.printStackTrace();
                            }
                        }


                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                super.onPermissionDenied();
                AppUtils2.dismissPopupDelayed(webView);
                JSONObject result = new JSONObject();
                try {
                    result.put("result", false);
                    result.put("message", "已拒绝");
                    result.put("code", 102);
                    BaseApplication.getInstance().postToMain(() -> {
                        callBack(function, result);
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDeniedWithDoNotAskAgain() {
                super.onPermissionDeniedWithDoNotAskAgain();
                webView.removeCallbacks(checkRun);
                AppUtils2.dismissPopupDelayed(webView);
                if (System.currentTimeMillis() - currentTime < 200) {
                    BaseApplication.getInstance().getCurrentActivity().permissionDenied(ResIds.storagePermissionTip, false);
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("result", false);
                    result.put("message", "已拒绝，并且选择不在询问");
                    result.put("code", 101);
                    BaseApplication.getInstance().postToMain(() -> {
                        callBack(function, result);
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageSaveRequestCode)));
    }

    public void savePosterFileListener(boolean success, String filepath) {
        // Reports a poster save to the page as the saveSharePosterListener event, with filepath
        // only on success; does nothing when webView is null.
        if (webView != null) {
            final JSONObject result = new JSONObject();
            try {
                result.put("result", success);
                if (success) {
                    result.put("filepath", filepath);
                }

                BaseApplication.getInstance().postToMain(() -> {
                    callJs("saveSharePosterListener", result);
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveBase64FileListener(boolean success, String filepath) {
        // Same as savePosterFileListener, but sends the saveBase64PhotoListener event.
        if (webView != null) {
            final JSONObject result = new JSONObject();
            try {
                result.put("result", success);
                if (success) {
                    result.put("filepath", filepath);
                }

                BaseApplication.getInstance().postToMain(() -> {
                    callJs("saveBase64PhotoListener", result);
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //选择图片并上传
    public void s3ImagePicker(Object data, Object function) {
        try {
            // maxCount is required; getInt throws otherwise, and the catch only logs. The selector
            // opens with request code 1002, and a result listener is registered on BaseApplication
            // for the return.
            JSONObject jsonObject = new JSONObject(data.toString());
            boolean takePhoto = jsonObject.optBoolean("takePhoto");
            boolean photoBroswer = jsonObject.optBoolean("photoBroswer");
            boolean editPhoto = jsonObject.optBoolean("editPhoto");
            boolean isEcollege = jsonObject.optBoolean("isEcollege");
            int maxCount = jsonObject.getInt("maxCount");
            int type = 1;
            ImageSelectorActivity.composePostNavToMedia(webView.getContext(), maxCount, 1002, editPhoto, type, takePhoto);
            BaseApplication.getInstance().setActivityResultListener((requestCode, resultCode, intent) -> {
                // When isEcollege is false, UploadHelper uploads the selection and the URL list is
                // answered as a JSONArray. When it is true, only the first selected photo is
                // removed from PSManager's list and uploaded as an avatar, with the busy dialog
                // shown meanwhile; the page gets a one-element array, or an empty array on error,
                // and nothing when no photo was selected.
                if (!isEcollege) {
                    new UploadHelper().upload(webView.getContext(), (list) -> {
                        callBack(function, new JSONArray(list));
                    });
                } else {
                    if (PSManager.getInstance().getPhotos().size() > 0) {
                        PSPhotoEntity entity = PSManager.getInstance().getPhotos().remove(0);
                        BaseApplication.getInstance().postToMain(() -> showDialog());
                        //上传头像
                        MKCECollegeResourceManager.INSTANCE.upload(entity.getPath(), MKCECollegeResourceManager.ResourceType.AVATAR).subscribe(new CObserver<String>() {
                            @Override
                            public void onNext(@NotNull String s) {
                                callBack(function, new JSONArray(Arrays.asList(s)));
                                BaseApplication.getInstance().postToMain(() -> closeDialog());
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                super.onError(e);
                                callBack(function, new JSONArray());
                                BaseApplication.getInstance().postToMain(() -> closeDialog());
                            }
                        });
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void calendarAuthorize(Object data, Object function) {
        // Answers the granted flag from the calendar service; a null function is skipped.
        CalendarService.getInstance().authorize(new CalendarService.CalendarCallBack() {
            @Override
            public void authorizeBack(boolean granted) {
                if (function != null) {
                    JsApiViewModel.this.callBack(function, granted);
                }
            }
        });
    }

    public void calendarCheckExistEvent(Object data, Object function) {
        // Synchronous lookup by event id; null data or any exception answers false.
        try {
            if (data == null) {
                callBack(function, false);
                return;
            }
            String eventId = data.toString();
            callBack(function, CalendarService.getInstance().findEventByIdSync(eventId) != null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, false);
        }
    }

    public void calendarRemoveEvent(Object data, Object function) {
        // Authorization comes first; denial answers false. The service-wide removal callback is
        // set before delEvent and answers removed. With null data after the grant nothing is
        // deleted and nothing is answered.
        CalendarService.getInstance().authorize(new CalendarService.CalendarCallBack() {
            @Override
            public void authorizeBack(boolean granted) {
                if (!granted) {
                    JsApiViewModel.this.callBack(function, false);
                    return;
                }
                CalendarService.getInstance().setCalendarCallBack(new CalendarService.CalendarCallBack() {
                    @Override
                    public void removeBack(boolean removed) {
                        if (function != null) {
                            JsApiViewModel.this.callBack(function, removed);
                        }
                    }
                });
                if (data != null) {
                    CalendarService.getInstance().delEvent(data.toString(), new CHashMap<>());
                }
            }
        });
    }

    public void calendarSaveEvent(Object data, Object function) {
        try {
            // A missing or empty title answers false before any authorization. After the grant,
            // the full parameter map, title included, is copied as the event data; an eventId of
            // -1 counts as failure.
            Map<String, Object> param = gson.fromJson(data.toString(), HashMap.class);
            String title = (String) param.get("title");
            if (title == null || title.isEmpty()) {
                callBack(function, false);
                return;
            }
            CalendarService.getInstance().authorize(new CalendarService.CalendarCallBack() {
                @Override
                public void authorizeBack(boolean granted) {
                    if (!granted) {
                        JsApiViewModel.this.callBack(function, false);
                        return;
                    }
                    CalendarService.getInstance().setCalendarCallBack(new CalendarService.CalendarCallBack() {
                        @Override
                        public void addBack(int eventId) {
                            JsApiViewModel.this.callBack(function, eventId != -1);
                        }
                    });
                    int eventId = CalendarService.getInstance().saveEvent(title, new HashMap<>(param), new HashMap<>());
                    JsApiViewModel.this.callBack(function, eventId != -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, false);
        }
    }

    public void showLessonShareDialog(Object data, Object function) {
        // Reads lesson fields with defaults; lessonType defaults to "PDF" and decides isPdf. A
        // missing lessonId or null data answers result false with a reason. On the main thread it
        // builds an ArticleBean, locks the current activity to portrait and shows
        // CourseDetailsShareDialog.
        if (data == null) {
            callBack(function, buildLessonShareResult(false, "param is null"));
            return;
        }
        try {
            final JSONObject dataJo = new JSONObject(data.toString());
            final String lessonId = dataJo.optString("lessonId", "");
            final String seriesId = dataJo.optString("seriesId", "");
            final String title = dataJo.optString("title", "");
            final String lessonType = dataJo.optString("lessonType", "PDF");
            final String coverUrl = dataJo.optString("coverUrl", "");
            final boolean isShareToCustomer = dataJo.optBoolean("isShareToCustomer", false);
            final boolean isFavorite = dataJo.optBoolean("isFavorite", false);
            final boolean isScore = dataJo.optBoolean("isScore", false);
            final boolean isRating = dataJo.optBoolean("isRating", false);
            final boolean isPdf = "PDF".equalsIgnoreCase(lessonType);
            if (TextUtils.isEmpty(lessonId)) {
                callBack(function, buildLessonShareResult(false, "lessonId is required"));
                return;
            }
            BaseApplication.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseActivity mActivity = BaseApplication.getInstance().getCurrentActivity();
                        if (mActivity == null) {
                            callBack(function, buildLessonShareResult(false, "no current activity"));
                            return;
                        }
                        ArticleBean info = new ArticleBean();
                        info.setId(lessonId);
                        info.setTitle(title);
                        info.setLesson_type(lessonType);
                        info.setCover_url(coverUrl);
                        info.setSeriesId(seriesId);
                        info.setIs_share_to_customer(isShareToCustomer);
                        info.setIs_score(isScore);
                        info.setIs_rating(isRating);

                        // Guards the finish callback so the page is answered once, however many
                        // close-type clicks arrive.
                        final AtomicBoolean callbackInvoked = new AtomicBoolean(false);
                        // Arrays let the anonymous listeners change state that must be captured as
                        // final. isFavoriteHolder starts from the input and is changed by the
                        // collect requests; the two Boolean holders stay null until a change is
                        // known.
                        final boolean[] isFavoriteHolder = new boolean[]{isFavorite};
                        final Boolean[] finalIsFavoriteHolder = new Boolean[]{null};
                        final Boolean[] finalIsRatingHolder = new Boolean[]{null};
                        final Runnable callbackOnDismissOrFinish = new Runnable() {
                            @Override
                            public void run() {
                                if (callbackInvoked.compareAndSet(false, true)) {
                                    // data.isFavorite is reported only when the state differs from
                                    // the input. For example isFavorite=false, a successful
                                    // collect, then close gives
                                    // {result:true,message:"",data:{isFavorite:true}}; collecting
                                    // and then cancelling reports no data.
                                    if (isFavoriteHolder[0] != isFavorite) {
                                        finalIsFavoriteHolder[0] = Boolean.valueOf(isFavoriteHolder[0]);
                                    }
                                    callBack(function, buildLessonShareResult(true, "", finalIsFavoriteHolder[0], finalIsRatingHolder[0]));
                                }
                            }
                        };

                        forceLessonDialogPortrait(mActivity);
                        CourseDetailsShareDialog.Builder builder = new CourseDetailsShareDialog.Builder(mActivity, mActivity, info, isFavorite, isPdf, 0, true);

                        builder.setCollectionClick(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The collect request is chosen from the current holder value, so
                                // the same button alternates between collect and cancel after each
                                // successful response.
                                CollectRequest collectRequest = new CollectRequest();
                                collectRequest.setLesson_id(lessonId);
                                collectRequest.setSeries_id(seriesId);
                                collectRequest.setType(lessonType);
                                if (isFavoriteHolder[0]) {
                                    requestCancelLessonCollect(collectRequest, isFavoriteHolder);
                                } else {
                                    requestLessonCollect(collectRequest, isFavoriteHolder);
                                }
                            }
                        });

                        builder.setCloseClick(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // closeView restores orientation at once. ratingView records the
                                // rating state from the bean and restores after the dismiss has
                                // run. Any click except shareView, including a null view, finishes
                                // the flow and answers the page; shareView keeps the flow open.
                                if (v != null && v.getId() == ViewIds.closeView) {
                                    restoreLessonShareOrientation(mActivity);
                                }
                                if (v != null && v.getId() == ViewIds.ratingView) {
                                    finalIsRatingHolder[0] = Boolean.valueOf(info.isIs_rating());
                                    restoreLessonShareOrientationAfterDismiss(mActivity);
                                }
                                if (v == null || v.getId() != ViewIds.shareView) {
                                    callbackOnDismissOrFinish.run();
                                }
                            }
                        });

                        builder.setSharePassword(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // The current activity serves both as lifecycle owner for the
                                // request and as the dialog context.
                                requestLessonSharePassword(lessonId, mActivity, mActivity);
                            }
                        });

                        builder.create();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack(function, buildLessonShareResult(false, e.getMessage() == null ? "internal error" : e.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, buildLessonShareResult(false, e.getMessage() == null ? "param parse error" : e.getMessage()));
        }
    }

    public void showLessonFinishDialog(Object data, Object function) {
        // isRating true answers success at once without any dialog. Otherwise the activity is
        // locked to portrait: with isScore the score dialog is shown, and both its close and
        // submit continue into the certificate and medal chain; without it the chain starts
        // directly. callbackOnFinish restores orientation and answers the page once.
        if (data == null) {
            callBack(function, buildLessonFinishResult(false, "param is null"));
            return;
        }
        try {
            final JSONObject dataJo = new JSONObject(data.toString());
            final String lessonId = dataJo.optString("lessonId", "");
            final String title = dataJo.optString("title", "");
            final String coverUrl = dataJo.optString("coverUrl", "");
            final boolean isRating = dataJo.optBoolean("isRating", false);
            final boolean isScore = dataJo.optBoolean("isScore", false);
            final boolean hasCertificate = dataJo.optBoolean("hasCertificate", false);
            final boolean hasMedal = dataJo.optBoolean("hasMedal", false);
            if (TextUtils.isEmpty(lessonId)) {
                callBack(function, buildLessonFinishResult(false, "lessonId is required"));
                return;
            }
            BaseApplication.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    boolean forcedPortrait = false;
                    Activity currentActivity = null;
                    try {
                        final BaseActivity mActivity = BaseApplication.getInstance().getCurrentActivity();
                        currentActivity = mActivity;
                        if (mActivity == null) {
                            callBack(function, buildLessonFinishResult(false, "no current activity"));
                            return;
                        }
                        // 已评分则直接回调
                        if (isRating) {
                            callBack(function, buildLessonFinishResult(true, ""));
                            return;
                        }
                        forceLessonDialogPortrait(mActivity);
                        forcedPortrait = true;

                        final AtomicBoolean callbackInvoked = new AtomicBoolean(false);
                        final Runnable callbackOnFinish = new Runnable() {
                            @Override
                            public void run() {
                                if (callbackInvoked.compareAndSet(false, true)) {
                                    restoreLessonShareOrientation(mActivity);
                                    callBack(function, buildLessonFinishResult(true, ""));
                                }
                            }
                        };

                        if (isScore) {
                            ArticleBean bean = new ArticleBean();
                            bean.setId(lessonId);
                            bean.setTitle(title);
                            bean.setCover_url(coverUrl);
                            bean.setIs_score(true);
                            bean.setIs_rating(false);

                            // The bean is marked scored and not yet rated so the score dialog
                            // opens ready to rate.
                            CourseDetailsScoreDialog.Builder builder = new CourseDetailsScoreDialog.Builder(mActivity, mActivity, coverUrl, title, lessonId, bean);
                            View.OnClickListener finishClick = v -> showLessonFinishCertOrMedal(mActivity, hasCertificate, hasMedal, callbackOnFinish);
                            builder.setCloseClick(finishClick);
                            builder.setSubmitClick(finishClick);
                            builder.create();
                            return;
                        }

                        showLessonFinishCertOrMedal(mActivity, hasCertificate, hasMedal, callbackOnFinish);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Orientation is restored only if the portrait lock was applied before the
                        // failure.
                        if (forcedPortrait) {
                            restoreLessonShareOrientation(currentActivity);
                        }
                        callBack(function, buildLessonFinishResult(false, e.getMessage() == null ? "internal error" : e.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack(function, buildLessonFinishResult(false, e.getMessage() == null ? "param parse error" : e.getMessage()));
        }
    }

    public void getCaptchaCode(Object data, Object function) {
        // The captcha image URL is the auth_captcha endpoint plus the device id and a uuid from
        // Random.nextInt(1000), in the range 0 to 999, so repeated requests use different URLs.
        final String url = AppConfig.INSTANCE.getBaseEndpoint().auth_captcha + "?device_id=" + MKCSettings.INSTANCE.getDeviceId() + "&uuid=" + new Random().nextInt(1000);

        webView.post(new Runnable() {
            @Override
            public void run() {
                GraphicVerificationCodeDialog.Builder codeBuilder = new GraphicVerificationCodeDialog.Builder(webView.getContext(), url);
                codeBuilder.setCodeClickListener(new GraphicVerificationCodeDialog.GetCodeClickListener() {
                    @Override
                    public void onGetCodeListener(@NotNull String pin, boolean verifiedResult) {
                        // Only a verified pin answers the page; a wrong one shows a toast and
                        // leaves the callback pending.
                        if (verifiedResult) {
                            callBack(function, pin);
                        } else {
                            Toast.makeText(BaseApplication.getInstance().getCurrentActivity(), ResIds.captchaErrorTip, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                codeBuilder.create();
            }
        });
    }


}
