package app.voice;

import com.torderio.elearning.voice.VoiceError;

/** Hears one voice task play (or record): start, progress, pause, resume, stop, end or error. */
public abstract class VoiceCallback {
    public void onStart(VoiceTask task) {
    }

    /** The task's position or progress changed. */
    public void onProgressChange(VoiceTask task) {
    }

    /** The recording level changed. */
    public void onMagnitudeChange(float magnitude) {
    }

    public void onPause(VoiceTask task) {
    }

    public void onResume(VoiceTask task) {
    }

    public void onStop(VoiceTask task) {
    }

    public void onCompleted(VoiceTask task) {
    }

    public void onError(VoiceTask task, VoiceError error) {
    }
}
