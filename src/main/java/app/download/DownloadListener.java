package app.download;

import com.torderio.elearning.model.my.DownloadInfo;

import java.io.File;

/** Hears how one download goes; listeners override what they need. */
public abstract class DownloadListener {
    public void onProgress(DownloadInfo info) {
    }

    public void onFinish(File file) {
    }

    public void onFailure(String errorMessage) {
    }

    public void onPause(DownloadInfo info) {
    }

    public void onCancle(DownloadInfo info) {
    }
}
