/*
 * Records microphone audio to a file and plays a file back while reporting spectrum magnitudes to
 * a VoiceCallback, all through the one instance from getInstance. For playback, preparePath must
 * set the file path before play runs. play lazily creates one MediaPlayer, attaches listeners,
 * binds a fresh Visualizer to the player's audio session and prepares synchronously, and the
 * prepared listener starts playback. The listeners and the query methods share the playing and
 * preparing flags. stopPlayer releases the player and visualizer, resetPlayer keeps the player for
 * reuse, and one lazily created recorder is reused for every later recording path.
 */
package app.voice;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Handler;

import com.hp.torderio.utils.LogUtils;

import com.android.lame.RecMicToMp3;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

    public static VoiceRecorder instance;
    private RecMicToMp3 recorder;
    MediaPlayer mediaPlayer;
    Visualizer visualizer;
    private int sampleRate = 8000;
    private String filePath;
    boolean playing;
    private boolean preparing;

    private VoiceRecorder() {
    }

    /**
     * The check and the creation run under the class lock, so concurrent first calls build only
     * one instance.
     */
    public static VoiceRecorder getInstance() {
        synchronized (VoiceRecorder.class) {
            if (instance == null) {
                instance = new VoiceRecorder();
            }
        }
        return instance;
    }


    public boolean isRecording() {
        // No recorder exists until the first startRecording, so before that this reports false.
        if (recorder != null) {
            return recorder.isRecording();
        }
        return false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** True from the start of play() until the player is prepared. */
    public boolean isPreparing() {
        return preparing;
    }

    /**
     * Only stores the absolute path and creates parent directories, and play reads filePath later.
     * Resetting a reused player returns it to the idle state, where setDataSource is accepted
     * again.
     */
    public void preparePath(String path) {

        File file = new File(path);
        filePath = file.getAbsolutePath();

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void play(VoiceCallback callback) {


        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }


        // Set before preparing so the FFT listener reports real magnitudes as soon as capture
        // begins; completion, error, stopPlayer and resetPlayer clear it.
        playing = true;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                callback.onCompleted(null);

                if (visualizer != null) {
                    visualizer.setEnabled(false);
                }
                playing = false;
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                callback.onError(null, null);

                playing = false;
                if (visualizer != null) {
                    visualizer.setEnabled(false);
                }
                // Returning false makes MediaPlayer call the completion listener as well, so the
                // callback receives onError and then onCompleted.
                return false;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            //当缓冲区中有足够数据来开始播放时回调
            @Override
            public void onPrepared(MediaPlayer mp) {
                preparing = false;
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        callback.onStart(null);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });

        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        // A visualizer left from an earlier play is released first because each one is tied to an
        // audio session; this one follows the current player's session.
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        // Uses the smallest capture size the device allows.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
        // Captures at half the maximum rate with both waveform and FFT data requested, and only
        // the FFT data is acted on.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                                              @Override
                                              public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int i) {

                                              }

                                              @Override
                                              public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {
                                                  if (playing) {
                                                      // FFT bytes come as pairs of real and imaginary
                                                      // parts, so hypot of a pair is that bin's magnitude;
                                                      // a pair of 3 and 4 reports 5. Each bin triggers its
                                                      // own callback call.
                                                      for (int j = 0; j < bytes.length; j += 2) {
                                                          float abs = (float) Math.hypot(bytes[j], bytes[j + 1]);
                                                          callback.onMagnitudeChange(abs);
                                                      }
                                                  } else {
                                                      callback.onMagnitudeChange(0);
                                                  }
                                              }


                                          },
                Visualizer.getMaxCaptureRate() / 2, true, true);
        visualizer.setEnabled(true);

        try {
            LogUtils.logDebug("mp3service", "play path--->" + filePath);
            mediaPlayer.setDataSource(filePath);
            // preparing stays true until the prepared listener or the IOException branch below
            // clears it.
            preparing = true;
            mediaPlayer.prepare();
        } catch (IOException e) {
            preparing = false;
            e.printStackTrace();
            playing = false;
            if (visualizer != null) {
                visualizer.setEnabled(false);
            }
            callback.onError(null, null);
        }
    }

    /**
     * Releases and nulls the player, so the next play builds a new MediaPlayer; resetPlayer
     * instead keeps the same player.
     */
    public void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        playing = false;
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }

    }

    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        playing = false;
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            recorder.stop();
        }
    }


    Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    public void startRecording(String path) {
        File file = new File(path);
        path = file.getAbsolutePath();
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        LogUtils.logDebug("mp3service", "record path--->" + path);
        if (recorder == null) {
            // A new recorder gets the fixed 8000 Hz sample rate, while an existing one only has
            // its path changed.
            recorder = new RecMicToMp3(path, sampleRate);
        } else {
            recorder.setFilePath(path);
        }
        // The handler is applied on each start, so a handler given to setHandler during a
        // recording only takes effect on the next one.
        recorder.setHandle(handler);
        recorder.start();
    }


}
