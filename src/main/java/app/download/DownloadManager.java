/*
 * Runs per-user HTTP file downloads through one shared OkHttp client, keeping each task as a
 * DownloadInfo record in two insertion-ordered maps keyed by URL: one for unfinished tasks and one
 * for finished ones, saved to and deleted from the database as they change. startDownload builds a
 * request, ranged when a partial file can be resumed, and wraps the response body in
 * ProgressResponseBody so that each read updates the task's progress. It then enqueues the call
 * with a DownloadCallback, which writes the file, moves the task between the maps and reports to
 * the listener. pauseTask and cancelTask cancel calls whose tag is the URL and set a state first,
 * so that the callback's later cancellation handling can report a pause, a cancel or a failure.
 * init must run before getInstance, and one listener field, replaced by startDownload and
 * setListener, receives the callbacks.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.hp.torderio.utils.LogUtils;
import app.courses.listener.MediaStorage;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.PermissionUtils;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.DownloadInfo_Table;
import com.torderio.elearning.ui.activity.my.DownloadActivity;
import database.DatabaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadManager {
    /**
     * Set at most once by init() and read by getInstance().
     */
    private static final AtomicReference<DownloadManager> instance = new AtomicReference();
    /**
     * Built lazily by initClient. Each download uses a client derived from it with newBuilder,
     * which shares its dispatcher, so the maxRequests limit and the tag lookups in cancelTask and
     * pauseTask cover those calls too.
     */
    private OkHttpClient client;
    /**
     * Holds only the listener from the latest startDownload or setListener call, so callbacks for
     * tasks started earlier also go to it.
     */
    private DownloadListener listener;
    /**
     * Static flag set by loadTasks once a profile is available; while it is false, every
     * getInstance call runs loadTasks again.
     */
    public static boolean userDataLoaded = false;
    //暂时缓存所有任务,结束后会从缓存中移除
    private Map<String, DownloadInfo> activeTasks = new LinkedHashMap<>();
    //all completed tasks
    private Map<String, DownloadInfo> completedTasks = new LinkedHashMap<>();
    //the max download count you want to run at the same time.
    private int maxRequests = 5;

    /**
     * When true, the next successful gallery export shows no toast or notification and resets this
     * to false, so it silences a single export.
     */
    public boolean suppressNotification = false;

    private DownloadManager() {
    }

    /**
     * Requires init() to have run, since it dereferences the stored instance. It runs initClient
     * on each call, so the first call builds the client and later calls may retry loading tasks.
     */
    public static DownloadManager getInstance() {
        instance.get().initClient();
        return instance.get();
    }

    /**
     * 创建单例
     */
    public static void init() {
        // Creates the instance only when none exists, so later calls keep the first instance and
        // its task maps.
        if (instance.get() == null) {
            instance.set(new DownloadManager());
        }
    }

    /**
     * On the first call, builds the client with a 15 s connect timeout and a 30 s read timeout,
     * caps concurrent calls and loads the saved tasks. Afterwards, tasks are reloaded only while
     * userDataLoaded is still false.
     */
    private void initClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            client = builder.build();
            // Calls above maxRequests (5) wait in the dispatcher queue, which is why cancel and
            // pause search queuedCalls as well as runningCalls.
            client.dispatcher().setMaxRequests(maxRequests);
            loadTasks();
        } else {
            if (!userDataLoaded) {
                loadTasks();
            }
        }
    }

    /**
     * Streams the response into the file at the path passed as url (the task's target path), in
     * 2048-byte chunks. Read or write errors propagate to onResponse's catch block, and errors
     * from closing either stream are ignored.
     */
    private File writeBody(Response response, String url) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File file = new File(url);
            is = response.body().byteStream();
            // Opened in append mode only for a 206 partial response, so a ranged response continues
            // the partial file; any other response replaces it.
            fos = new FileOutputStream(file, response.code() == 206);
            byte[] buf = new byte[2048];
            int len = 0;
            // Each read goes through the wrapping ProgressResponseBody, so progress is updated as
            // chunks arrive.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Cancel the file download
     */
    public void cancelTask(String url) {
        // Matches calls by their request tag, which startDownload sets to the task URL, and
        // cancels them whether they are queued or already running.
        if (client != null) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (call.request().tag().equals(url)) {
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (call.request().tag().equals(url)) {
                    call.cancel();
                }
            }
        }
        // State 3 is set before the task leaves activeTasks, so the callback's cancellation
        // handling, which runs later, finds an untracked task in state 3 and reports onCancle. The
        // record and the partial file are then deleted. Tasks in completedTasks are not touched
        // here.
        if (activeTasks.get(url) != null) {
            DownloadInfo info = activeTasks.get(url);
            info.setDownloadState(3);
            activeTasks.remove(info.getUrl());
            info.delete();
            File file = new File(info.getTargetUrl());
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Sets the setmBingding value to null on every task in both maps; the listener field is left
     * as it is.
     */
    public void clearListeners() {
        for (Entry<String, DownloadInfo> taskEntry : activeTasks.entrySet()) {
            taskEntry.getValue().setmBingding(null);
        }
        for (Entry<String, DownloadInfo> taskEntry : completedTasks.entrySet()) {
            taskEntry.getValue().setmBingding(null);
        }
    }

    /**
     * start download task
     */
    public void download(DownloadInfo info) {
        // Delegates with a listener whose methods do nothing. Because startDownload stores it in
        // the shared field, it replaces any listener set earlier.
        startDownload(info, new DownloadListener() {

            @Override
            public void onFinish(File file) {
            }

            @Override
            public void onProgress(DownloadInfo info) {
            }

            @Override
            public void onFailure(String errMsg) {
            }

            @Override
            public void onPause(DownloadInfo info) {
            }

            @Override
            public void onCancle(DownloadInfo info) {
            }

        });
    }

    /**
     * start download task with listener
     */
    public void startDownload(DownloadInfo info, DownloadListener listener) {
        this.listener = listener;
        // A completed task whose file is missing from disk has its record and map entry deleted,
        // so the URL is downloaded again from scratch.
        if (completedTasks.get(info.getUrl()) != null) {
            if (!TextUtils.isEmpty(info.getTargetUrl())) {
                File file = new File(info.getTargetUrl());
                if (!file.exists()) {
                    deleteCompletedTask(info.getUrl());
                }
            }
        }
        // Returns without doing anything when a call tagged with this URL is already queued or
        // running, so this method never starts a second fetch of the same URL.
        if (client != null) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (call.request().tag().equals(info.getUrl())) {
                    return;
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (call.request().tag().equals(info.getUrl())) {
                    return;
                }
            }
        }

        Request request;
        if (activeTasks.get(info.getUrl()) != null) {
            // On resume, the stored record replaces the argument, so its target path, progress and
            // total are the ones used.
            info = activeTasks.get(info.getUrl());
            boolean resume = true;
            File file = new File(info.getTargetUrl());
            if (file.exists()) {
                // Progress is taken from the file's length. Example: with total 1000 and a
                // 400-byte file, progress becomes 400 and the request asks for "bytes=400-1000".
                // With a 1000-byte file, progress is at least total, so the file is deleted and a
                // full request is sent. When total is 0, any existing file also takes the reset
                // path.
                info.setProgress(file.length());
                if (info.getProgress() >= info.getTotal()) {
                    file.delete();
                    info.setProgress(0);
                    info.setTotal(0);
                    resume = false;
                } else {
                    if (this.listener != null) {
                        this.listener.onProgress(info);
                    }
                }
            }
            info.setDownloadState(0);
            info.save();
            // The range header is sent only when the total size is known. A server that honours it
            // answers 206, and writeBody then appends to the partial file.
            if (resume && info.getTotal() > 0) {
                request = new Request.Builder().addHeader("RANGE", "bytes=" + info.getProgress() + "-" + info.getTotal())
                        .url(info.getUrl()).tag(info.getUrl()).build();
            } else {
                request = new Request.Builder().url(info.getUrl()).tag(info.getUrl()).build();
            }
        } else {
            info.setDownloadState(0);
            if (TextUtils.isEmpty(info.getTargetUrl())) {
                // A target path is built from the URL only when none was given.
                info.setTargetUrl(MediaStorage.buildDownloadPath(info.getUrl(), ""));
            }
            if (TextUtils.isEmpty(info.getFileName())) {
                // Takes the text after the last slash of the target path. Example:
                // "/x/y/lesson.mp4" gives "/lesson.mp4", which is trimmed to "lesson.mp4".
                String fileName = info.getTargetUrl().substring(info.getTargetUrl().lastIndexOf("/"));
                if (fileName.startsWith("/") && fileName.length() > 1) {
                    fileName = fileName.substring(1);
                }
                info.setFileName(fileName);
            }
            // The task is registered and saved before the call is enqueued, so pauseTask and
            // cancelTask can find it at once.
            activeTasks.put(info.getUrl(), info);
            info.save();
            request = new Request.Builder().url(info.getUrl()).tag(info.getUrl()).build();
        }
        final DownloadInfo interceptInfo = info;
        // Adds a network interceptor on a derived client. DownloadCallback gets a Handler bound to
        // the calling thread's Looper, so results are posted back to the thread that called
        // startDownload, and that thread must have a Looper.
        client.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        // Swaps in a body that counts bytes as they are read; its startOffset is
                        // the progress the task has at the time the response arrives.
                        return response.newBuilder().body(
                                new ProgressResponseBody(response.body(), interceptInfo)).build();
                    }
                }).build()
                .newCall(request).enqueue(new DownloadCallback(new Handler(), info));
    }

    /**
     * Restarts every unfinished task with the given listener; tasks that are already queued or
     * running return early inside startDownload.
     */
    public void resumeAll(DownloadListener downloadListener) {
        for (Entry<String, DownloadInfo> taskEntry : activeTasks.entrySet()) {
            startDownload(taskEntry.getValue(), downloadListener);
        }
    }

    /**
     * 获取有课程ID的任务，未完成的在前，已完成的在后
     */
    public List<DownloadInfo> getLessonTasks() {
        // Keeps only tasks that have a lesson id. Unfinished tasks come first, then finished ones,
        // each group in DownloadInfo's natural sort order.
        List<DownloadInfo> undownloaded = new ArrayList<>();
        List<DownloadInfo> downloaded = new ArrayList<>();
        for (Entry<String, DownloadInfo> taskEntry : activeTasks.entrySet()) {
            if (!TextUtils.isEmpty(taskEntry.getValue().getLessonId())) {
                undownloaded.add(taskEntry.getValue());
            }
        }
        Collections.sort(undownloaded);
        for (Entry<String, DownloadInfo> taskEntry : completedTasks.entrySet()) {
            if (!TextUtils.isEmpty(taskEntry.getValue().getLessonId())) {
                downloaded.add(taskEntry.getValue());
            }
        }
        Collections.sort(downloaded);
        undownloaded.addAll(downloaded);
        return undownloaded;
    }


    public Map<String, DownloadInfo> getTaskMap() {
        // Returns the live activeTasks map, not a copy, so changes a caller makes to it change the
        // manager's state.
        return activeTasks == null ? new HashMap<String, DownloadInfo>() : activeTasks;
    }

    public void loadTasks() {
        // Without a profile nothing is loaded and userDataLoaded stays false, so the next
        // getInstance call tries again.
        ProfileBean profileBean = AppSession.INSTANCE.getProfileBean();
        if (profileBean != null) {
            userDataLoaded = true;
            // Loads only records whose userId equals the profile's consultant id, and skips any
            // without a lesson id.
            List<DownloadInfo> tasks = DatabaseManager.getInstance().queryList(DownloadInfo.class, DownloadInfo_Table.userId.eq(profileBean.getConsultant_id()));
            if (tasks != null) {
                for (DownloadInfo task : tasks) {
                    if (!TextUtils.isEmpty(task.getLessonId())) {
                        // Any state other than 4 is kept as unfinished, and states 0 and 1 become
                        // 2, the state pauseTask sets, since no call exists for them after
                        // loading. A state-4 task goes to completedTasks only if its file is still
                        // on disk; otherwise it is reopened as an unfinished task in state 2.
                        if (task.getDownloadState() != 4) {
                            activeTasks.put(task.getUrl(), task);
                            if (task.getDownloadState() == 1 || task.getDownloadState() == 0) {
                                task.setDownloadState(2);
                            }
                        } else {
                            File file = new File(task.getTargetUrl());
                            if (file.exists()) {
                                completedTasks.put(task.getUrl(), task);
                            } else {
                                task.setDownloadState(2);
                                activeTasks.put(task.getUrl(), task);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 暂停下载任务
     */
    public void pauseTask(String url) {
        // Cancels the matching calls before changing the state. The cancellation then reaches
        // DownloadCallback, which sees state 2 and reports it as a pause.
        if (client != null) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (call.request().tag().equals(url)) {
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (call.request().tag().equals(url)) {
                    call.cancel();
                }
            }
        }
        if (activeTasks.get(url) != null) {
            final DownloadInfo info = activeTasks.get(url);
            //已经是暂停状态，不再调用回调
            if (info.getDownloadState() == 2) {
                return;
            }
            info.setDownloadState(2);
            info.save();
            if (listener != null) {
                // The post runs on the main thread, and the check inside run skips onPause if the
                // task left state 2 before then, for example because startDownload set it back to
                // 0.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info.getDownloadState() == 2 && listener != null) {
                            listener.onPause(info);
                        }
                    }
                });
            }
        }
    }

    /**
     * Pauses by each call's tag, turned back into the URL string with toString, first for queued
     * calls and then for running calls.
     */
    public void pauseAll() {
        if (client != null) {
            for (Call call : client.dispatcher().queuedCalls()) {
                pauseTask(call.request().tag().toString());
            }
            for (Call call : client.dispatcher().runningCalls()) {
                pauseTask(call.request().tag().toString());
            }
        }
    }

    /**
     * Removes only the map entry; the saved record and the file on disk remain.
     */
    public void removeCompleted(DownloadInfo info) {
        completedTasks.remove(info.getUrl());
    }

    /**
     * Delete completed tasks
     */
    public void deleteCompletedTask(String url) {
        if (completedTasks.get(url) != null) {
            DownloadInfo info = completedTasks.get(url);
            info.setDownloadState(3);
            completedTasks.remove(info.getUrl());
            info.delete();
            File file = new File(info.getTargetUrl());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Its methods run on OkHttp worker threads. State changes made in response, and all listener
     * calls, are posted to the Handler given at construction.
     */
    private class DownloadCallback implements Callback {

        private Handler handler;
        private String targetPath;
        private DownloadInfo info;

        public DownloadCallback(Handler handler, DownloadInfo info) {
            this.handler = handler;
            // The target path is captured when the call is enqueued, and writeBody uses that path.
            this.targetPath = info.getTargetUrl();
            this.info = info;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            final String errMsg = e != null ? e.getMessage() : "null";
            final String logMessage = e != null ? e.toString() : "null";
            // A cancellation is recognised only by "cancel" appearing, in any case, in the
            // exception's message or its toString text.
            final boolean cancelled = (errMsg != null && errMsg.toLowerCase().contains("cancel"))
                    || (logMessage != null && logMessage.toLowerCase().contains("cancel"));
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The state is read inside the posted runnable, so a state set by pauseTask or
                    // cancelTask before the runnable runs is the one that decides the outcome.
                    int state = info.getDownloadState();
                    boolean isStillTracked = activeTasks.containsKey(info.getUrl());
                    // Only a cancel of a task that is still tracked and in state 0, 1 or 2 counts
                    // as a pause. A cancelled task (state 3) is reported through onCancle; anything
                    // else becomes state 5 and is put back into activeTasks.
                    if (cancelled && isStillTracked &&
                            (state == 2 ||
                                    state == 0 ||
                                    state == 1)) {
                        // A state of 0 or 1 here means the call ended without pauseTask setting
                        // state 2, so it is brought to 2 and saved before onPause is sent.
                        if (state != 2) {
                            info.setDownloadState(2);
                            activeTasks.put(info.getUrl(), info);
                            info.save();
                        }
                        if (listener != null)
                            listener.onPause(info);
                    } else if (state == 3) {
                        if (listener != null)
                            listener.onCancle(info);
                    } else {
                        // Example: a timeout on a running task, whose message contains no
                        // "cancel", ends here. The task gets state 5, stays in activeTasks for a
                        // later retry, and the listener receives the exception's toString text.
                        info.setDownloadState(5);
                        activeTasks.put(info.getUrl(), info);
                        info.save();
                        if (listener != null)
                            listener.onFailure(logMessage);
                    }
                }
            });
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // isSuccessful covers every 2xx code, so a 200 full response and a 206 ranged response
            // both reach writeBody.
            if (response.isSuccessful()) {
                MediaType mediaType = response.body().contentType();
                String url = this.info.getUrl();
                // The file counts as a PDF if the content type mentions pdf or the URL contains
                // ".pdf". This only decides whether the completion toast is skipped.
                boolean isPdf = (mediaType != null && mediaType.toString().toLowerCase().contains("pdf"))
                        || (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".pdf"));
                try {
                    final File file = writeBody(response, targetPath);
                    // Saved on this worker thread; the move from active to completed is posted to
                    // the handler's thread, before the listener is told.
                    info.setDownloadState(4);
                    info.save();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activeTasks.remove(info.getUrl());
                            completedTasks.put(info.getUrl(), info);
                        }
                    });
                    // When isCanDownload is true, the file is exported to the gallery through
                    // exportVideo; otherwise only a completion toast is shown.
                    if (info.isCanDownload()) {

                        // Shows the photo-permission popup, anchored to the current activity's
                        // focused view.
                        final Runnable confirm = new Runnable() {
                            @Override
                            public void run() {
                                AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), BaseApplication.getApp().getCurrentActivity().getCurrentFocus(),
                                        BaseApplication.getApp().getCurrentActivity(),
                                        BaseApplication.getApp().getCurrentActivity().getResources(),
                                        BaseApplication.getApp().getCurrentActivity().getCurrentFocus().getRootView());
                            }
                        };
                        // A denial with do-not-ask-again that arrives within 200 ms of this moment
                        // makes the activity show permissionDeniedHint; a later denial only
                        // dismisses the popup.
                        final long startTime = System.currentTimeMillis();
                        // If storage permission is already granted, the file is exported at once.
                        // Otherwise a hint popup is scheduled 300 ms later when a view has focus, and
                        // the permission is requested.
                        if (PermissionUtils.isGroupGranted(BaseApplication.getApp().getCurrentActivity(), PermissionUtils.storageSaveRequestCode)) {
                            exportVideo(file, info.getFileName());
                        } else {
                            View focus = BaseApplication.getApp().getCurrentActivity().getCurrentFocus();
                            if (focus != null) {
                                // The popup appears only if permission is still being requested
                                // after 300 ms and a view has focus; denial with do-not-ask-again
                                // removes this pending runnable.
                                focus.postDelayed(confirm, 300);
                            }
                            BaseApplication.getApp().getCurrentActivity().requestUsePermissions(new BaseActivity.PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    AppUtils2.dismissPopupDelayed(BaseApplication.getApp().getCurrentActivity().getCurrentFocus());
                                    exportVideo(file, info.getFileName());
                                }

                                @Override
                                public void onPermissionDeniedWithDoNotAskAgain() {
                                    super.onPermissionDeniedWithDoNotAskAgain();
                                    BaseApplication.getApp().getCurrentActivity().getCurrentFocus().removeCallbacks(confirm);
                                    AppUtils2.dismissPopupDelayed(BaseApplication.getApp().getCurrentActivity().getCurrentFocus());
                                    if (System.currentTimeMillis() - startTime < 200) {
                                        BaseApplication.getApp().getCurrentActivity().permissionDenied(StringIds.permissionDeniedHint, false);
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {
                                    super.onPermissionDenied();
                                    AppUtils2.dismissPopupDelayed(BaseApplication.getApp().getCurrentActivity().getCurrentFocus());
                                }
                            }, PermissionUtils.groupPermissions.get(PermissionUtils.groupNames.get(PermissionUtils.storageSaveRequestCode)));
                        }
                    } else {
                        // Toasts must be shown on the main thread, and this callback runs on a
                        // worker thread, so the toast is posted with postToMain.
                        if (!isPdf) {
                            BaseApplication.getApp().postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(BaseApplication.getApp().getCurrentActivity(), BaseApplication.getApp().getCurrentActivity().getResources().getString(StringIds.downloadComplete), Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });
                        }
                    }

                    // Posted after the map move, so the handler runs the move before onFinish is
                    // called.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onFinish(file);
                        }
                    });
                } catch (Exception e) {
                    final String errMsg = e.getMessage();
                    final String errStr = e.toString();
                    // Covers errors raised by writeBody or by the export steps, including a stream
                    // cut off when the call is cancelled while the body is being written. The same
                    // "cancel" text test is used as in onFailure.
                    final boolean cancelled = (errMsg != null && errMsg.toLowerCase().contains("cancel"))
                            || (errStr != null && errStr.toLowerCase().contains("cancel"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int currentState = info.getDownloadState();
                            boolean isStillTracked = activeTasks.containsKey(info.getUrl());
                            if (cancelled && isStillTracked &&
                                    (currentState == 2 ||
                                            currentState == 0 ||
                                            currentState == 1)) {
                                if (currentState != 2) {
                                    info.setDownloadState(2);
                                    activeTasks.put(info.getUrl(), info);
                                    info.save();
                                }
                                if (listener != null) {
                                    listener.onPause(info);
                                }
                            } else {
                                // For errors that are not treated as a pause, the state decides: 2
                                // reports onPause, 3 (set by cancelTask) reports onCancle, and any
                                // other state becomes 5 with a failure message. Example: after
                                // cancelTask has removed the task, isStillTracked is false, so a
                                // state-3 task ends up calling onCancle.
                                switch (info.getDownloadState()) {
                                    case 2:
                                        if (listener != null) {
                                            listener.onPause(info);
                                        }
                                        break;
                                    case 3:
                                        if (listener != null) {
                                            listener.onCancle(info);
                                        }
                                        break;
                                    default:
                                        info.setDownloadState(5);
                                        activeTasks.put(info.getUrl(), info);
                                        info.save();
                                        if (listener != null)
                                            listener.onFailure("onResponse saveFile fail." + e.toString());
                                        break;
                                }
                            }
                        }
                    });
                }
            } else {
                // Closing the unread response releases its connection. Example: a 404 puts the
                // task in state 5 and reports "fail status=404".
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        info.setDownloadState(5);
                        activeTasks.put(info.getUrl(), info);
                        info.save();
                        if (listener != null)
                            listener.onFailure("fail status=" + response.code());
                    }
                });
            }
        }

    }

    /***
     * 包装完成的ResponseBody
     *
     */
    class ProgressResponseBody extends ResponseBody {
        private DownloadInfo info;
        private Handler handler;
        private BufferedSource source;
        private ResponseBody body;
        /**
         * The progress the task had when this response began; progress is computed as this offset
         * plus the bytes read from this response.
         */
        private long startOffset;

        /**
         * Sets the total from this response's contentLength only when no total is known, which is
         * the case for fresh downloads, because the ranged path requires a total above 0. Example:
         * a fresh 1000-byte response sets total to 1000.
         */
        public ProgressResponseBody(ResponseBody body, DownloadInfo info) {
            this.body = body;
            this.info = info;
            //设置本次开始的start位置
            startOffset = info.getProgress();
            if (info.getTotal() <= 0) {
                info.setTotal(this.body.contentLength());
                info.save();
            }
            // Progress callbacks are posted to the main looper, not to the handler that
            // DownloadCallback uses.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so every caller reads the same buffered stream and the byte
            // count is not restarted.
            if (source == null) {
                source = Okio.buffer(source(body.source()));
            }
            return source;
        }
        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Counts only the bytes of this response, starting from 0.
                long bytesRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At end of stream read returns -1, which adds nothing to the count.
                    bytesRead += read != -1 ? read : 0;
                    // Progress and state are updated only while a listener is set. Example: with
                    // startOffset 400, after 600 bytes have been read, progress is 1000.
                    if (listener != null) {
                        //每次读完自己计数的bytesRead要加上起始点的进度
                        info.setProgress(bytesRead + startOffset);
                        // 回调进度
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null)
                                    listener.onProgress(info);
                            }
                        });
                        // Set on the worker thread after the post. This makes a later cancellation
                        // that pauseTask did not start look like a running task, which
                        // DownloadCallback then treats as a pause.
                        info.setDownloadState(1);
                    }
                    return read;
                }
            };
        }

    }

    /**
     * Does nothing if the source file is missing. Otherwise it copies the file on a new thread to
     * a video output file named after the current millisecond with ".mp4", then registers it with
     * the gallery and shows a toast or notification unless suppressNotification is set.
     */
    public void exportVideo(final File file, final String fileName) {
        if (file.exists()) {
            final File targetFile = MediaStorage.createOutputFile("/" + System.currentTimeMillis() + ".mp4", "video");
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }

            new Thread() {
                @Override
                public void run() {
                    MediaStorage.copyFile(file, targetFile);
                    // Below Android 10 the copy is registered through MediaScannerConnection, and
                    // the feedback is given in the scan callback. From Android 10 on,
                    // MediaStorage.addVideoToGallery is used, and feedback is given only if it
                    // returns true.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        MediaScannerConnection.scanFile(BaseApplication.instance, new String[]{targetFile.getAbsolutePath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        LogUtils.logDebug("ExternalStorage", "Scanned " + path + ":");
                                        LogUtils.logDebug("ExternalStorage", "-> uri=" + uri);
                                        if (suppressNotification) {
                                            suppressNotification = false;
                                            return;
                                        }
                                        // If the current activity is a DownloadActivity, a centred
                                        // toast is posted. Otherwise a notification is shown whose
                                        // tap opens DownloadActivity.
                                        if (BaseApplication.getApp().getCurrentActivity() instanceof DownloadActivity) {
                                            BaseApplication.getApp().postToMain(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast toast = Toast.makeText(BaseApplication.getApp(), BaseApplication.getApp().getCurrentActivity().getResources().getString(StringIds.videoSaved), Toast.LENGTH_LONG);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                }
                                            });
                                        } else {
                                            Context context = BaseApplication.getApp().getCurrentActivity();
                                            Intent mIntent = new Intent(context, DownloadActivity.class);
                                            PendingIntent mPendingIntent;
                                            // From Android 12 on, a PendingIntent must declare its
                                            // mutability, so FLAG_IMMUTABLE is used; older
                                            // versions use FLAG_ONE_SHOT.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                mPendingIntent = PendingIntent.getActivity(context, 0, mIntent,
                                                        PendingIntent.FLAG_IMMUTABLE);
                                            } else {
                                                mPendingIntent = PendingIntent.getActivity(context, 0, mIntent,
                                                        PendingIntent.FLAG_ONE_SHOT);
                                            }
                                            NotificationCompat.Builder mBuilder;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // From Android 8 on, the builder needs a channel id.
                                                // The package name is used, and a channel with that
                                                // id is created before notify.
                                                mBuilder = new NotificationCompat.Builder(context, context.getPackageName());
                                            } else {
                                                mBuilder = new NotificationCompat.Builder(context);
                                            }
                                            // The title is the file name in 《》 brackets followed
                                            // by fixed text. The bold span runs from 0 through the
                                            // closing bracket: for the name "a", lastIndexOf
                                            // returns 2, so characters 0 to 2 are bold.
                                            String content = "《" + fileName + "》" + "已经为您成功保存至手机相册 >>";
                                            SpannableString ss = new SpannableString(content);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, content.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                            mBuilder.setSmallIcon(DrawableRes.notificationIcon)
                                                    .setContentIntent(mPendingIntent).setContentTitle(ss).setAutoCancel(true)
                                                    .setPriority(Notification.PRIORITY_MAX)
                                                    .setTicker("tickerStr").setWhen(System.currentTimeMillis());
                                            Notification notification = mBuilder.build();
                                            // Uri.EMPTY gives the notification an empty sound, so
                                            // it plays nothing.
                                            notification.sound = Uri.EMPTY;
                                            NotificationManager mNotificationManager = (NotificationManager) context
                                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                String channelId = context.getPackageName();
                                                String channelName = context.getPackageName() + "name";
                                                mNotificationManager.createNotificationChannel(
                                                        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
                                            }
                                            // The id is random in 0 to 99999, so each notification
                                            // is posted separately unless two ids happen to match.
                                            mNotificationManager.notify((int) (Math.random() * 100000), notification);
                                        }
                                    }
                                });
                    } else {
                        // Same choice as in the scan callback: suppress once, show a toast in
                        // DownloadActivity, otherwise show a notification that opens it.
                        if (MediaStorage.addVideoToGallery(BaseApplication.instance, targetFile.getAbsolutePath())) {
                            if (suppressNotification) {
                                suppressNotification = false;
                                return;
                            }
                            if (BaseApplication.getApp().getCurrentActivity() instanceof DownloadActivity) {
                                BaseApplication.getApp().postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast toast = Toast.makeText(BaseApplication.getApp(), BaseApplication.getApp().getCurrentActivity().getResources().getString(StringIds.videoSaved), Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                });
                            } else {
                                Context context = BaseApplication.getApp().getCurrentActivity();
                                Intent mIntent = new Intent(context, DownloadActivity.class);
                                PendingIntent mPendingIntent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    mPendingIntent = PendingIntent.getActivity(context, 0, mIntent,
                                            PendingIntent.FLAG_IMMUTABLE);
                                } else {
                                    mPendingIntent = PendingIntent.getActivity(context, 0, mIntent,
                                            PendingIntent.FLAG_ONE_SHOT);
                                }
                                NotificationCompat.Builder mBuilder;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mBuilder = new NotificationCompat.Builder(context, context.getPackageName());
                                } else {
                                    mBuilder = new NotificationCompat.Builder(context);
                                }
                                String content = "《" + fileName + "》" + "已经为您成功保存至手机相册 >>";
                                SpannableString ss = new SpannableString(content);
                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, content.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                mBuilder.setSmallIcon(DrawableRes.notificationIcon)
                                        .setContentIntent(mPendingIntent).setContentTitle(ss).setAutoCancel(true)
                                        .setPriority(Notification.PRIORITY_MAX)
                                        .setTicker("tickerStr").setWhen(System.currentTimeMillis());
                                Notification notification = mBuilder.build();
                                notification.sound = Uri.EMPTY;
                                NotificationManager mNotificationManager = (NotificationManager) context
                                        .getSystemService(Context.NOTIFICATION_SERVICE);
                                notification.flags = Notification.FLAG_AUTO_CANCEL;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    String channelId = context.getPackageName();
                                    String channelName = context.getPackageName() + "name";
                                    mNotificationManager.createNotificationChannel(
                                            new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
                                }
                                mNotificationManager.notify((int) (Math.random() * 100000), notification);
                            }
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Replaces the one listener that gets callbacks for every task, including tasks that are
     * already running.
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


    /**
     * Only the next export is affected, because the export resets the flag to false after skipping
     * its feedback.
     */
    public void setSuppressNotification(boolean suppressNotification) {
        this.suppressNotification = suppressNotification;
    }
}
