/*
 * Access to SPUtils preference files: fixed-name local and session files, plus the shared local
 * storage held by MKCGlobal.
 */
package com.hp.torderio.utils;

import com.blankj.utilcode.util.SPUtils;
import com.hp.torderio.config.MKCGlobal;

@Deprecated
public class PrefsUtils {

    /**
     * 本地存储
     */
    public static SPUtils getStorage() {
        return SPUtils.getInstance("mkcOnerInTouchStorage");
    }

    public static SPUtils getLocalStorage() {
        return MKCGlobal.INSTANCE.getLocalStorage();
    }

    /**
     * 会话存储
     */
    public static SPUtils getSessionStorage() {
        return SPUtils.getInstance("mkcOnerInTouchSession");
    }

    public static void clearSession() {
        // Clears only the session file. The local and MKCGlobal storage are left as they are.
        getSessionStorage().clear();
    }


}
