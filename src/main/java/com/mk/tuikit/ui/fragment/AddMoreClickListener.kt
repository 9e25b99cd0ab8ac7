package com.mk.tuikit.ui.fragment

import android.view.View
import com.hp.torderio.BaseApplication

/**
 * Passes the add-more URL, with isGroup=true, to BaseApplication.getInstance().openUrl().
 */
internal object AddMoreClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val url = "mk:///Native?module=tencent_chat_add_more&isGroup=true"
        BaseApplication.getInstance().openUrl(url)
    }
}
