package com.hp.torderio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.SharedPrefsUtils

/**
 * Opened by the home-screen widget (EcollegeStudyWidgetProvider). The action names the slot:
 * "to_library", "to_live", "to_book" and "to_study" carry the slot's link in the extra of the
 * same name; "to_xxx_default" reads the link the widget last stored under "to_xxx_uri";
 * "to_do_dashboard" opens the app only. The link is handed to DashboardActivity as its
 * "quick_tools" link. With no page of the app open, it waits in the preferences under
 * "quick_tools" while the app starts from its launcher.
 */
class EcollegeStudyWidgetActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.action ?: ""
        val link = when (action) {
            "to_do_dashboard" -> null
            "to_library", "to_live", "to_book", "to_study" -> intent.getStringExtra(action)
            else -> SharedPrefsUtils.getString2(action.removeSuffix("_default") + "_uri")
        }
        if (BaseApplication.getInstance().currentActivity == null) {
            if (!link.isNullOrEmpty()) {
                SharedPrefsUtils.putString("quick_tools", link)
            }
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        } else {
            ARouter.getInstance().build("/main/DashboardActivity")
                .withString("quick_tools", link)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this)
        }
        finish()
    }
}
