/*
 * Runs downloads one at a time through a singleton. Each start request pauses the current
 * DownLoadTask, puts a new task at the head of a synchronized queue and executes it. Tasks report
 * back through one shared DownLoadListener. Its methods drop the finished task from the queue,
 * clear currentTask when it matches, and forward progress and the final result to the task's
 * DownloadCallBack on the main thread. An optional loading dialog is driven to 100% and then
 * closed for tasks that have progress enabled.
 */
package com.hp.torderio.cus.download;

import android.os.Handler;
import android.os.Looper;

import com.hp.torderio.cus.view.CLoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DownLoadService {

    /**
     * Values of DownLoadTask.downloadStatus. A task starts WAITING and turns DOWNLOADING after
     * each written chunk. onPostExecute then sets COMPLETED, FAILED or SUSPEND, the last for both
     * pause and cancel.
     */
    public static final int DOWNLOAD_STATUS_DEFAULT = 0;

    public static final int DOWNLOAD_STATUS_WAITING = 1;

    public static final int DOWNLOAD_STATUS_DOWNLOADING = 2;

    public static final int DOWNLOAD_STATUS_SUSPEND = 3;

    public static final int DOWNLOAD_STATUS_COMPLETED = 4;

    public static final int DOWNLOAD_STATUS_FAILED = 5;

    public static DownLoadService instance;

    public static DownLoadService getInstance() {
        if (instance == null) {
            instance = new DownLoadService();
        }
        return instance;
    }

    private DownLoadService() {

    }

    /**
     * Unfinished tasks, newest first; scans iterate over a copy so the listener's removals cannot
     * disturb them.
     */
    private List<DownLoadTask> queue = Collections.synchronizedList(new ArrayList<DownLoadTask>());

    private DownLoadTask currentTask = null;
    private Handler handler = new Handler(Looper.getMainLooper());

    DecimalFormat format = new DecimalFormat("#0.00");

    /**
     * Shared by every task. The outcome methods run from onPostExecute on the main thread, but
     * onProgress is called from the background thread, hence the post to the main-looper handler.
     */
    private DownLoadListener downLoadListener = new DownLoadListener() {
        HashMap<String,String> hashMap = new HashMap<>();
        @Override
        public void onSuccess(final DownLoadTask downLoadTask, final long t) {
            queue.remove(downLoadTask);
            // Final progress reports t of t so a progress bar fills before complete() runs; both
            // run on the main thread after this method returns.
            handler.post(() -> {

                if (downLoadTask.callBack != null && downLoadTask.enableProgress) {
                    downLoadTask.callBack.onProgress(t, t, downLoadTask.getUrl());
                }
                callBack(downLoadTask, true);

            });
            if (downLoadTask.enableProgress) {
                handler.post(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.setProgress(100);
                    }
                });
                handler.postDelayed(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                },1500);
            }
            if (downLoadTask == currentTask) {
                currentTask = null;
            }
        }

        @Override
        public void onFailed(final DownLoadTask downLoadTask) {
            queue.remove(downLoadTask);
            if (downLoadTask == currentTask) {
                currentTask = null;
            }
            callBack(downLoadTask, false);
            if (downLoadTask.enableProgress) {
                handler.post(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                });
            }
        }

        @Override
        public void onPaused(final DownLoadTask downLoadTask) {
            // A pause removes the task and closes the dialog, but sends no complete() and leaves
            // currentTask as it is.
            queue.remove(downLoadTask);

            if (downLoadTask.enableProgress) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

        }

        @Override
        public void onCanceled(DownLoadTask downLoadTask) {
            queue.remove(downLoadTask);
            callBack(downLoadTask, false);
            if (downLoadTask.enableProgress) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
            if (downLoadTask == currentTask) {
                currentTask = null;
            }
        }

        @Override
        public void onProgress(final DownLoadTask downLoadTask, final long kb, final long length, final long total) {
            handler.post(() -> {
                if (downLoadTask.callBack != null && downLoadTask.enableProgress) {
                    // The callback's first argument gets the content length, which is -1 or 0 when
                    // unknown, and the second gets the bytes written so far.
                    downLoadTask.callBack.onProgress(total, length, downLoadTask.getUrl());
                }
            });
        }
    };

    CLoadingDialog loadingDialog;

    /**
     * e is the success flag. If the task failed before resolving its file, getTargetFile is null,
     * the resulting exception is caught and complete() is not called.
     */
    public void callBack(DownLoadTask downLoadTask, boolean e) {
        if (downLoadTask.callBack != null) {
            try {
                String filePath = downLoadTask.getTargetFile().getAbsolutePath();
                downLoadTask.callBack.complete(e, filePath, downLoadTask.getUrl(), downLoadTask.getType());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Each caller inserts a fresh task at index 0 first, which matters because AsyncTask rejects a
     * second execute on one instance.
     */
    public void checkAndStartNext() {
        if (queue.size() > 0) {
            currentTask = queue.get(0);
            currentTask.execute();
        }
    }

    public synchronized void pauseDownLoad(final String url) {
        DownLoadTask downLoadTask = null;
        // Only the first task with this URL is paused, and url must be non-null whenever the queue
        // is not empty. The flag takes effect after the task's next chunk, then onPaused runs.
        List<DownLoadTask> safeTasks = new ArrayList<>(queue);
        for (DownLoadTask d : safeTasks) {
            if (url.equals(d.getUrl())) {
                downLoadTask = d;
                break;
            }
        }
        if (downLoadTask != null) {
            queue.remove(downLoadTask);
            downLoadTask.pauseDownLoad();
        }
    }

    public synchronized void startDownLoad(final String url) {
        List<DownLoadTask> safeTasks = new ArrayList<>(queue);
        for (DownLoadTask b : safeTasks) {
            // Only a same-URL task that is already streaming blocks the request; one still WAITING
            // on its header and length requests does not.
            if (url.equals(b.getUrl()) && b.getDownloadStatus() == DOWNLOAD_STATUS_DOWNLOADING) {
                return;
            }
        }
        // Preempts the running task. Its partial file stays, so a later start for that URL with
        // overwrite false resumes from the file's length via a Range request.
        if (currentTask != null) {
            queue.remove(currentTask);
            currentTask.pauseDownLoad();
        }
        // No callback is set and enableProgress stays at its default of true, so progress posts do
        // nothing but the loading dialog is still updated.
        DownLoadTask downLoadTask = new DownLoadTask(downLoadListener, url, false);
        queue.add(0, downLoadTask);
        checkAndStartNext();
    }

    public interface DownloadCallBack {
        void onProgress(long length, long total, String url);

        void complete(boolean b, String saveFile, String url, String type);
    }

    public synchronized void startDownLoad(final String url, boolean enableProgress,String type, boolean overwrite, DownloadCallBack callBack) {
        List<DownLoadTask> safeTasks = new ArrayList<>(queue);
        for (DownLoadTask b : safeTasks) {
            if (url.equals(b.getUrl()) && b.getDownloadStatus() == DOWNLOAD_STATUS_DOWNLOADING) {
                return;
            }
        }
        if (currentTask != null) {
            queue.remove(currentTask);
            currentTask.pauseDownLoad();
        }
        // overwrite true deletes any existing file, so the download restarts at byte 0.
        DownLoadTask downLoadTask = new DownLoadTask(downLoadListener, url, overwrite);
        downLoadTask.callBack = callBack;
        downLoadTask.type = type;
        downLoadTask.enableProgress = enableProgress;
        queue.add(0, downLoadTask);
        checkAndStartNext();
    }



}
