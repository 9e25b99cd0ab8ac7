// Stand-in for the text-to-speech SDK's engine (package tts), which no registry serves: it speaks
// nothing and only keeps the state that SpeechPlayer reads. Every call returns 0 (no error).
package tts;

import android.util.Pair;

import java.util.List;

public abstract class SpeechEngine {
    public boolean playing;
    public boolean speaking;

    public void updateParams(SpeechParams params) {
    }

    public int speakBatch(List<Pair<String, String>> segments) {
        speaking = !segments.isEmpty();
        playing = speaking;
        return 0;
    }

    public int pausePlayback() {
        playing = false;
        return 0;
    }

    public int resumePlayback() {
        playing = true;
        return 0;
    }

    public int stopPlayback() {
        playing = false;
        speaking = false;
        return 0;
    }
}
