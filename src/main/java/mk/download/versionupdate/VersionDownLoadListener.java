/*
 * downloadStart runs on the caller's thread; VersionDownloadHelper posts progress, success and
 * failure to the main thread.
 */
package mk.download.versionupdate;

/** Progress of an app-version download. */
public interface VersionDownLoadListener {
    void downloadStart();

    void downloadProgress(long current, long total);

    void downloadSuccess(String path);

    void downloadFailed();

    void downloadCancel();
}
