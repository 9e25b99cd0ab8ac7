package app.courses.listener;

import com.hp.torderio.utils.LogUtils;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * For Android 9 and below.
 */
class ScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Posts the scanned file once the scan finishes.
        LogUtils.logDebug("ExternalStorage", "Scanned " + path + ":");
        LogUtils.logDebug("ExternalStorage", "-> uri=" + uri);
        MediaStorage.mediaLiveData.postValue(new File(path));
    }
}
