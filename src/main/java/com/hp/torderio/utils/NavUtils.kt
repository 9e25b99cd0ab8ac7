/*
 * Both methods hand a URL to MKCPageDispatchManager.dealNav; openLink simply calls openUrl.
 */
package com.hp.torderio.utils

import com.hp.torderio.ui.MKCPageDispatchManager

class NavUtils {
    companion object {
        fun openLink(url: String) {
            openUrl(url)
        }

        /**
         * 打开连接
         */
        fun openUrl(url: String) {
            MKCPageDispatchManager.dealNav(url)
        }
    }
}
