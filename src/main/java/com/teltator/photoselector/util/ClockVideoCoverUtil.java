/*
 * Reads a video's duration and size and grabs evenly spaced frames as cover bitmaps on a
 * background thread, handing them to a GetCoverCallback through a Handler. It also sends a
 * selected video to compression into an app cache folder and records the result with PSManager.
 * initVideoURL stores the callback in an instance field and starts a worker running
 * createVideoFrames, which posts one CREATE_INFO message and then one CREATE_FRAME message per
 * sampled frame. mHandler unpacks those messages on the thread that created the instance, so
 * instances need a thread with a Looper.
 */
package com.teltator.photoselector.util;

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

import java.io.File;
import java.io.Serializable;

public class ClockVideoCoverUtil {
    public static final String TAG = "VideoCover";
    // 裁剪大小
    private static final int MAX_WIDTH = 640;
    private static final int VIDEO_COVER_COUNT = 5;
    /**
     * Message what codes telling mHandler whether msg.obj holds a frame Bitmap or a VideoInfo.
     */
    private static final int CREATE_FRAME = 1101;
    private static final int CREATE_INFO = 1103;
    private static final long START_TIME = 2000000;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread constructing this
     * object and delivers callbacks there; a message with a null obj, or one handled while no
     * callback is set, is dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE_FRAME: // 生成视频封面
                    if (msg.obj != null && mCallback != null) {
                        mCallback.onGetCover((Bitmap) msg.obj);
                    }
                    break;
                case CREATE_INFO:
                    if (msg.obj != null && mCallback != null) {
                        mCallback.onGetVideoInfo((VideoInfo) msg.obj);
                    }
            }
        }
    };
    private GetCoverCallback mCallback;

    /**
     * Both factors come from the width, so the bitmap is scaled uniformly to MAX_WIDTH wide and
     * then rotated; e.g. 1280x720 at 90 degrees is scaled by 0.5 to 640x360 and ends as 360x640.
     */
    private Bitmap adjustPhotoRotation(Bitmap bitmap, int orientationDegree) {
        Matrix matrix = new Matrix();
        final float scaleX = (float) MAX_WIDTH / bitmap.getWidth();
        final float scaleY = (float) MAX_WIDTH / bitmap.getWidth();
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(orientationDegree);
        Bitmap newBM = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return newBM;
    }

    /**
     * Keeps the entity's current path as its original and targets <external
     * cache>/video/<name>.mp4; if that file already exists it is reused and added to PSManager
     * without clearing, otherwise compression runs. Results are applied on the current activity's
     * UI thread because CompressVideoUtil reports success from its worker thread.
     */
    public static void compressVideos(final PSPhotoEntity videoURL, final Context context) {
        String srcVideoURL = videoURL.getPath();
        videoURL.setOriginalURL(srcVideoURL);
        String desVideoDir = ImageUtil.getExternalCacheDir(context) + "/video/";
        String desVideoURL = desVideoDir + videoURL.getName() + ".mp4";
        System.out.println("onCompressSuccess -------0- videoURL entity="+videoURL.getPath());
        File videofile = new File(desVideoURL);
        if (!videofile.getParentFile().exists()) {
            videofile.getParentFile().mkdirs();
        }
        if(videofile.exists() && videofile.isFile()){
            videoURL.setPath(desVideoURL);
            PSManager.getInstance().addPhoto(videoURL);
            System.out.println("onCompressSuccess -------0- videoURL =则不再压缩");
        }else{
            CompressVideoUtil.compressVideo(videoURL, desVideoDir, new CompressVideoUtil.CompressVideoCallback() {
                @Override
                public void onCompressSuccess(final PSPhotoEntity videoURL) {
                    // The selection is cleared before the compressed entity is added, so it ends
                    // up holding only this video.
                    BaseApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("onCompressSuccess -------0- videoURL ="+videoURL.getPath());
                            PSManager.getInstance().clear();
                            PSManager.getInstance().addPhoto(videoURL);
                        }
                    });
                }

                @Override
                public void onGetVideoCover(Bitmap bitmap) {
                    // Covers are saved as JPEG, named after the source entity, under <external
                    // cache>/image/.
                    String desVideoURL = ImageUtil.getExternalCacheDir(context) + "/image/";
                    desVideoURL = desVideoURL + videoURL.getName() + ".jpg";
                    ImageUtil.saveBitmapToFile(bitmap, desVideoURL);
                }

                @Override
                public void onCompressProgress(int progress) {

                }

                @Override
                public void onCompressFailed(Exception e) {
                    System.out.println("onCompressFailed -------0- videoURL e="+e.getMessage());
                    BaseApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PSManager.getInstance().clear();
                        }
                    });
                }
            });
        }
    }

    /**
     * Only when the rotated copy exceeds maxWidth or maxHeight is the source stretched to exactly
     * maxWidth by maxHeight, ignoring aspect ratio, and passed through adjustPhotoRotation again;
     * otherwise the input comes back unchanged and unrotated. E.g. 1280x720, degree 0, limits
     * 640x640: the rotated copy is 640x360, so the original 1280x720 is returned.
     */
    private Bitmap createScaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight, int degree) {
        Bitmap newBitmap = bitmap;
        if (bitmap != null) {
            Bitmap rotated = adjustPhotoRotation(bitmap, degree);
            if (rotated != null) {
                if (rotated.getWidth() > maxWidth || rotated.getHeight() > maxHeight) {
                    newBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
                    newBitmap = adjustPhotoRotation(newBitmap, degree);
                }
            }
        }
        return newBitmap;
    }

    /**
     * The callback is stored before the worker starts so that messages posted by createVideoFrames
     * find it; any exception, such as missing metadata, ends the thread with no callback at all.
     */
    public void initVideoURL(final String videoURL, final float size, GetCoverCallback mCallback) {
        this.mCallback = mCallback;
        new Thread() {
            @Override
            public void run() {
                try {
                    createVideoFrames(videoURL, size);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    /**
     * Info is posted before any frame, so onGetVideoInfo comes before onGetCover; the finally
     * block closes the descriptor and releases the retriever whether or not extraction succeeds.
     */
    private void createVideoFrames(String videoURL, float size) throws Exception {
        // 包含帧数的对象
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // 获取视频文件
        ParcelFileDescriptor descriptor = BaseApplication.getInstance().getContentResolver()
                .openFileDescriptor(ImageUtil.getUri(BaseApplication.getInstance(), videoURL), "r");
        try {

        // 数据源为文件描述符
        mmr.setDataSource(descriptor.getFileDescriptor());
        // 视频时间
        String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // 视频宽度
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        // 视频高度
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Integer.parseInt throws on a missing key, aborting before anything is posted; duration
        // is in milliseconds and is stored in VideoInfo as whole seconds, e.g. 12500 becomes 12.
        long duration = Integer.parseInt(time);
        int vWidth = Integer.parseInt(width);
        int vHeight = Integer.parseInt(height);
        VideoInfo info = new VideoInfo();
        info.setSize(size);
        info.setWidth(vWidth);
        info.setHeight(vHeight);
        info.setDuration((int) (duration / 1000));
        Message msgInfo = mHandler.obtainMessage();
        msgInfo.what = CREATE_INFO;
        msgInfo.obj = info;
        mHandler.sendMessage(msgInfo);
        Bitmap bitmap = null;
        // Sample points are i times duration/5 milliseconds; a 10000 ms video is sampled from 0,
        // 2000, 4000, 6000 and 8000.
        long frameTime = duration / VIDEO_COVER_COUNT;
        for (int i = 0; i < VIDEO_COVER_COUNT; i++) {
            long timeUs = frameTime * i;
            bitmap = extractFrame(timeUs, duration, mmr);
            Message msg = mHandler.obtainMessage();
            msg.what = CREATE_FRAME;
            msg.obj = bitmap;
            mHandler.sendMessage(msg);
        }
        } finally {
            descriptor.close();
            mmr.release();
        }
    }

    /**
     * timeUs carries milliseconds here: each try asks for the sync frame nearest i*1000
     * microseconds, stepping forward one second until a frame is found or duration is reached, and
     * null comes back if none is. E.g. timeUs 2000 first requests 2,000,000 microseconds.
     */
    public Bitmap extractFrame(long timeUs, long duration, MediaMetadataRetriever mmr) {
        Bitmap bit = null;
        for (long i = timeUs; i < duration; i += 1000) {
            bit = mmr.getFrameAtTime(i * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);// 取最接近该时间的关键帧
            if (bit != null) {
                break;
            }
        }
        return bit;
    }

    /**
     * Each call builds a new instance with its own handler and callback.
     */
    public static ClockVideoCoverUtil getInstance() {
        return new ClockVideoCoverUtil();
    }

    /**
     * Carrier posted with CREATE_INFO: size is copied from the caller's argument, width and height
     * are pixels from metadata, and duration is whole seconds.
     */
    public static class VideoInfo implements Serializable {
        float size;
        int width;
        int height;
        int duration;

        public int getDuration() {
            return duration;
        }

        public int getHeight() {
            return height;
        }

        public float getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Called on mHandler's thread: onGetVideoInfo once, then onGetCover for each non-null sampled
     * frame, at most five times.
     */
    public interface GetCoverCallback {
        void onGetCover(Bitmap bitmap);

        void onGetVideoInfo(VideoInfo videoInfo);
    }

    /**
     * Packs each three bytes into one opaque ARGB pixel as red, green, blue; if the length isn't a
     * multiple of three, the one or two trailing bytes are dropped and the last slot is opaque
     * black. E.g. 7 bytes give 3 pixels: two from bytes 0-5, then 0xFF000000.
     */
    public static int[] convertByteToColor(byte[] data) {
        int size = data.length;
        if (size == 0) {
            return null;
        }

        // 理论上data的长度应该是3的倍数，这里做个兼容
        int arg = 0;
        if (size % 3 != 0) {
            arg = 1;
        }

        int[] color = new int[size / 3 + arg];
        int red, green, blue;

        if (arg == 0) { // 长度能够被3整除

            for (int i = 0; i < color.length; ++i) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);

                // 获取RGB分量值通过按位或生成int的像素值
                color[i] = (red << 16) | (green << 8) | blue | (0xFF << 24);
            }
        } else {  // 不能被3整除，多出1个byte

            for (int i = 0; i < color.length - 1; ++i) {
                red = convertByteToInt(data[i * 3]);
                green = convertByteToInt(data[i * 3 + 1]);
                blue = convertByteToInt(data[i * 3 + 2]);

                color[i] = (red << 16) | (green << 8) | blue | (0xFF << 24);
            }

            color[color.length - 1] = 0xFF000000;
        }

        return color;
    }

    /**
     * 将byte转为无符号的int值（0~255）
     */
    public static int convertByteToInt(byte data) {
        // Masking after the arithmetic shift drops the sign bits, so (byte) 0xFF, which is -1,
        // gives 15*16+15 = 255.
        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;
        return heightBit * 16 + lowBit;
    }
}
