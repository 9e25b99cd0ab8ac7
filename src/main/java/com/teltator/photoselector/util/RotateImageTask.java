/*
 * Prepares one picked image on a worker thread. doInBackground decodes the image and writes it
 * back out through ImageUtil.bitmap2File. It turns the image when the stored angle is non-zero
 * and, if needed, hands the bitmap to scaleSize. scaleSize re-saves at 90% of each side and calls
 * itself until the saved file is at most 3145728 bytes. The PSPhotoEntity given to the constructor
 * is updated in place (path and uri, and after scaling also size and name), and onPostExecute
 * hands it to the listener.
 */
package com.teltator.photoselector.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.hp.torderio.BaseApplication;
import com.teltator.photoselector.entity.ImageModel;
import com.teltator.photoselector.entity.PSPhotoEntity;

import java.io.File;
import java.io.InputStream;

/**
 * Background task that re-saves the chosen photo, turns it by the angle from
 * ImageUtil.readPictureDegree when that angle is non-zero, and, when asked to compress, shrinks it
 * while the file is over 3 MB. The result reaches the listener on the UI thread.
 */
public class RotateImageTask extends AsyncTask<Void, Void, PSPhotoEntity> {
    private PSPhotoEntity mPSPhotoEntity;
    private RotateImageListener mRotateImageListener;
    private boolean mIsNeedCompress;
    private Context mContext;

    public RotateImageTask(Context context, PSPhotoEntity element, boolean isNeedCompress, RotateImageListener rotateImageListener) {
        mPSPhotoEntity = element;
        mRotateImageListener = rotateImageListener;
        mContext = context;
        mIsNeedCompress = isNeedCompress;
    }

    /**
     * Returns the text after the last slash, e.g. "dir/a.jpg" gives "a.jpg"; null input, empty
     * input, input without a slash and input ending in a slash all give an empty string.
     */
    private String getFileName(String pathandname) {

        if (TextUtils.isEmpty(pathandname)) {
            return "";
        }

        int start = pathandname.lastIndexOf("/");
        if (!pathandname.contains("/")) {
            return "";
        }
        return pathandname.substring(start + 1);
    }

    public PSPhotoEntity scaleSize(
            PSPhotoEntity psPhotoEntity,
            Bitmap targetBitmap,
            int width,
            int height) {

        // The int cast truncates: 4000x3000 becomes 3600x2700 and a side of 1001 becomes 900, so
        // each pass keeps about 81% of the pixels.
        int newW = (int) (width * 0.9);
        int newH = (int) (height * 0.9);
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(targetBitmap, newW, newH, true);
        String savePath = ImageUtil.bitmap2File(mContext, scaleBitmap, psPhotoEntity.getName(), 90);
        psPhotoEntity.setPath(savePath);
        try {
            // If getUri throws, the trace is printed and the entity keeps its earlier uri while
            // its path already names the new file.
            psPhotoEntity.setUri(ImageUtil.getUri(BaseApplication.getAppContext(), psPhotoEntity.getPath()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        File saveFile = new File(savePath);
        psPhotoEntity.setSize(saveFile.length());
        psPhotoEntity.setName(saveFile.getName());

        // The caller's bitmap is recycled once its copy is saved, so callers must not draw or
        // reuse it after this call.
        targetBitmap.recycle();

        // Still larger than 3 MB: decode the saved file and scale it down again
        if (psPhotoEntity.getSize() > 3145728L) {
            InputStream isWidthHeight = null;
            try {
                isWidthHeight = ImageUtil.getStream(BaseApplication.getAppContext(), psPhotoEntity.getPath());
                // Decodes the file just written, so a further pass shrinks the saved image rather
                // than the one passed in.
                targetBitmap = BitmapFactory.decodeStream(isWidthHeight);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (isWidthHeight != null) {
                        isWidthHeight.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // The next pass takes its size from the saved file, not from newW and newH.
            ImageModel imageModel = ImageUtil.getImageWH(psPhotoEntity.getPath());
            width = imageModel.getWidth();
            height = imageModel.getHeight();

            // deleteOnExit only marks the intermediate file for removal when the VM exits; the
            // file stays on disk until then.
            saveFile.deleteOnExit();
            // Each level shrinks both sides by another 10% and the deepest call's entity is
            // returned, e.g. 3600x2700, then 3240x2430, and so on until the file fits.
            psPhotoEntity = scaleSize(psPhotoEntity, targetBitmap, width, height);
        }

        return psPhotoEntity;
    }

    @Override
    protected PSPhotoEntity doInBackground(Void... params) {
        // GIFs come back untouched, with no re-save, no turn and no compression.
        if (ImageUtil.isGif(mPSPhotoEntity.getPath())) {
            return mPSPhotoEntity;
        }
        // Get the rotation angle
        int degree = ImageUtil.readPictureDegree(mPSPhotoEntity.getPath());
        // The angle above is read while path still names the source file, because the try block
        // below replaces path with the re-saved copy.
        Bitmap sourceBitmap = null;

        // Holds the original byte count for the compression check; it stays 0 if both decodes
        // fail, and then no compression happens.
        long outputStreamSize = 0;
        try {
            // If any step here throws, including bitmap2File or getUri, the fallback below only
            // decodes the bitmap and leaves path and uri as they were.
            byte[] bytes = ImageUtil.decodeBitmap(BaseApplication.getAppContext(), mPSPhotoEntity.getPath());
            outputStreamSize = bytes.length;
            sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            mPSPhotoEntity.setPath(ImageUtil.bitmap2File(mContext, sourceBitmap, mPSPhotoEntity.getName(), 90));
            mPSPhotoEntity.setUri(ImageUtil.getUri(BaseApplication.getAppContext(), mPSPhotoEntity.getPath()).toString());

        } catch (Exception e1) {
            e1.printStackTrace();
            // Fall back to decoding from the stream
            InputStream is = null;
            try {
                is = ImageUtil.getStream(BaseApplication.getAppContext(), mPSPhotoEntity.getPath());
                // Here the size comes from available() on the opened stream.
                outputStreamSize = is.available();
                sourceBitmap = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        // With no bitmap from either path, the entity is returned without being turned or
        // compressed.
        if (sourceBitmap != null) {
            if (degree != 0) {
                // The decoded bitmap is dropped because toTurn builds its own from the file at
                // path, which is the re-saved copy when the first try succeeded.
                sourceBitmap.recycle();
                sourceBitmap = ImageUtil.toTurn(mPSPhotoEntity.getPath(), degree);
                // This save passes no quality argument, unlike the other two bitmap2File calls.
                mPSPhotoEntity.setPath(ImageUtil.bitmap2File(mContext, sourceBitmap, mPSPhotoEntity.getName()));
                try {
                    mPSPhotoEntity.setUri(ImageUtil.getUri(BaseApplication.getAppContext(), mPSPhotoEntity.getPath()).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Width and height are read from the file at the current path, so after a turn they
            // describe the turned image.
            ImageModel imageModel = ImageUtil.getImageWH(mPSPhotoEntity.getPath());
            int width = imageModel.getWidth();
            int height = imageModel.getHeight();
            // This checks the original size, not the size of the re-saved file, and only when
            // compression was asked for. scaleSize takes over and recycles sourceBitmap; otherwise
            // it is recycled here.
            if (mIsNeedCompress && outputStreamSize > 3145728L) {
                mPSPhotoEntity = scaleSize(mPSPhotoEntity, sourceBitmap, width, height);
            } else {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
        }
        return mPSPhotoEntity;
    }

    @Override
    protected void onPostExecute(PSPhotoEntity result) {
        // Runs on the UI thread; the listener is called without a null check, so the constructor
        // must be given one.
        mRotateImageListener.rotateImageFinished(result);
    }
}
