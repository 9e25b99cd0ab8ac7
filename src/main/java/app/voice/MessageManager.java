/*
 * Keeps one eagerly built player and the state around it: the current task, a playing flag, the
 * voice row binding and the type of the last comment clip. Comment clips go through play(binding,
 * id, url, type), whose callback sets the flag and swaps the row's icon. togglePlay pauses or
 * resumes by that flag, and stop, reset and release clear it together with the task.
 */
package app.voice;

import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.VoicePlayLayoutBinding;

/**
 * The app's one voice player: plays a voice task through {@link VoiceTaskPlayer} and reports to
 * the task's callback. {@link #setPlaying} records the state the remote controls show.
 */
public final class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private final VoiceTaskPlayer player = new VoiceTaskPlayer();
    private VoiceTask currentTask;
    private boolean playing;
    /** The voice row that shows the comment clip's state, and the list it comes from (0 or 1). */
    private VoicePlayLayoutBinding binding;
    /**
     * -1 until the first comment clip plays; stop and reset leave it unchanged.
     */
    private int currentType = -1;

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void play(VoiceTask task, VoiceCallback callback) {
        currentTask = task;
        task.setCallback(callback);
        // The callback is set on the task before the player gets it; the runnable passed along
        // clears the playing flag.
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
        // The task is read before the fields are cleared, so its callback still gets onStop after
        // currentTask is already null.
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

    public boolean isPaused() {
        return player.isPaused();
    }

    public VoiceTask getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(VoiceTask task) {
        currentTask = task;
    }

    public long getCurrentId() {
        // -1 when no task is current.
        return currentTask == null ? -1 : currentTask.getId();
    }

    public int getCurrentType() {
        return currentType;
    }

    public VoicePlayLayoutBinding getBinding() {
        return binding;
    }

    public void setBinding(VoicePlayLayoutBinding binding) {
        this.binding = binding;
    }

    public void togglePlay(VoicePlayLayoutBinding binding) {
        this.binding = binding;
        // Chooses by the playing flag only, not by the player's paused state.
        if (playing) pause();
        else resume();
    }

    public void play(VoicePlayLayoutBinding binding, long id, String url) {
        play(binding, id, url, 0);
    }

    /** Plays a comment's clip, showing its state on the given voice row. */
    public void play(VoicePlayLayoutBinding binding, long id, String url, int type) {
        // stop runs while binding still points at the previous row, so that row's callback resets
        // its icon to play before the new row is taken.
        stop();
        this.binding = binding;
        currentType = type;
        play(new VoiceTask().setId(id).setUrl(url), new VoiceCallback() {
            @Override
            public void onStart(VoiceTask task) {
                showPlaying(true);
            }

            @Override
            public void onResume(VoiceTask task) {
                showPlaying(true);
            }

            @Override
            public void onPause(VoiceTask task) {
                showPlaying(false);
            }

            @Override
            public void onStop(VoiceTask task) {
                showPlaying(false);
            }

            @Override
            public void onCompleted(VoiceTask task) {
                showPlaying(false);
            }

            @Override
            public void onError(VoiceTask task, com.torderio.elearning.voice.VoiceError error) {
                showPlaying(false);
            }
        });
    }

    private void showPlaying(boolean playing) {
        this.playing = playing;
        if (binding != null) {
            // Pause icon while playing, play icon otherwise; with no binding only the flag
            // changes.
            binding.playButton.setImageResource(playing ? StringResourceIds.voicePauseIcon : StringResourceIds.voicePlayIcon);
        }
    }

    public void release() {
        player.release();
        playing = false;
        // binding and currentType are kept after release.
        currentTask = null;
    }
}
