// Stand-in for PlayerBase's ExoPlayer decoder (com.kk.taurus.exoplayer), which no registry
// serves: it names the decoder plan the app registers; the video view's own clock plays instead.
package com.kk.taurus.exoplayer;

import android.content.Context;

public class ExoMediaPlayer {
    /** Nothing to set up: no real decoder is loaded. */
    public static void init(Context context) {
    }
}
