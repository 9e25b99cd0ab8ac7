/*
 * Maps a configuration orientation to drawable ids. Only the play and pause icons change with
 * orientation; the other getters ignore their argument.
 */
package com.mk.live.utils;

import android.content.res.Configuration;

import com.mk.live.R;

/** The controller's icons: the landscape ones are larger. */
public class IconUtils {

    private static boolean landscape(int orientation) {
        // Any value other than landscape, including portrait or undefined, picks the regular icon.
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * For example, ORIENTATION_LANDSCAPE returns pl_pause_land and ORIENTATION_PORTRAIT returns
     * pl_pause.
     */
    public static int getMediaPauseIcon(int orientation) {
        return landscape(orientation) ? R.drawable.pl_pause_land : R.drawable.pl_pause;
    }

    public static int getMediaPlayIcon(int orientation) {
        return landscape(orientation) ? R.drawable.pl_play_land : R.drawable.pl_play;
    }

    public static int getAnimationOpen(int orientation) {
        return R.drawable.pl_chat_open_list;
    }

    public static int getAnimationClose(int orientation) {
        return R.drawable.pl_chat_close_list;
    }

    public static int getDownload(int orientation) {
        return R.mipmap.live_download_icon;
    }

    public static int getDownloadLoading(int orientation) {
        return R.drawable.pl_download_loading;
    }

    public static int getDownloadPauseIcon(int orientation) {
        return R.drawable.pl_download_pause;
    }

    public static int getDownloadFinish(int orientation) {
        return R.drawable.pl_download_finish;
    }
}
