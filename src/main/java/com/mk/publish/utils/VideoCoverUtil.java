/*
 * initVideoURL starts a new thread that runs createVideoFrames. That method opens the video
 * through the content resolver, reads its duration and size into a VideoInfo, and grabs five
 * frames at evenly spaced times. Each result is posted to mHandler, which hands it to the
 * GetCoverCallback on the handler's thread. The static helpers are separate: compressVideos reuses
 * or produces a compressed mp4 and registers it with PSManager, and convertByteToColor packs RGB
 * bytes into opaque ARGB ints.
 */
package com.mk.publish.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.hp.torderio.BaseApplication;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.teltator.photoselector.util.CompressVideoUtil;
import com.teltator.photoselector.util.ImageUtil;

import java.io.File;

/**
 * @des 视频封面截取工具类
 */
public class VideoCoverUtil {
    /**
     * Target width in pixels; adjustPhotoRotation scales every bitmap to this width.
     */
    private final static int MAX_WIDTH = 640;

    /**
     * Number of frames grabbed per video; it also divides the duration into equal intervals.
     */
    private final static int VIDEO_COVER_COUNT = 5;
    private final static int CREATE_FRAME = 1101;
    private final static int CREATE_INFO = 1103;

    private GetCoverCallback mCallback;
    private final static long START_TIME = 2 * 1000 *1000;
    public static final String TAG = "VideoCover";


    public static class VideoInfo {
        int width;
        int height;
        int duration;
        float size;

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    public interface GetCoverCallback {
        void onGetCover(Bitmap bitmap);
        void onGetVideoInfo(VideoInfo videoInfo);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so
     * getInstance must run on a looper thread, which is where the callbacks then arrive.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE_FRAME:
                    // Null frames (none found) and a missing callback are dropped without notice.
                    if (msg.obj == null) {
                        return;
                    }
                    if (mCallback == null) {
                        return;
                    }
                    mCallback.onGetCover((Bitmap) msg.obj);
                    break;
                case CREATE_INFO:
                        if (msg.obj == null) {
                            return;
                        }
                        if (mCallback == null) {
                        return;
                    }
                    mCallback.onGetVideoInfo((VideoInfo) msg.obj);
                    break;
            }
        }
    };

    /**
     * 调整bitmap宽高比
     */
    private Bitmap adjustPhotoRotation(Bitmap bitmap, int orientationDegree) {
        Matrix matrix = new Matrix();
        // One factor is used on both axes so the aspect ratio holds; 1280x720 gives 0.5 and
        // becomes 640x360, and a 320-wide bitmap is enlarged by 2.
        float scaleX = MAX_WIDTH / (float) bitmap.getWidth();
        matrix.postScale(scaleX, scaleX);
        matrix.postRotate(orientationDegree);
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bm;
    }

    /**
     * 超出给定宽高时缩放并旋转图片
     */
    private Bitmap createScaleBitmap(Bitmap bitmap, int width, int height,
                                     int orientationDegree) {
        if (null != bitmap) {
            // 调整图片的宽高比
            Bitmap rotated = adjustPhotoRotation(bitmap, orientationDegree);
            // The rotated copy only decides the size test; when it is too large, the original is
            // stretched to width by height and then scaled and rotated again, otherwise the input
            // is returned unrotated.
            if ((null != rotated)
                    && ((rotated.getWidth() > width) || (rotated.getHeight() > height))) {
                Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width,
                        height, true);
                bitmap = adjustPhotoRotation(bitmap2, orientationDegree);
            }
        }
        return bitmap;
    }

    private void createVideoFrames(String url,float size) throws Exception {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        ParcelFileDescriptor pfd = null;
        try {
        // The descriptor and the retriever are both released in the finally block, whether
        // extraction succeeds or throws.
        pfd = BaseApplication.getInstance().getContentResolver().openFileDescriptor(ImageUtil.getUriFromFilePath(BaseApplication.getInstance(), url), "r");
        mmr.setDataSource(pfd.getFileDescriptor());

        // Metadata values are in milliseconds; a missing value makes parseInt throw, which
        // initVideoURL swallows, so neither info nor frames are delivered.
        int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setSize(size);
        videoInfo.setWidth(width);
        videoInfo.setHeight(height);
        // Stored in whole seconds: 12500 ms becomes 12.
        videoInfo.setDuration(duration / 1000);
        Message message2 = mHandler.obtainMessage();
        message2.what = CREATE_INFO;
        message2.obj = videoInfo;
        // Info is queued before any frame on the same handler, so the callback receives it first.
        mHandler.sendMessage(message2);

        // For 10000 ms the interval is 2000, giving frames at 0, 2000, 4000, 6000 and 8000 ms;
        // under 5 ms every frame is requested at 0.
        int interval = duration / VIDEO_COVER_COUNT;

        for (int i = 0; i < VIDEO_COVER_COUNT; i++) {
            int time = interval * i;
            Bitmap bitmap = extractFrame(time, duration, mmr);
            Message message = mHandler.obtainMessage();
            message.what = CREATE_FRAME;
            message.obj = bitmap;
            mHandler.sendMessage(message);
        }

        } finally {
            if (pfd != null) {
                pfd.close();
            }
            mmr.release();
        }
    }

    /**
     * Steps forward from timePosition in 1000 ms increments until a sync frame is returned,
     * converting milliseconds to the microseconds getFrameAtTime expects; it returns null if none
     * is found or if timePosition is already at or past totalDuration.
     */
    public Bitmap extractFrame(long timePosition, long totalDuration , MediaMetadataRetriever mmr) {
        Bitmap bitmap = null;

        for (long i = timePosition; i < totalDuration; i += 1 * 1000) {
            bitmap = mmr.getFrameAtTime(i * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap != null) {
                break;
            }

        }
        return bitmap;
    }

    public void initVideoURL(String url,float size, GetCoverCallback callback) {
        // The callback is set before the thread starts, and a later call on the same instance
        // replaces it for any frames still pending.
        this.mCallback = callback;
        new Thread() {
            @Override
            public void run() {
                try {
                    createVideoFrames(url,size);
                } catch (Exception e) {
                    //防止崩溃

                }
            }
        }.start();

    }

    public static VideoCoverUtil getInstance() {
        // Each call returns a new object, so each caller gets its own callback and handler.
        return new VideoCoverUtil();
    }


    /**
     * 将视频转压缩成统一视频格式
     * @param entity
     * @param context
     */
    public static void compressVideos(final PSPhotoEntity entity, final Context context){
        // The source path is kept as the original URL before the path may be replaced by the
        // compressed file.
        entity.setOriginalURL(entity.getPath());
        final String tmpPath = ImageUtil.getExternalCacheDir(context)+"/video/";
        String nextPath = tmpPath + entity.getName() + ".mp4";
        System.out.println("onCompressSuccess -------0- " + "videoURL entity="+entity.getPath());
        File nextFile = new File(nextPath);
        if (!nextFile.getParentFile().exists()) {
            nextFile.getParentFile().mkdirs();
        }
        // A file already at that path is taken as the compressed result: the entity points to it
        // and is added to PSManager without compressing again.
        if (nextFile.exists() && nextFile.isFile()) {
            entity.setPath(nextPath);
            PSManager.getInstance().addPhoto(entity);
            System.out.println("onCompressSuccess -------0- " + "videoURL ="+"则不再压缩");
        } else {
            CompressVideoUtil.compressVideo(entity, tmpPath, new CompressVideoUtil.CompressVideoCallback() {
                @Override
                public void onCompressSuccess(final PSPhotoEntity videoURL) {
                    // Results are applied on the current activity's UI thread; success clears
                    // PSManager before adding, unlike the reuse branch above, which only adds.
                    BaseApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("onCompressSuccess -------0- " + "videoURL ="+videoURL.getPath());
                            PSManager.getInstance().clear();
                            PSManager.getInstance().addPhoto(videoURL);
                        }
                    });

                }

                @Override
                public void onCompressFailed(final Exception e) {
                    System.out.println("onCompressFailed -------0- " + "videoURL e="+e.getMessage());
                    BaseApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PSManager.getInstance().clear();
                        }
                    });

                }

                @Override
                public void onCompressProgress(int progress) {

                }

                @Override
                public void onGetVideoCover(Bitmap bitmap) {
                    // The cover is written as a jpg named after the entity under the external
                    // cache's image folder.
                    ImageUtil.saveBitmapToFile(bitmap, context.getExternalCacheDir().getAbsolutePath() + "/image/" + entity.getName() + ".jpg");
                }
            });
        }
    }


    /**
     * Each 3 bytes become one opaque colour: {0x12, 0x34, 0x56} gives 0xFF123456. Four bytes give
     * two colours, the second always black (0xFF000000), so leftover bytes are never read. Empty
     * input returns null.
     */
    public static int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }
        int r, g, b;
        // Rounds size / 3 up, leaving one extra slot for a trailing partial group.
        int arr_size = (size % 3 != 0) ? (size / 3 + 1) : (size / 3);
        int[] color = new int[arr_size];
        int i, j;
        if (arr_size * 3 == size) {
            for (i = 0, j = 0; i < color.length; i++, j += 3) {
                r = convertByteToInt(data[j]);
                g = convertByteToInt(data[j + 1]);
                b = convertByteToInt(data[j + 2]);

                color[i] = ((255 & 0xFF) << 24) | ((r & 0xFF) << 16)
                        | ((g & 0xFF) << 8) | (b & 0xFF);
            }
        } else {
            for (i = 0, j = 0; i < color.length - 1; i++, j += 3) {
                r = convertByteToInt(data[j]);
                g = convertByteToInt(data[j + 1]);
                b = convertByteToInt(data[j + 2]);

                color[i] = ((255 & 0xFF) << 24) | ((r & 0xFF) << 16)
                        | ((g & 0xFF) << 8) | (b & 0xFF);
            }
            // data不是3的整数倍时，最后一个颜色置为黑色
            color[i] = ((255 & 0xFF) << 24) | ((0 & 0xFF) << 16)
                    | ((0 & 0xFF) << 8) | (0 & 0xFF);
        }
        return color;
    }

    public static int convertByteToInt(byte data) {

        // Masking each nibble turns a signed byte into 0 to 255: -1 gives 15 * 16 + 15 = 255.
        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;

        return heightBit * 16 + lowBit;
    }

}
