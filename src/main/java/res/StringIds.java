/*
 * Four string ids from R: three audio playback ones (channel name, channel description, default
 * title) and the seek toast text.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * String ids, valued from R.
 */
public final class StringIds {
    public static final int channelName = R.string.audio_playback_channel_name;
    public static final int channelDescription = R.string.audio_playback_channel_desc;
    public static final int defaultTitle = R.string.audio_playback_default_title;
    public static final int seekToast = R.string.ai_guide_seek_toast;
}
