/*
 * Compresses a chosen video on a background thread with the VideoProcessor library, scaling its
 * longer side to 640 pixels and cutting its bitrate, then renames the result and reports it
 * through one static CompressVideoCallback. compressVideo stores the listener in a static field
 * and starts the worker. compressVideoThread reads size, duration and bitrate with
 * MediaMetadataRetriever, runs the processor and calls the listener straight from that worker. A
 * static Handler and send helpers route callbacks through the handler's thread instead, and
 * further helpers read rotation metadata, delete cached files, strip extensions and guess MIME
 * types.
 */
package com.teltator.photoselector.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.hp.torderio.BaseApplication;
import com.teltator.photoselector.entity.PSPhotoEntity;

import com.hw.videoprocessor.VideoProcessor;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class CompressVideoUtil {
    /**
     * Longest output side in pixels; compressVideoThread scales the other side to keep the aspect
     * ratio.
     */
    public static final int MAX_LENGTH = 640;
    private static final int FRAME_COUNT_BORDER = 400;
    // 最小码率不能小于这个值
    private static final int MIN_BITRATE = 600;
    // 获取视频封面
    private static final int GET_VIDEO_COVER = 0;
    // 视频压缩成功
    private static final int COMPRESS_VIDEO_SUCCESS = 1;
    // 视频压缩进程
    private static final int COMPRESS_VIDEO_PROGRESS = 2;
    // 视频压缩失败
    private static final int COMPRESS_VIDEO_FAILED = -1;
    // 最大线程数
    private static int MAX_THREAD_COUNT = 4;
    private static String TAG = "VideoUtil";
    // 视频列表
    private static List<String> mVideosList = new ArrayList<String>();
    // 用户终止
    private static boolean mUserTerminated;
    private static int mAudioChannels = 1;
    private static int mTotalFrameCount;
    private static int mProgressFrameCount;
    // 当前线程
    private static int mThreadCount;
    // 结束帧数
    private static int mFinishCount;
    private static String mDesVideoURL = "";
    // 是否有错误信息
    private static boolean IS_ERROR = false;

    /**
     * Shared by all calls: each compressVideo call replaces it and workers read it when reporting,
     * so the most recent caller's listener receives the reports.
     */
    private static CompressVideoCallback mListener;

    /**
     * Runs on a new thread and always writes "temp.mp4" inside desVideoURL, deleting an earlier
     * file first, so overlapping calls share one output file; a finished copy is then renamed to
     * the video's name plus ".mp4". Exceptions escaping the work are printed and reported to
     * mListener through onCompressFailed.
     */
    public static void compressVideo(final PSPhotoEntity resVideoURL, final String desVideoURL, CompressVideoCallback mListener) {

        resetData();

        CompressVideoUtil.mListener = mListener;

        new Thread() {
            @Override
            public void run() {
                File desFile = new File(desVideoURL, "temp.mp4");
                if (desFile.getParentFile() != null) {
                    if (desFile.exists()) {
                        desFile.delete();
                    }
                    if (!desFile.getParentFile().exists()) {
                        desFile.getParentFile().mkdirs();
                    }
                    try {
                        compressVideoThread(resVideoURL, desFile.getAbsolutePath());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        if (CompressVideoUtil.mListener != null) {
                            CompressVideoUtil.mListener.onCompressFailed(e1);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Metadata errors propagate to compressVideo, which reports them, while errors during
     * processing are caught here and reported, so a failure reaches onCompressFailed from either
     * place when a listener is set.
     */
    public static void compressVideoThread(final PSPhotoEntity videoURL, final String videoCompressed) throws Exception {
        // 包含帧数的对象
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // 获取视频文件
        ParcelFileDescriptor descriptor = BaseApplication.getInstance().getContentResolver().openFileDescriptor(ImageUtil.getUri(BaseApplication.getInstance(), videoURL.getUri()), "r");
        String time, width, height, bit;
        // The retriever and descriptor are released in finally before any value is parsed, so they
        // are freed even when a key is missing.
        try {
            // 数据源为文件描述符
            mmr.setDataSource(descriptor.getFileDescriptor());
            // 视频时间
            time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // 视频宽度
            width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // 视频高度
            height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // 视频码率
            bit = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        } finally {
            mmr.release();
            descriptor.close();
        }
        // Integer.parseInt throws on a null or non-numeric value, e.g. a video without a bitrate
        // key, ending the attempt before any output is written.
        long duration = Integer.parseInt(time);
        int vWidth = Integer.parseInt(width);
        int vHeight = Integer.parseInt(height);
        int bitRate = Integer.parseInt(bit);
        // The longer side becomes MAX_LENGTH and the other is scaled proportionally and truncated:
        // 1920x1080 gives 640x360, 720x1280 gives 360x640, and a square gives 640x640. Smaller
        // videos are scaled up the same way, e.g. 320x240 to 640x480.
        if (vWidth > vHeight) {
            vHeight = (int) (vHeight * MAX_LENGTH / (float) vWidth);
            vWidth = MAX_LENGTH;
        } else {
            vWidth = (int) (vWidth * MAX_LENGTH * 1.0f / vHeight);
            vHeight = MAX_LENGTH;
        }
        // 按原码率的0.3压缩
        bitRate = (int) (bitRate * 0.3);
        try {
            // METADATA_KEY_BITRATE is in bits per second; 5,000,000 drops to 1,500,000 and stays,
            // while 1,000 drops to 300 and is raised to MIN_BITRATE.
            bitRate = MIN_BITRATE > bitRate ? MIN_BITRATE : bitRate;
            VideoProcessor.processor(BaseApplication.getInstance()).input(ImageUtil.getUri(BaseApplication.getInstance(), videoURL.getUri())).output(videoCompressed).outWidth(vWidth).outHeight(vHeight).bitrate(bitRate).progressListener(new VideoProgressListener() {
                @Override
                public void onProgress(float progress) {
                    // The fraction becomes a truncated percentage; 100 is held back so completion
                    // is signalled only by onCompressSuccess.
                    int pro = (int) (progress * 100);
                    if (mListener != null && pro < 100) {
                        mListener.onCompressProgress(pro);
                    }
                }
            }).process();
            try {
                descriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success is reported directly on this worker thread, not through mHandler, so the
            // listener runs off the UI thread. duration stays in milliseconds here. The finished
            // copy is renamed to <name>.mp4 beside it, the file the callers look for before
            // compressing the same video again.
            File videoFile = new File(new File(videoCompressed).getParentFile(), videoURL.getName() + ".mp4");
            new File(videoCompressed).renameTo(videoFile);
            String path = Uri.fromFile(videoFile).getPath();
            // A new entity describes the renamed file, with its size taken as that file's byte
            // length.
            PSPhotoEntity compressed = new PSPhotoEntity();
            compressed.setUri(path);
            compressed.setPath(videoFile.getAbsolutePath());
            compressed.setName(videoFile.getName());
            compressed.setDuration((int) duration);
            compressed.setSize(videoFile.length());
            mListener.onCompressSuccess(compressed);
        } catch (Exception e) {
            e.printStackTrace();
            if(mListener!=null){
                mListener.onCompressFailed(e);
            }
        }
    }

    /**
     * Same packing as ClockVideoCoverUtil.convertByteToColor: three bytes per opaque pixel,
     * leftover bytes replaced by one opaque black pixel, null for empty input.
     */
    private static int[] convertByteToColor(byte[] data) {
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
    private static int convertByteToInt(byte data) {
        // E.g. (byte) 0x80, which is -128: the masked high nibble is 8 and the low nibble 0,
        // giving 128.
        int heightBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;
        return heightBit * 16 + lowBit;
    }

    /**
     * 获取视频的旋转角度
     */
    private static int getRotationInfo(String filePath) {
        // setDataSource sits outside the try, so a bad path throws to the caller, while a missing
        // or non-numeric rotation value yields 0.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(filePath);
        String rotation;
        int r = 0;
        try {
            rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            r = Integer.parseInt(rotation);
        } catch (Exception ignored) {
        }
        return r;
    }

    /**
     * 删除缓存的视频文件
     *
     * @param deleteDesVideo 是否同时删除目标视频
     */
    private static void deleteCacheVideos(boolean deleteDesVideo) {
        // Deletes each path recorded in mVideosList, then the target file too when asked and
        // mDesVideoURL is non-empty; files that don't exist are skipped.
        for (int i = 0; i < mVideosList.size(); i++) {
            File file = new File(mVideosList.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
        if (!TextUtils.isEmpty(mDesVideoURL) && deleteDesVideo) {
            File desFile = new File(mDesVideoURL);
            if (desFile.exists()) {
                desFile.delete();
            }
        }
    }

    /**
     * The send helpers post to mHandler so the listener runs on the handler's thread; each uses
     * one of the message codes above, with the payload in obj, or in arg1 for progress.
     */
    private static void sendSuccessMessage(String path) {
        android.os.Message msg = mHandler.obtainMessage();
        msg.what = COMPRESS_VIDEO_SUCCESS;
        msg.obj = path;
        mHandler.sendMessage(msg);
    }

    private static void sendVideoCoverMessage(Bitmap bitmap) {
        android.os.Message msg = mHandler.obtainMessage();
        msg.what = GET_VIDEO_COVER;
        msg.obj = bitmap;
        mHandler.sendMessage(msg);
    }

    private static void sendProgressMessage(int progress) {
        android.os.Message msg = mHandler.obtainMessage();
        msg.what = COMPRESS_VIDEO_PROGRESS;
        msg.arg1 = progress;
        mHandler.sendMessage(msg);
    }

    /**
     * Sets IS_ERROR and posts the failure, then deletes cached and target files at once on the
     * calling thread, while the callback itself runs later on the handler's thread.
     */
    private static void sendExceptionMessage(Exception exception) {
        IS_ERROR = true;
        android.os.Message msg = mHandler.obtainMessage();
        msg.what = COMPRESS_VIDEO_FAILED;
        msg.obj = exception;
        mHandler.sendMessage(msg);
        deleteCacheVideos(true);
    }

    /**
     * Built during class initialisation with no Looper argument, so it binds to the Looper of
     * whichever thread first loads this class; messages are discarded while no listener is set.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (mListener == null) {
                return;
            }
            switch (msg.what) {
                case GET_VIDEO_COVER:
                    mListener.onGetVideoCover((Bitmap) msg.obj);
                    break;
                case COMPRESS_VIDEO_PROGRESS:
                    mListener.onCompressProgress(msg.arg1);
                    break;
                case COMPRESS_VIDEO_SUCCESS:

                    mListener.onCompressSuccess((PSPhotoEntity)msg.obj);
                    break;
                case COMPRESS_VIDEO_FAILED:
                    mListener.onCompressFailed((Exception) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Strips only the last extension from the file name: /x/clip.v1.mp4 gives clip.v1, and a name
     * with no dot comes back unchanged.
     */
    private static String getFileNameNoEx(String filename) {
        File file = new File(filename);
        return file.getName().replaceAll("[.][^.]+$", "");
    }
    public static void resetData() {
    }

    /**
     * compressVideoThread calls these from its worker thread, passing progress as a whole
     * percentage below 100 and a new entity for the renamed file on success.
     */
    public interface CompressVideoCallback{
        void onCompressSuccess(PSPhotoEntity videoURL);
        void onGetVideoCover(Bitmap bitmap);
        void onCompressProgress(int progress);
        void onCompressFailed(Exception e);
    }
    public static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "image/*";
        }
        return contentTypeFor;
    }
}
