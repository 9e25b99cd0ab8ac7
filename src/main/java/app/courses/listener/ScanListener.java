package app.courses.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * For Android 9 and below.
 */
class ScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Posts the shared currentImageFile, not the scanned path, once the scan finishes.
        LogUtil.d("ExternalStorage", "Scanned " + path + ":");
        LogUtil.d("ExternalStorage", "-> uri=" + uri);
        MediaStorage.mediaLiveData.postValue(MediaStorage.currentImageFile);
    }
}
