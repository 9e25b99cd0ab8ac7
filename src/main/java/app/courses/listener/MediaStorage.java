/*
 * Manages the app's cache folders and puts videos, images and bitmaps into the device gallery,
 * with one branch for Android 10 and up (MediaStore rows and ImageSaver) and one for older
 * versions (plain files plus the media scanner). initCacheDirs has to run first, because
 * appContext, videoCacheDir and imageDir stay null until it does, and other methods depend on
 * them. The asynchronous paths hand results back through LiveData. loadFileAsync fills its own
 * LiveData from a worker thread. downloadImageAsync starts a thread whose saved file reaches the
 * shared mediaLiveData through LiveDataPoster or ScanListener, while pathByUrl records each
 * downloaded URL under a lock.
 */
package app.courses.listener;

import com.hp.torderio.utils.LogUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.NetworkUtils;
import com.hp.torderio.utils.VideoTimestampFixer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.HashMap;

import okhttp3.MediaType;

/**
 * Every member is static and shared process-wide; only externalVideoDir, pathByUrl and
 * mediaLiveData have values before initCacheDirs runs.
 */
public class MediaStorage {
    //外置sdcard应用目录
    public static String externalVideoDir = Environment.getExternalStorageDirectory().getPath() + "/acme_video";
    /**
     * Absolute external storage root, filled by initCacheDirs.
     */
    public static String externalRootPath;
    /**
     * Folder named acme_image under external storage; prepareLocalFile copies files into it below
     * Android 10 and creates it on first use.
     */
    public static File imageDir;
    /**
     * URL to saved-path map written by saveImageFromUrl from worker threads while holding this
     * map's lock, so reads need the same lock.
     */
    public static HashMap<String, String> pathByUrl = new HashMap<>();
    /**
     * 应用缓存根目录
     */
    public static String appCacheDir;
    /**
     * 应用web缓存
     */
    public static String webCacheDir;
    /**
     * 图片缓存
     */
    public static String imageCacheDir;
    /** 语音缓存 */
    public static String recordCacheDir;
    /**
     * Base folder for buildDownloadPath: the cache root plus /video once initCacheDirs has run.
     */
    public static String videoCacheDir;
    /**
     * Kept by initCacheDirs; getAudioDir reads it on Android 10 and up and fails with a null
     * context if initCacheDirs has not run.
     */
    public static Context appContext;
    /**
     * Holds the image from the latest saveImageFromUrl call, for downloadImageAsync to return.
     * Every call overwrites it; each call saves, maps and posts its own file.
     */
    static File currentImageFile = null;

    /**
     * Result channel for saveImageFromUrl: LiveDataPoster and ScanListener post the saved file
     * here, and an IOException in that method posts null.
     */
    public static MutableLiveData<File> mediaLiveData = new MutableLiveData<>();

    /**
     * Publishes a local video as a MediaStore video row and returns true once the row is updated.
     * It returns false at once when the path does not exist, and on any throwable after the insert
     * it deletes the row and returns false.
     */
    public static boolean addVideoToGallery(Context context, String filePath) {
        ContentResolver contentResolver = context.getContentResolver();
        File sourceFile = new File(filePath);
        if (!sourceFile.exists()) {
            return false;
        }

        ContentValues contentValues = null;
        Uri itemUri = null;
        // One timestamp is shared by the insert, the patched copy and the final update so all
        // dates agree; DATE_TAKEN stays in milliseconds while the other two are whole seconds,
        // e.g. 5999 ms becomes 5.
        long timeMillis = System.currentTimeMillis();
        try {
            // 1. insert a pending item
            contentValues = buildVideoValues(context, sourceFile, timeMillis);
            // Below Android 10 the values carry no pending flag, so the row is visible from the
            // moment it is inserted.
            itemUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (itemUri == null) {
                return false;
            }

            // 2. try to build a patched copy of the video
            File fixedVideoFile = null;
            File srcVideoFile;
            try {
                // Any throwable from the patcher falls back to the untouched source file, so a
                // failed patch still publishes the video.
                srcVideoFile = VideoTimestampFixer.createPatchedCopy(sourceFile, timeMillis);
                fixedVideoFile = srcVideoFile;
            } catch (Throwable ignore) {
                srcVideoFile = sourceFile;
            }
            // 3. copy data to pending item
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Bytes are written only here, and copyFileToUri also needs a target SDK of 10 or
                // more; it deletes whichever file it copied from, which is the source itself when
                // patching failed.
                copyFileToUri(context, contentResolver, srcVideoFile, itemUri);
            }
            // The original is removed only on Android 10 and up, when a patched copy replaced it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && fixedVideoFile != null && sourceFile.exists()) {
                sourceFile.delete();
            }
            // at last: set timestamp and clear pending state
            ContentValues updateValues = new ContentValues();
            updateValues.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
            updateValues.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis / 1000);
            updateValues.put(MediaStore.Video.Media.DATE_ADDED, timeMillis / 1000);
            // the pending column only exists from Android 10 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                updateValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            }

            // Setting IS_PENDING to 0 in this update is what makes the row visible to other apps
            // on Android 10 and up.
            contentResolver.update(itemUri, updateValues, null, null);
            // ask the media scanner to pick up the new item
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, itemUri));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached only after a throwable; removes the partly built row so no hidden pending entry
        // stays behind.
        if (itemUri != null) {
            try {
                contentResolver.delete(itemUri, null, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Asks the system to index the file twice, once by the scan broadcast and once by a
     * MediaScannerConnection request; nothing happens if the application instance is null.
     */
    public static void scanFile(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Context applicationContext = BaseApplication.getInstance();
        if (applicationContext == null) return;
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        mediaScanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        applicationContext.sendBroadcast(mediaScanIntent);
        MediaScannerConnection.scanFile(applicationContext, new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // nothing to do once the scan has finished
                    }
                });
    }

    /**
     * Copies in 1024-byte chunks until end of stream; it neither flushes nor closes either stream,
     * which callers do.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = input.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
    }

    private static File copyContentUriToCache(String url) {
        Context context = BaseApplication.getInstance();
        String fileExt = getFileExtension(url);
        if (TextUtils.isEmpty(fileExt)) fileExt = "jpg";
        File tmpFile = new File(context.getCacheDir(), System.currentTimeMillis() + "." + fileExt);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(Uri.parse(url));
            if (in != null) {
                out = new FileOutputStream(tmpFile);
                copyStream(in, out);
                out.flush();
                return tmpFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Writes a file's bytes into an existing MediaStore item; below Android 10, or when the app
     * targets an older SDK, it returns without writing anything. Throws IOException if the
     * resolver returns no output stream.
     */
    private static void copyFileToUri(Context context, ContentResolver contentResolver,
                                      File sourceFile, Uri contentUri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                OutputStream outputStream = contentResolver.openOutputStream(contentUri);
                if (outputStream != null) {
                    try {
                        Files.copy(sourceFile.toPath(), outputStream);
                    } finally {
                        outputStream.close();
                    }
                    // We have copied src file into dest content uri,
                    // just delete src file. We won't check the result.
                    sourceFile.delete();
                } else {
                    throw new IOException("openOutputStream return null, uri=" + contentUri);
                }
            }
        }
    }

    /**
     * Copies the whole file with a single transferFrom from position 0; errors are printed rather
     * than thrown, and nothing is returned.
     */
    public static void copyFile(File sourceFile, File targetFile) {
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(sourceFile).getChannel();
            out = new FileOutputStream(targetFile).getChannel();
            out.transferFrom(in, 0, in.size());
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static File prepareLocalFile(String url, Boolean overwrite) {
        File file = resolveFile(url);
        if (file != null && file.exists() && file.isFile() && file.canRead()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String contentType = getMimeType(file.getName());
                boolean isSuccess = ImageSaver.Companion.saveToGallery(BaseApplication.getInstance(), file, contentType);
                if (!isSuccess) return null;
                return file;

            }
            // The new name keeps the source extension, e.g. photo.png becomes <millis>.png, while
            // a source without a dot gives a name ending in a bare dot.
            File fileImg = new File(imageDir + File.separator + System.currentTimeMillis() + "." + getFileExtension(file.getName()));
            if (!fileImg.getParentFile().exists())
                fileImg.getParentFile().mkdirs();
            if (fileImg.exists() && overwrite) {
                fileImg.delete();
            }
            try {
                //write the inputStream to a FileOutputStream
                try (FileInputStream inputStream = new FileInputStream(file);
                     FileOutputStream fileOutputStream = new FileOutputStream(fileImg)) {
                    int read = 0;
                    byte[] bytes = new byte[1024];
                    while ((read = inputStream.read(bytes)) > 0) fileOutputStream.write(bytes, 0, read);
                }
                // The scan makes the new copy show up in gallery apps below Android 10.
                MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{fileImg.getAbsolutePath()}, null, null);
                return fileImg;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns an empty LiveData at once; a new thread then posts prepareLocalFile's file, or null
     * when it throws.
     */
    public static MutableLiveData<File> loadFileAsync(String url, boolean overwrite) {
        MutableLiveData result = new MutableLiveData();

        Thread thread = new Thread(() -> postFileToData(result, url, overwrite));
        thread.start();
        return result;
    }

    /**
     * Creates the whole folder chain if it is missing; with skip true it also adds an empty
     * .nomedia file so media scanners ignore the folder.
     */
    public static void ensureDir(String path, boolean skip) {
        File file = new File(path);
        if (!file.isDirectory() && !file.exists()) file.mkdirs();
        if (true == skip) {
            File skipFile = new File(path + File.separator + ".nomedia");
            if (!skipFile.exists()) {
                try {
                    skipFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prefers the external cache dir when it exists, then the internal cache dir, then a
     * /data/data/<package>/cache path built by hand.
     */
    public static String getCacheRoot(Context context) {
        StringBuilder cacheRoot = new StringBuilder();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            cacheRoot.append(cacheDir.getAbsolutePath());
        } else {
            cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                cacheRoot.append(cacheDir.getAbsolutePath());
            } else {
                cacheRoot.append("/data/data/");
                cacheRoot.append(context.getPackageName());
                cacheRoot.append("/cache");
            }
        }

        return cacheRoot.toString();
    }

    /**
     * Keeps the text after the last slash, then the text after the last dot; e.g.
     * a/b.c/file.tar.gz gives gz, while a/b.c/file gives an empty string because its only dot sits
     * in a folder name.
     */
    public static String getFileExtension(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("/"))
            str = str.substring(str.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(str) && str.contains(".")) {
            return str.substring(str.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * Builds a target path under videoCacheDir and creates that folder; a null url gives an empty
     * string.
     */
    public static String buildDownloadPath(String url, String fileName) {
        if (url == null) return "";
        String ext = "";
        // An extension counts only when the last dot comes after the last slash, so a URL ending
        // in /v/clip.mp4 gives .mp4, while a dot only in the host gives none.
        if (url.lastIndexOf(".") > url.lastIndexOf("/")) ext = url.substring(url.lastIndexOf("."));
        if (TextUtils.isEmpty(fileName)) fileName = url.substring(url.lastIndexOf("/") + 1);
        // A URL ending in a slash leaves fileName empty, so the name becomes the URL's hash in hex
        // plus any extension; a given name without a dot, e.g. intro, becomes intro.mp4.
        if (TextUtils.isEmpty(fileName)) fileName = Integer.toHexString(url.hashCode()) + ext;
        else if (!fileName.contains(".")) fileName += ext;
        File saveFile = new File(videoCacheDir);//不存在的话则就创建
        if (!saveFile.exists()) saveFile.mkdirs();
        return videoCacheDir + "/" + fileName;
    }

    /**
     * fileName must contain "/", or substring(-1) throws. The leading "/" is kept, and a tail over 250
     * chars is cut to its last 100. Android 10 and up always use the audio folder; getCameraDir
     * ignores both arguments.
     */
    public static File createOutputFile(String fileName, String mediaType) {
        String name = fileName.substring(fileName.lastIndexOf("/"));
        if (name.length() > 250) {
            // When the tail is cut, the leading slash is lost, which new File(dir, name) accepts
            // either way.
            name = name.substring(name.length() - 100, name.length());
        }
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(getAudioDir());
        } else {
            dir = new File(getCameraDir(fileName, mediaType));
        }
        File outputFile = new File(dir.getPath(), name);
        if (!outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        return outputFile;
    }

    /**
     * Android 10 and up use the app's own external files dir, or the internal files dir when
     * external storage is unavailable; older versions use a shared folder on external storage.
     * Every result ends in /app/audio/.
     */
    public static String getAudioDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File externalDir = appContext.getExternalFilesDir(null);
            if (externalDir != null) {
                return externalDir.getAbsolutePath()+"/app/audio/";
            } else {
                File internalDir = appContext.getFilesDir();
                return internalDir.getAbsolutePath()+"/app/audio/";
            }
        } else {
            return Environment.getExternalStorageDirectory().getPath() +
                    "/app/audio/";
        }
    }

    public static String getCameraDir(String fileName, String mediaType) {
        if (Environment.getExternalStorageDirectory() != null) {
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!TextUtils.isEmpty(absolutePath)) {
                // This path ends with a separator; the fixed fallback below does not, which File
                // joining accepts.
                return absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
            }
        }
        return "/sdcard/DCIM/Camera";
    }

    /**
     * Builds the insert values for addVideoToGallery. On Android 10 and up the row is placed in
     * DCIM/Camera and marked pending, so it stays hidden until the later update clears the flag.
     * The MIME type is always video/mp4.
     */
    public static ContentValues buildVideoValues(Context context, File videoFile, long timestamp) {
        ContentValues values = new ContentValues();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
        }

        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000);
        // The size is that of the file passed in, which addVideoToGallery measures before any
        // patched copy exists.
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());

        return values;
    }

    public static String getMimeType(String pathName) {
        String result = URLConnection.getFileNameMap().getContentTypeFor(pathName);
        if (result == null) result = "image/*";
        return result;

    }

    /**
     * Sets appContext and every cache and media path, and creates the four cache subfolders
     * without .nomedia markers; it must run before methods that read these fields.
     */
    public static void initCacheDirs(Context context) {
        appContext = context;

        appCacheDir = getCacheRoot(context);
        webCacheDir = getCacheRoot(context) + "/web";
        imageCacheDir = getCacheRoot(context) + "/image";
        recordCacheDir = getCacheRoot(context) + "/record";
        videoCacheDir = getCacheRoot(context) + "/video";
        ensureDir(webCacheDir, false);
        ensureDir(recordCacheDir, false);
        ensureDir(imageCacheDir, false);
        ensureDir(videoCacheDir, false);

        externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // imageDir is not created here.
        imageDir = new File(Environment.getExternalStorageDirectory().getPath(), "acme_image");
    }

    /**
     * Runs on loadFileAsync's worker thread, so it uses postValue, because setValue is only
     * allowed on the main thread.
     */
    private static void postFileToData(MutableLiveData result, String url, boolean overwrite) {
        try {
            File file = prepareLocalFile(url, overwrite);
            result.postValue(file);
        } catch (Exception e) {
            e.printStackTrace();
            result.postValue(null);
        }
    }

    /**
     * Downloads an image URL into a timestamped file, records it in pathByUrl and publishes it.
     * Below Android 10 the media scanner runs and ScanListener posts the file. On Android 10 and
     * up the file goes to ImageSaver, and on success LiveDataPoster posts it from the current
     * activity's UI thread. A download that returns false posts nothing.
     */
    private static void saveImageFromUrl(final String url, final Context mContext) {
        //保存文件到本地
        File imageFile;
        // Any URL with .gif anywhere in it, even in a query string, is saved as .gif; all others
        // become .jpg.
        if (url.contains(".gif")) {
            imageFile = createOutputFile("/" + System.currentTimeMillis() + ".gif", "photo");
        } else {
            imageFile = createOutputFile("/" + System.currentTimeMillis() + ".jpg", "photo");
        }
        currentImageFile = imageFile;
        if (!imageFile.getParentFile().exists()) {
            imageFile.getParentFile().mkdirs();
        }
        System.out.println("imgFile1 = " + mContext + ", imgFile = " + imageFile);
        try {
            boolean isDownloaded = MediaStorage.downloadUrlToFile(mContext, imageFile, url);
            if (isDownloaded) {
                synchronized (pathByUrl) {
                    pathByUrl.put(url, imageFile.getPath());
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    MediaScannerConnection.scanFile(mContext, new String[]{imageFile.toString()
                    }, null, new ScanListener());
                } else {
                    String fileName = imageFile.getAbsolutePath();
                    // Only the name is passed on, so getMimeType sees the extension; e.g.
                    // <millis>.jpg gives image/jpeg.
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                    String contentType = getMimeType(fileName);
                    MediaType mediaType = MediaType.parse(contentType);
                    // Only the top-level part of the type, such as image, reaches ImageSaver.
                    String type = mediaType.type();
                    boolean isSuccess = ImageSaver.Companion.saveToGallery(mContext, imageFile, type);
                    if (isSuccess) {
                        LogUtils.logDebug("ExternalStorage", "Scanned " + imageFile.toString() + ":");
                        LogUtils.logDebug("ExternalStorage", "-> uri=");
                        Runnable liveDataPoster = new LiveDataPoster(imageFile);
                        // Needs a current activity; its UI thread then posts the file.
                        BaseApplication.getInstance().getCurrentActivity().runOnUiThread(liveDataPoster);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the shared fields are cleared and observers get null.
            currentImageFile = null;
            mediaLiveData.postValue(null);
        }
    }

    private static File resolveFile(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (url.startsWith("file://")) {
            String path = Uri.parse(url).getPath();
            if (!TextUtils.isEmpty(path)) return new File(path);
            return null;
        } else if (url.startsWith("content://")) return copyContentUriToCache(url);
        return new File(url);
    }

    /**
     * dirPath and fileName are unused: the target is <millis>.jpg in createOutputFile's folder.
     * saveBitmap stores PNG data, and on Android 10 and up it writes to a new gallery row instead
     * of this path. Returns null only if an exception escapes.
     */
    public static File saveBitmapToFile(Context appContext, Bitmap bitmap, String dirPath, String fileName) {
        File savedFile = null;
        try {
            savedFile = createOutputFile("/" + System.currentTimeMillis() + ".jpg", "photo");
            if (!savedFile.getParentFile().exists()) {
                savedFile.getParentFile().mkdirs();
            }
            //保存图片
            saveBitmap(bitmap, savedFile, savedFile.getName());
            return savedFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Inserts a gallery image row named coverFile in DCIM/Camera and writes the bitmap into it as
     * full-quality PNG. RELATIVE_PATH exists only from Android 10, which is where saveBitmap calls
     * this. If the insert returns null, nothing is written.
     */
    public static void savePosterToGallery(Context appContext, Bitmap output, String coverFile) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "createPoster");
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, coverFile);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
        contentValues.put(MediaStore.Images.ImageColumns.TITLE, coverFile);
        contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera");

        Uri saveUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = appContext.getContentResolver();
        Uri uri = contentResolver.insert(saveUri, contentValues);
        if (uri != null) {
            OutputStream os = null;
            try {
                os = contentResolver.openOutputStream(uri);
                output.compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Android 10 and up go through MediaStore, while older versions write f directly. Either way
     * the bitmap is recycled at the end, so callers must not draw or reuse it afterwards.
     */
    public static void saveBitmap(Bitmap bmp, File f, String coverFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                savePosterToGallery(BaseApplication.getInstance(), bmp, coverFile);
                MediaStorage.scanFile(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(f);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                MediaStorage.scanFile(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Streams a URL into a file through buffered streams, returning true after the flush and false
     * on an IOException. The file is opened before the connection, so a failed download can leave
     * an empty or partial file behind.
     */
    private static boolean downloadUrlToFile(Context appContext, File file, String strURL) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            URL url = new URL(strURL);
            in = new BufferedInputStream(url.openStream(), 1024);
            out = new BufferedOutputStream(fos);
            copyStream(in, out);
            out.flush();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Closing the buffered stream also closes fos; fos is closed directly only when
                // the wrapper was never created.
                if (out != null) {
                    out.close();
                } else if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for an empty URL, or when NetworkUtils reports no network type. Otherwise it
     * starts saveImageFromUrl on a new thread and returns without waiting, and the saved file
     * reaches observers through mediaLiveData.
     */
    public static File downloadImageAsync(Context appContext, String url) {
        if (TextUtils.isEmpty(url)) return null;
        boolean isNetworkConnected = !TextUtils.isEmpty(NetworkUtils.INSTANCE.getNetworkType(appContext));
        if (!isNetworkConnected) {
            return null;
        } else {
            Thread thread = new Thread(() -> saveImageFromUrl(url, appContext));
            thread.start();
            return currentImageFile;
        }
    }
}
