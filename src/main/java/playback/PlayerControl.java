package playback;

/** What the playback notification controls: the player (SpeechPlayer) or the notification itself. */
public interface PlayerControl {
    boolean isPlaying();

    void pause();

    void resume();

    void stop();
}
