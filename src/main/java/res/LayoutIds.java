/*
 * Fifteen layout ids from R. dialog_bgc_read is the same layout that moduleres.LayoutIds exposes
 * under that name.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * Layout ids, valued from R.
 */
public final class LayoutIds {
    public static final int dialog_bgc_read = R.layout.dialog_bgc_read;
    public static final int dialog_tips = R.layout.dialog_tips;
    public static final int playbackNotification = R.layout.layout_audio_playback_notification;
    public static final int toastLayout = R.layout.view_toast;
    public static final int dialog_popup_file_download = R.layout.dialog_popup_file_download;
    public static final int thumbLongName = R.layout.web_thumb_long_name;
    public static final int thumbShortName = R.layout.web_thumb_short_name;
    /**
     * loadingDialog and LOADING are different layouts, web_loading_dialog and loading, despite the
     * similar names.
     */
    public static final int loadingDialog = R.layout.web_loading_dialog;
    public static final int shareDialog = R.layout.web_share_dialog;
    public static final int LOADING = R.layout.loading;
    /**
     * A layout id; StringIds.seekToast has the same name but is a string id, so the two must not
     * be swapped.
     */
    public static final int seekToast = R.layout.layout_ai_guide_seek_toast;
    public static final int fixedTip = R.layout.layout_ai_guide_fixed_tip;
    public static final int TIP = R.layout.item_ai_guide_tip;
    public static final int FOOTER = R.layout.item_ai_guide_footer;
    public static final int NODE = R.layout.item_ai_guide_node;
}
