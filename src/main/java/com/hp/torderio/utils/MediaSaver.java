/*
 * Saves media into the shared gallery and decodes base64 images. On Android 10 and later, files
 * and bitmaps go through MediaStore inserts under DCIM/Camera. Videos are inserted as pending,
 * filled from a timestamp-patched temporary copy made by VideoTimestampFixer, and then published
 * or deleted. On older versions the file is moved, or the bitmap written, straight to the given
 * path. Errors are printed and swallowed, so callers get no failure signal.
 */
package com.hp.torderio.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import com.blankj.utilcode.util.FileUtils;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.cus.download.DownLoadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;

public class MediaSaver {

    public static Bitmap decodeBase64Image(String imageData) {
        // Spaces are turned back into "+", since form or URL decoding can turn "+" into a space.
        // BitmapFactory returns null when the bytes are not an image.
        imageData = imageData.replace(" ", "+");
        byte[] decodedByteArray = Base64.decode(imageData, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);
    }

    /**
     * On Android 10 and later, targetFile only supplies the display name and sourceFile is copied,
     * not moved. On older versions sourceFile is moved to targetFile.
     */
    public static void saveFileToGallery(File sourceFile, File targetFile) {
        String fileName = targetFile.getName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ContentValues values = new ContentValues();
            // getName holds no "/", so lastIndexOf gives -1 and subName is the whole name:
            // "clip.mp4" stays "clip.mp4".
            String subName = fileName.substring(fileName.lastIndexOf("/") + 1);
            String mimeType = DownLoadTask.guessMimeType(subName);
            MediaType mediaType = MediaType.parse(mimeType);
            // Only the primary type is compared below, so "video/mp4" yields "video".
            String type = mediaType.type();
            ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
            Uri uri = null;
            long now = System.currentTimeMillis();
            // DATE_TAKEN is stored in milliseconds, while DATE_MODIFIED and DATE_ADDED are in
            // seconds: a now of 5000123 gives 5000.
            long timeInSeconds = now / 1000;
            // Files that are neither image nor video leave uri null. Nothing is saved, and the
            // method still returns without falling back to the move below.
            if ("image".equals(type)) {
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "create by torderio");
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.TITLE, fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else if ("video".equals(type)) {
                values.put(MediaStore.Video.VideoColumns.DESCRIPTION, "create by torderio");
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.TITLE, fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
                values.put(MediaStore.MediaColumns.DATE_TAKEN, now);
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeInSeconds);
                values.put(MediaStore.MediaColumns.DATE_ADDED, timeInSeconds);
                // IS_PENDING 1 keeps the entry hidden from other apps until the copy below
                // finishes and the flag is cleared.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (uri != null) {
                boolean success = false;
                File patchedFile = null;
                if ("video".equals(type)) {
                    // Patch timestamps for video so it appears in the correct album date;
                    // on failure the original file is copied instead
                    try {
                        patchedFile = VideoTimestampFixer.createPatchedCopy(sourceFile, now);
                        // Only the local reference changes, so the caller's original file is not
                        // altered; the patched copy is deleted in the finally block.
                        sourceFile = patchedFile;
                    } catch (IOException e) {
                        patchedFile = null;
                    }
                }
                FileInputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(sourceFile);
                    byte[] buffer = new byte[1024];
                    outputStream = contentResolver.openOutputStream(uri);
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                    // success is set only after every byte has been written and flushed. It
                    // decides below whether the video entry is published or removed.
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (patchedFile != null && patchedFile.exists()) {
                            patchedFile.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // For videos, a complete copy is published by clearing IS_PENDING and sending the
                // same timestamps again. A failed copy is deleted so no empty pending entry is
                // left.
                if ("video".equals(type)) {
                    if (success) {
                        ContentValues updateValues = new ContentValues();
                        updateValues.put(MediaStore.MediaColumns.DATE_TAKEN, now);
                        updateValues.put(MediaStore.MediaColumns.DATE_MODIFIED, timeInSeconds);
                        updateValues.put(MediaStore.MediaColumns.DATE_ADDED, timeInSeconds);
                        updateValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        contentResolver.update(uri, updateValues, null, null);
                    } else {
                        contentResolver.delete(uri, null, null);
                    }
                }
            }
            return;
        }

        try {
            // Returning false from onReplace declines to overwrite an existing target.
            FileUtils.moveFile(sourceFile, targetFile, new FileUtils.OnReplaceListener() {
                @Override
                public boolean onReplace(File srcFile, File destFile) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Insert bitmap to mediastore (Android version >= 10)
     */
    public static void insertBitmapToMediaStore(Context context, Bitmap bitmap, String fileName) {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "createPoster");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");

        ContentResolver contentResolver = context.getContentResolver();
        Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (insertUri != null) {
            OutputStream os = null;
            try {
                os = contentResolver.openOutputStream(insertUri);
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存海报（兼容Android Q及以上版本）
     */
    public static void saveBitmap(Bitmap bitmap, File outputFile, String fileName) {
        // On Android 10 and later the bitmap goes only into MediaStore under fileName. outputFile
        // is written only on older versions, though both paths pass it to the toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                insertBitmapToMediaStore(BaseApplication.getInstance(), bitmap, fileName);
                DownLoadTask.toast(outputFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                FileOutputStream out = new FileOutputStream(outputFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                DownLoadTask.toast(outputFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bitmap is recycled after either path, so callers must not use it after this call.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
