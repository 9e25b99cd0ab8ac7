package listener;

/**
 * The playback speeds a speed picker offers: 0.75 (deceleration), 1.0 (restore), 1.25 (first),
 * 1.5, 1.75 (second) and 2.0 (third).
 */
public interface SpeedChangeListener {
    void onDeceleration();

    void onRestoreSpeed();

    void onSpeedUpFirst();

    void onSpeedUp();

    void onSpeedUpSecond();

    void onSpeedUpThird();
}
