/*
 * Singleton that reads article text aloud through a speech engine and keeps a title play icon and
 * a playback notification in step with it. getInstance creates the instance and calls initEngine,
 * which builds the engine with a main-looper handler. speak cuts text into chunks and sends them
 * to the engine, or holds them until the handler gets the ready message and replays them. pause,
 * resume and stop forward to the engine, log any non-zero return code, and update the icon and the
 * notification.
 */
package app.speech;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.hp.torderio.utils.LogUtils;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.voice.NotifycationUIManager;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.LayoutArtilceTitleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playback.PlayerControl;

import tts.DefaultSpeechEngine;
import tts.SpeechEngine;
import tts.SpeechParams;

public class SpeechPlayer implements PlayerControl {

    private static SpeechPlayer instance;

    public SpeechEngine engine;

    public String appId = AppConfig.APP_ID;

    public String appKey = AppConfig.APP_SECRET;

    public String secretKey = AppConfig.DEVICE_ID;

    public String voiceType = "F";

    SpeechParams params;
    private boolean ready;
    public Handler handler;

    private List<Pair<String, String>> segments = new ArrayList<Pair<String, String>>();
    private List<Pair<String, String>> queue = new ArrayList<Pair<String, String>>();
    private byte speed=1;

    String text= "";
    String source="";

    LayoutArtilceTitleBinding titleBinding;

    private String currentId;

    NotifycationUIManager notificationManager = NotifycationUIManager.getInstance();

    /**
     * Engine return codes are only logged, never thrown, so callers go on as if the call had
     * worked.
     */
    private void checkError(int ret, String method) {
        if (ret != 0) {
            logMessage("error code :" + ret + " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private SpeechPlayer() {
    }


    /**
     * Only creation is under the class lock. Each call runs initEngine until the engine has
     * signalled ready, so a call before that point pushes params to the engine again.
     */
    public static final SpeechPlayer getInstance() {
        synchronized (SpeechPlayer.class){
            if(instance==null){
                instance=new SpeechPlayer();
            }
        }
        if(!instance.ready) {
            instance.initEngine();
        }
        return instance;
    }

    private void logMessage(String str) {
        LogUtils.logDebug("BDSPEEK", str);
    }


    public String getCurrentId() {
        return currentId;
    }

    public Map<String, String> createParams() {
        Map<String, String> result = new HashMap<String, String>();
        return result;
    }

    @Override
    public boolean isPlaying() {
        if(engine!=null) {
            return engine.playing;
        }

        return false;
    }

    /**
     * The first call builds the handler and the engine. Because the handler is the guard, the
     * engine is created once per instance, and later calls before readiness only refresh params on
     * it.
     */
    public void initEngine(){
        if(handler==null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // message 12 marks the engine as ready; flush what was queued before
                    if (msg.what == 12) {
                        ready = true;
                        // The batch replayed here is segments, the chunk list from the latest
                        // speak call; queue only shows that something was waiting.
                        if (queue.size() > 0) {
                            speakBatch(segments);
                            queue.clear();
                        }
                    }
                }
            };
            createParams();
            engine = new DefaultSpeechEngine(BaseApplication.instance, params, handler);
        }else if(!ready){
            if(this.engine!=null) {
                this.engine.updateParams(params);
            }
        }
    }

    public boolean isPrepared() {
        return ready;
    }

    public boolean isSpeaking() {
        if(engine!=null) {
            return engine.speaking;
        }
        return false;
    }


    /**
     * The parameter shadows the field. The call does nothing while the engine is null.
     */
    private void speakBatch(List<Pair<String, String>> segments) {
        if(engine!=null) {
            int result = engine.speakBatch(segments);
            checkError(result, "batchSpeak");
        }
    }

    /**
     * Besides emptying both lists, this stops the engine and resets the notification through stop.
     */
    public void clearQueue(){
        segments.clear();
        queue.clear();
        stop();
    }

    public void releaseNotification(){
        notificationManager.reset();
    }
    /**
     * The manager gets this player before it receives the new state.
     */
    public void updateNotification(boolean playing){
        notificationManager.setPlayer(this);
        notificationManager.updatePlaybackState(playing,source);
    }

    public void setTitleBinding(LayoutArtilceTitleBinding b){
        this.titleBinding=b;
    }

    /**
     * Returns early only when the same id is already speaking. Any other call resets speed,
     * records the id and source, and stops the previous playback before chunking.
     */
    public void speak(String id,String text,String source){
        if(id.equals(currentId)&&isSpeaking()){
            return;
        }
        this.source=source;
        this.text= text;
        speed=1;
        this.currentId=id;
        // clearQueue reaches the engine and the UI, so its exceptions are printed and the new text
        // is still chunked and spoken.
        try {
            clearQueue();
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
        segments.clear();
        // text is handed to the engine in chunks of at most 60 characters
        if(text.length()<60){
            // Text shorter than 60 characters becomes a single segment keyed s0.
            segments.add(new Pair<String, String>(text, "s" + 0));
        }else{
            // For 130 characters, the chunks are 0–60, 60–120 and 120–130, keyed a0, a1 and a2,
            // because the key uses the list size before each add. Exactly 60 characters takes this
            // branch and yields one segment, a0.
            int len=text.length();
            for (int i=0;i<len;){
                String subs="";
                int end=i+60;
                if(end<len) {
                    subs=text.substring(i, end);
                }else{
                    subs=text.substring(i, len);
                }
                i+=60;
                segments.add(new Pair<String, String>(subs, "a" + segments.size()));
            }

        }

        // Until the handler has set ready, the chunks wait in queue.
        if(ready){
            speakBatch(segments);
        }else{
            queue.addAll(segments);
        }
    }

    @Override
    public void pause() {
        // Acts only while the engine reports speaking, so pausing idle playback does nothing. The
        // icon switches to play and the notification shows not playing.
        if(engine!=null){
            if(engine.speaking) {
                int result = 0;
                result = engine.pausePlayback();
                checkError(result, "pause");
                if(titleBinding!=null){
                    titleBinding.ivPlay.setImageResource(StringResourceIds.playIcon);
                }
                updateNotification(false);
            }
        }

    }

    @Override
    public void resume() {
        // Also gated on speaking, so once the engine has stopped, resume does nothing.
        if(engine!=null){
            if(engine.speaking) {
                int result = 0;
                result = engine.resumePlayback();
                checkError(result, "resume");
                if(titleBinding!=null){
                    titleBinding.ivPlay.setImageResource(StringResourceIds.pauseIcon);
                }
                updateNotification(true);
            }
        }
    }

    @Override
    public void stop() {
        // The icon change is posted through the Activity that hosts the binding, so stop can be
        // called off the main thread. Any exception, including a failed cast of that context, is
        // printed and swallowed.
        try {
            if (engine != null) {
                int result = engine.stopPlayback();
                checkError(result, "stop");
                synchronized (SpeechPlayer.class){
                    if(titleBinding!=null) {
                        ((Activity) titleBinding.getRoot().getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                titleBinding.ivPlay.setImageResource(StringResourceIds.playIcon);
                            }
                        });
                    }
                }
            }
            // The notification is reset even when no engine exists.
            releaseNotification();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
