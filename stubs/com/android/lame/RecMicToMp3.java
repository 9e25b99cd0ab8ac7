// Stand-in for the LAME microphone-to-MP3 recorder (com.android.lame, a native encoder that Maven
// Central doesn't serve): it records the microphone with Android's MediaRecorder into the given file
// (AAC audio, not MP3 frames), with the members the voice recorder calls; like the encoder, it tells
// the handler when recording starts (message 0) and stops (message 1).
package com.android.lame;

import android.media.MediaRecorder;
import android.os.Handler;

public class RecMicToMp3 {
    private String filePath;
    private final int sampleRate;
    private Handler handler;
    private MediaRecorder recorder;

    public RecMicToMp3(String filePath, int sampleRate) {
        this.filePath = filePath;
        this.sampleRate = sampleRate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHandle(Handler handler) {
        this.handler = handler;
    }

    public synchronized void start() {
        if (recorder != null) return;
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(sampleRate);
            r.setOutputFile(filePath);
            r.prepare();
            r.start();
            recorder = r;
            if (handler != null) handler.sendEmptyMessage(0);
        } catch (Exception e) {
            r.release();
        }
    }

    public synchronized void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded
        }
        recorder.release();
        recorder = null;
        if (handler != null) handler.sendEmptyMessage(1);
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }
}
