// Stand-in for the text-to-speech SDK's default engine (package tts), which no registry serves: it
// reports itself ready at once with message 12 on the given handler, as SpeechPlayer waits for.
package tts;

import android.content.Context;
import android.os.Handler;

public class DefaultSpeechEngine extends SpeechEngine {
    public DefaultSpeechEngine(Context context, SpeechParams params, Handler handler) {
        handler.sendEmptyMessage(12);
    }
}
