/*
 * Turns selector paths into uris and streams and reads, rotates, scales and saves pictures. getUri
 * is the single entry point: getStream, decodeBitmap and hashUri all open their data through it
 * and the content resolver, so a path may be a file path or a uri string. Size checks read only
 * the image bounds, while toTurn decodes the whole file. The save helpers write JPEGs under the
 * cache folder that getDiskFileDir creates, falling back to internal cache when external cache is
 * unavailable.
 */
package com.teltator.photoselector.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.teltator.photoselector.entity.ImageModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and bitmap helpers of the selector. A "path" is a file path or a content/file uri string.
 */
public class ImageUtil {

    /** A uri string is parsed; a file path must name an existing file. */
    public static Uri getUri(Context context, String path) throws FileNotFoundException {
        // Any string containing "://" is taken as a uri without checking it exists; a null path
        // skips this and new File(null) throws NullPointerException.
        if (path != null && path.contains("://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUriFromFilePath(Context context, String path) throws FileNotFoundException {
        return getUri(context, path);
    }

    public static String getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    public static String getDiskFileDir(Context context, String name) {
        File dir = new File(getExternalCacheDir(context), name);
        // The result of mkdirs is ignored; an existing folder is fine, and a failed create shows
        // up only when a file is written there.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static InputStream getStream(Context context, String path) throws IOException {
        // File uris are also opened through the content resolver, so both kinds of path reach the
        // same stream.
        return context.getContentResolver().openInputStream(getUri(context, path));
    }

    /**
     * Returns the raw file bytes, read in 8 KB chunks; nothing is decoded.
     */
    public static byte[] decodeBitmap(Context context, String path) throws IOException {
        try (InputStream in = getStream(context, path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The bytes of the file or uri at path; their count is the file's size. */
    public static byte[] hashUri(String path) {
        // The context comes from the application singleton, and any IOException returns an empty
        // array, so a failed read looks the same as an empty file.
        try (InputStream in = getStream(com.hp.torderio.BaseApplication.getInstance(), path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static ImageModel getImageWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are read, no pixels; on a decode failure BitmapFactory sets outWidth and
        // outHeight to -1.
        BitmapFactory.decodeFile(path, options);
        return new ImageModel(options.outWidth, options.outHeight);
    }

    /** Whether a local picture is too big to decode at full size for a thumbnail (longest side over 4096 px). */
    public static boolean isLargeImage(String path) {
        ImageModel model = getImageWH(path);
        return isLargeImage(model.getWidth(), model.getHeight());
    }

    public static boolean isLargeImage(int width, int height) {
        // For example 4096 by 3000 is not large, while 4097 by 10 is.
        return Math.max(width, height) > 4096;
    }

    public static boolean isGif(String path) {
        // The dot is required and case is ignored, so "a.GIF" matches and "agif" does not.
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    public static int readPictureDegree(String path) {
        try {
            // A missing orientation tag reads as normal; flipped or transposed values fall to the
            // default and give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as not rotated.
            return 0;
        }
    }

    public static Bitmap toTurn(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Matrix matrix = new Matrix();
        // The rotation is about the origin; createBitmap fits the result to the rotated bounds, so
        // 90 degrees on 400 by 300 gives 300 by 400.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Scales to the given size; a zero width or height keeps the bitmap's own. */
    public static Bitmap scaleSize(Bitmap bitmap, int width, int height) {
        // A negative size is also treated as zero, returning the same bitmap object.
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        // Width and height are set independently, so the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        // Parent folders are created first; a write failure is only printed, and a partial file
        // may remain.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String bitmap2File(Context context, Bitmap bitmap, String name) {
        // Full quality, 100.
        return bitmap2File(context, bitmap, name, 100);
    }

    /** Saves bitmap as a JPEG named after name in the image cache folder and returns its path. */
    public static String bitmap2File(Context context, Bitmap bitmap, String name, int quality) {
        // A trailing extension is replaced, so "photo.png" becomes "photo.jpg" and null becomes
        // "image.jpg"; the same name overwrites the earlier file.
        File file = new File(getDiskFileDir(context, "image"), (name == null ? "image" : name.replaceAll("\\.\\w+$", "")) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when the write failed.
        return file.getAbsolutePath();
    }
}
