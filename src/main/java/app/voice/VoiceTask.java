/*
 * Describes one voice clip to play: its identity, source URL and callback, plus the playback state
 * that VoiceTaskPlayer writes back into it.
 */
package app.voice;

import java.util.Objects;

public class VoiceTask {
    private long id;
    private String url;
    private VoiceCallback callback;
    private boolean finished;
    /**
     * Percent of the clip played, from 0 to 100, computed from position and duration.
     */
    private int progress;
    private String title;
    /**
     * Clip length in milliseconds as reported by the player.
     */
    private int duration;
    /**
     * Playback position in whole seconds; the player multiplies it by 1000 to get the start
     * position.
     */
    private int position;

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public VoiceCallback getCallback() {
        return callback;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only id and url, so two tasks for the same clip match even
        // when their progress or callback differ.
        if (this == o) return true;
        if (!(o instanceof VoiceTask)) return false;
        VoiceTask task = (VoiceTask) o;
        return id == task.id && Objects.equals(url, task.url);
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url);
    }

    /**
     * The setters for id, url, callback and finished return this so a task can be built in one
     * chained expression; the other setters return nothing.
     */
    public VoiceTask setFinished(boolean finished) {
        this.finished = finished;
        return this;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public VoiceTask setId(long id) {
        this.id = id;
        return this;
    }

    public VoiceTask setCallback(VoiceCallback callback) {
        this.callback = callback;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public VoiceTask setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return "VoiceTask{" +
                "id=" + id +
                ", url='" + url + '\'' +
                '}';
    }
}
