package downloader;

import com.hp.torderio.cus.download.DownLoadTask;
import com.hp.torderio.utils.MediaSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a remote file (a shared video) to the gallery: downloads it to the app's temp file, then
 * copies it where saveFile puts files and has it scanned. Runs on the caller's (background) thread.
 */
public class RemoteFileDownloader {

    /** Returns the saved file, or null when the download failed. */
    public File download(String url) {
        File temp = DownLoadTask.getSaveTempPath(url, false);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            File savePath = DownLoadTask.getSavePath(temp.getAbsolutePath(), "video");
            MediaSaver.saveFileToGallery(temp, savePath);
            DownLoadTask.toast(savePath);
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            temp.delete();
        }
    }
}
