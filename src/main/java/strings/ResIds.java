package strings;

import com.torderio.china.ecollege.R;

/** String ids read by the JS bridge. */
public final class ResIds {
    public static final int storagePermissionTip = R.string.web_storage_permission_tip;
    public static final int captchaErrorTip = R.string.web_captcha_error_tip;

    private ResIds() {
    }
}
