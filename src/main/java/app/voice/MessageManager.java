package app.voice;

/**
 * The app's one voice player: plays a voice task through {@link VoiceTaskPlayer} and reports to
 * the task's callback. {@link #setPlaying} records the state the remote controls show.
 */
public final class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private final VoiceTaskPlayer player = new VoiceTaskPlayer();
    private VoiceTask currentTask;
    private boolean playing;

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void play(VoiceTask task, VoiceCallback callback) {
        currentTask = task;
        task.setCallback(callback);
        player.play(task, () -> playing = false);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    /** Stops the current task and tells its callback. */
    public void stop() {
        VoiceTask task = currentTask;
        player.reset();
        playing = false;
        currentTask = null;
        if (task != null && task.getCallback() != null) task.getCallback().onStop(task);
    }

    /** Drops the current task without telling anyone. */
    public void reset() {
        player.reset();
        playing = false;
        currentTask = null;
    }

    /** Seconds from the start. */
    public void seekTo(int seconds) {
        player.seekTo(seconds);
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
