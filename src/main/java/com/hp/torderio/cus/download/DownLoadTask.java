/*
 * Downloads one URL on an AsyncTask into a file under the app's files directory, resuming from the
 * file's current length with an HTTP Range header. doInBackground names the file from the
 * Content-Disposition header or the URL's last segment, and asks the server for the full length in
 * a separate request. It skips the transfer when the file already has that length. Otherwise it
 * streams 1 KB chunks, checking pause and cancel flags and reporting progress to the
 * DownLoadListener between chunks. onPostExecute turns the result code into a status and one
 * listener call. Static helpers build a DCIM/Camera path and announce files to the media scanner.
 */
package com.hp.torderio.cus.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.StringUtils2;
import com.mk.live.widget.Md5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadTask extends AsyncTask<String, Integer, Integer> {
    DownLoadService.DownloadCallBack callBack;
    /**
     * 下载成功
     */
    public static final int TYPE_SUCCESS = 0;
    /**
     * 下载失败
     */
    public static final int TYPE_FAILED = 1;
    /**
     * 暂停下载
     */
    public static final int TYPE_PAUSED = 2;
    /**
     * 取消下载
     */
    public static final int TYPE_CANCELED = 3;

    private DownLoadListener downLoadListener;

    /**
     * Written on the main thread by pauseDownLoad or cancelDownLoad and read by the background
     * loop after each chunk; volatile makes the write visible there.
     */
    private volatile boolean isPaused = false;

    private volatile boolean isCanceled = false;

    public boolean enableProgress = true;

    private int downloadStatus = DownLoadService.DOWNLOAD_STATUS_WAITING;

    private String url;

    private boolean overwrite;

    private File targetFile;

    /**
     * Opening the connection and reading the header sends a request. When the header holds
     * filename and splits on ';' into two parts, a value like 'attachment; filename=a.pdf' yields
     * 'a.pdf', with any quotes kept. Other header text is returned whole, and any exception gives
     * null.
     */
    private static String getContentDisposition(String url) {
        try {
            URL realUrl = new URL(url);
            URLConnection urlConnection = realUrl.openConnection();
            String content = urlConnection.getHeaderField("content-disposition");
            if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).disconnect();
            }
            if (!StringUtils2.isEmpty(content)) {
                if (content.contains("filename")) {
                    String[] strings = content.split(";");
                    if (strings.length == 2) {
                        String[] s = strings[1].split("=");
                        if (s.length == 2) {
                            return s[1];
                        }
                    }
                }
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Issues a full GET just to read the body length, closing the body unread. It returns -1 when
     * the server sends no length, and 0 on a failed status or IOException.
     */
    private long getContentLength(String downloadUrl) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();

        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * The name keeps the URL's last '/', which File treats as relative to dir. A name longer than
     * 250 characters is cut to its last 100, e.g. a length of 300 keeps characters 200 to 299, so
     * the extension survives. url must contain '/' or substring(-1) throws.
     */
    public static File getSavePath(String url,String type) {
        String name = url.substring(url.lastIndexOf("/"));
        if (name.length() > 250) {
            int length = name.length();
            name = name.substring(length - 100, length);
        }

        File dir = new File(getSaved(url,type));
        File file = new File(dir.getPath(), name);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return file;
    }

    /**
     * With isRequest true this makes a network call for Content-Disposition. The header value is
     * URL-decoded and reduced to its last path element. An empty, '.' or '..' result falls back to
     * an MD5 name with .jpeg, as does a URL without '/'.
     */
    public static File getSaveTempPath(String url,boolean isRequest) {
        String contentDisposition = null;
        if(isRequest){
            contentDisposition = DownLoadTask.getContentDisposition(url);
        }
        String fileName = "";
        if (StringUtils2.isEmpty(contentDisposition)) {

            if (url.lastIndexOf("/") != -1) {
                fileName = url.substring(url.lastIndexOf("/"));
                if (fileName.length() > 250) {
                    int length = fileName.length();
                    fileName = fileName.substring(length - 100, length);
                }
            } else {
                fileName = Md5.getMd5(url) + ".jpeg";
            }
        } else {
            fileName = new File(URLDecoder.decode(contentDisposition)).getName();
            if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
                fileName = Md5.getMd5(url) + ".jpeg";
            }
        }
        File dir = BaseApplication.getInstance().getFilesDir();
        // A missing or unwritable files directory sends the file into an ordertemp subfolder of
        // that same directory; both branches create the parent folders.
        if (!dir.exists() || !dir.canWrite()) {
            dir = BaseApplication.getInstance().getFilesDir();
            File file = new File(dir.getPath(    ) + "/ordertemp", fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            return file;
        } else {
            File file = new File(dir.getPath(), fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            return file;
        }
    }

    /**
     * url and type are not used; the result ends with a separator except in the fixed fallback.
     */
    public static String getSaved(String url, String type) {

        if (Environment.getExternalStorageDirectory() != null) {
            String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!TextUtils.isEmpty(sdCard)) {
                return sdCard + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
            }
        }
        return "/sdcard/DCIM/Camera";
    }

    public static String guessMimeType(String imageName) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(imageName);
        if (contentTypeFor == null) {
            contentTypeFor = "image/*";
        }
        return contentTypeFor;
    }

    private static boolean isVideoFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) return false;

        String name = fileName.toLowerCase();

        return name.endsWith(".mp4") ||
                name.endsWith(".mov") ||
                name.endsWith(".avi") ||
                name.endsWith(".mkv") ||
                name.endsWith(".webm") ||
                name.endsWith(".3gp");
    }

    public static void toast(final File file) {
        final Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        // On Android Q and later, video files return here with no scan at all. Otherwise the
        // legacy scan broadcast is sent, videos on older releases get their modified time set to
        // now, and a MediaScannerConnection scan follows.
        boolean e = isVideoFile(file.getName());
        if(e && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.sendBroadcast(intent);
        final long now = System.currentTimeMillis();
        if(e && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            file.setLastModified(now);
        }
        MediaScannerConnection.scanFile(context,
                new String[]{ file.getAbsolutePath() },
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // Only videos below Q reach this branch. DATE_TAKEN is stored in
                        // milliseconds while DATE_MODIFIED and DATE_ADDED take seconds, hence now
                        // / 1000.
                        if(e && uri != null){
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATE_TAKEN, now);
                            values.put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000);
                            values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
                            context.getContentResolver().update(uri, values, null, null);
                        }
                    }
                });
    }
    /**
     * Empty means unset; getType fills it lazily from the URL.
     */
    String type = "";

    public DownLoadTask(DownLoadListener downLoadListener, String url, boolean overwrite) {
        this.downLoadListener = downLoadListener;
        this.url = url;
        this.overwrite = overwrite;
    }

    @Override
    protected Integer doInBackground(String... params) {
        long downloadedLength = 0;
        RandomAccessFile random = null;
        InputStream inputStream = null;
        try {
            targetFile = getSaveTempPath(url,true);
            // After a delete, length() of the missing file is 0, so overwrite restarts from byte
            // 0. Otherwise the existing length becomes the resume offset.
            if (targetFile.exists()) {
                if(overwrite){
                    targetFile.delete();
                }
                downloadedLength = targetFile.length();
            }
            // If the file cannot be opened, the offset is reset and one retry is made; a second
            // failure reaches the outer catch and returns TYPE_FAILED.
            try {
                random = new RandomAccessFile(targetFile, "rw");
            } catch (Exception e) {
                e.printStackTrace();
                downloadedLength = 0;
                targetFile.deleteOnExit();
                random = new RandomAccessFile(targetFile, "rw");
            }
            // The length comes from a separate request, and -1 or 0 skips the shortcut below. E.g.
            // a server length of 5000 with 5000 local bytes returns success without a second
            // request.
            long e = getContentLength(url);
            this.contentLength = e;

            // the file is already complete
            if (e > 0) {
                if (e == downloadedLength) {
                    return TYPE_SUCCESS;
                }
            }
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().addHeader("RANGE", "bytes=" + downloadedLength + "-").url(url).build();
            Response rs = client.newCall(request).execute();
            if (rs != null) {
                if (!rs.isSuccessful()) {
                    rs.close();
                    return TYPE_FAILED;
                }
                // A success code other than 206 means the server ignored the Range and sends the
                // whole body. The file is therefore truncated and writing restarts at 0; e.g. 3000
                // local bytes are discarded rather than prefixed to the full file.
                if (rs.code() != 206) {
                    downloadedLength = 0;
                    random.setLength(0);
                }
                inputStream = rs.body().byteStream();
                random.seek(downloadedLength);
                byte[] bytes = new byte[1024];
                long recordTime = 0;
                int len;
                long length = downloadedLength;
                long oldLength = downloadedLength;


                while ((len = inputStream.read(bytes)) != -1) {

                    // Flags are checked after a read and before writing it, so that chunk is
                    // dropped. A paused file keeps its bytes for resuming, while the finally block
                    // deletes a canceled one.
                    if (isCanceled) {
                        return TYPE_CANCELED;
                    }

                    if (isPaused) {
                        return TYPE_PAUSED;
                    }

                    length += len;
                    random.write(bytes, 0, len);

                    long crt = System.currentTimeMillis();
                    // recordTime starts at 0, so the first chunk reports at once, then at most
                    // about every 100 ms. speed is the kilobytes written since the last report,
                    // not per second; e.g. 51200 bytes gives 50.
                    if (crt - recordTime > 100) {

                        long speed = (length - oldLength) / 1024L;
                        if (speed < 0) {
                            speed = 0;
                        }
                        if (downLoadListener != null) {
                            downLoadListener.onProgress(this, speed, length, this.contentLength);
                        }
                        recordTime = System.currentTimeMillis();
                        oldLength = length;

                    }

                    // A task therefore counts as DOWNLOADING only once a chunk is written, which
                    // is the status DownLoadService checks for duplicates.
                    downloadStatus = DownLoadService.DOWNLOAD_STATUS_DOWNLOADING;
                }
                return TYPE_SUCCESS;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (random != null) {
                    random.close();
                }
                if (isCanceled && targetFile != null) {
                    targetFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TYPE_FAILED;
    }

    /**
     * Left empty because progress goes to the listener straight from doInBackground rather than
     * through publishProgress.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(Integer status) {
        // Runs on the main thread. Pause and cancel both map to SUSPEND, and default is not
        // reached by the codes doInBackground returns.
        switch (status) {
            case TYPE_FAILED: {
                downloadStatus = DownLoadService.DOWNLOAD_STATUS_FAILED;
                downLoadListener.onFailed(this);
                break;
            }
            case TYPE_PAUSED: {
                downloadStatus = DownLoadService.DOWNLOAD_STATUS_SUSPEND;
                downLoadListener.onPaused(this);
                break;
            }
            case TYPE_CANCELED: {
                downloadStatus = DownLoadService.DOWNLOAD_STATUS_SUSPEND;
                downLoadListener.onCanceled(this);
                break;
            }
            case TYPE_SUCCESS: {
                downloadStatus = DownLoadService.DOWNLOAD_STATUS_COMPLETED;
                downLoadListener.onSuccess(this, contentLength);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 暂停下载
     */
    public void pauseDownLoad() {
        // Only sets the flag; the loop sees it after its next read, so a task still in its header
        // requests keeps going until streaming starts.
        isPaused = true;
    }

    /**
     * 取消下载
     */
    public void cancelDownLoad() {
        isCanceled = true;
    }

    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public File getTargetFile() {
        return targetFile;
    }


    /**
     * Written in doInBackground and passed to onSuccess; it is -1 when the server gave no length
     * and 0 when the lookup failed.
     */
    long contentLength = 0;

    public String getUrl() {
        return url;
    }

    String getType() {
        if (TextUtils.isEmpty(type)) {
            if (url != null) {
                String name = url.substring(url.lastIndexOf("/") + 1);
                String s = guessMimeType(name);
                type = MediaType.parse(s).type();
                if (TextUtils.isEmpty(type)) {
                    type = "";
                }
            }
        }
        return type;
    }
}
