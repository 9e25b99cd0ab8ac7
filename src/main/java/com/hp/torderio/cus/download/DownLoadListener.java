package com.hp.torderio.cus.download;

/** What a DownLoadTask reports: its end (success, failure, pause, cancel) and its progress. */
public interface DownLoadListener {
    void onSuccess(DownLoadTask downLoadTask, long contentLength);

    void onFailed(DownLoadTask downLoadTask);

    void onPaused(DownLoadTask downLoadTask);

    void onCanceled(DownLoadTask downLoadTask);

    /** speed in KB since the last report, bytes written so far, and the whole length. */
    void onProgress(DownLoadTask downLoadTask, long speed, long length, long total);
}
