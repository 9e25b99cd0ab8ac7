/*
 * Four ids but only two drawables: playingIcon equals ic_stop_light (the pause icon) and
 * pausedIcon equals ic_play_light.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * Image ids, valued from R.
 */
public final class ImageOptions {
    public static final int ic_play_light = R.drawable.ic_notification_play;
    public static final int ic_stop_light = R.drawable.ic_notification_pause;
    public static final int playingIcon = R.drawable.ic_notification_pause;
    public static final int pausedIcon = R.drawable.ic_notification_play;
}
