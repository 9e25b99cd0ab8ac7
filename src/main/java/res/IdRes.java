/*
 * Eleven view ids from R under camelCase names. fragmentContainer is R.id.page, the same id that
 * ViewIds exposes as fragmentContainer and layout_bootstrap.
 */
package res;

import com.torderio.china.ecollege.R;

/**
 * View ids read by the web page host and its dialogs, valued from R.
 */
public final class IdRes {
    public static final int fragmentContainer = R.id.page;
    public static final int message = R.id.message;
    public static final int progressBar = R.id.progressBar;
    public static final int tvName = R.id.tv_name;
    public static final int tvInfo = R.id.tv_info;
    public static final int ivResizable = R.id.iv_resizable;
    public static final int ivBitmap = R.id.iv_bitmap;
    public static final int ivAvatar = R.id.iv_avatar;
    public static final int shareImage = R.id.share_image;
    public static final int qrImage = R.id.qr_image;
    public static final int name = R.id.name;

    private IdRes() {
    }
}
