/*
 * View ids from R under the names that pages, dialogs and notifications use. Several names share
 * one id: fragmentContainer and layout_bootstrap are both R.id.page, and title_text and titleText
 * are both R.id.title_text. Renaming one of these R ids therefore moves every alias with it.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * View ids read by the app's pages, dialogs and notifications, valued from R.
 */
public final class ViewIds {
    /**
     * Same id as IdRes.fragmentContainer, so both classes find the same container.
     */
    public static final int fragmentContainer = R.id.page;
    public static final int backgroundImage = R.id.background_image;
    public static final int readImage = R.id.read_image;
    public static final int title_text = R.id.title_text;
    public static final int message_text = R.id.message_text;
    public static final int content_container = R.id.content_container;
    public static final int cancel_button = R.id.cancel_button;
    public static final int confirm_button = R.id.confirm_button;
    public static final int button_divider = R.id.button_divider;
    public static final int titleText = R.id.title_text;
    public static final int playButton = R.id.play_button;
    /**
     * R.id.close_button, which k0.ViewIds also exposes, as close_button.
     */
    public static final int closeButton = R.id.close_button;
    public static final int toastTitle = R.id.toast_title;
    public static final int toastMessage = R.id.toast_message;
    public static final int LOADING_CONTAINER = R.id.loading_container;
    public static final int IV_LOADING = R.id.iv_loading;
    // BootstrapActivity's page container, which it hands the Lua host (DashboardActivity: R.id.page).
    public static final int layout_bootstrap = R.id.page;
    public static final int seekToastText = R.id.seek_toast_text;
    public static final int tipText = R.id.tip_text;
    public static final int root = R.id.root;
    public static final int accent = R.id.accent;
    public static final int tvTime = R.id.tv_time;
    /**
     * R.id.tv_title, which k0.ViewIds exposes as tv_title.
     */
    public static final int tvTitle = R.id.tv_title;
    public static final int tvSummary = R.id.tv_summary;
    public static final int ivPlay = R.id.iv_play;
    public static final int file_download_message = R.id.file_download_message;
    public static final int file_download_confirm = R.id.file_download_confirm;
}
