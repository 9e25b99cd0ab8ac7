/*
 * Shows a passphrase in a full-width dialog pinned to the bottom of the screen, with one button
 * that opens another app and one that closes the dialog. onCreate must set the content layout
 * before initView runs, because initView looks up its views in that layout. The share button only
 * acts when WeixinService reports that its app is installed and supported. It then starts the
 * launcher activity of the package named in the call.
 */
package com.mk.module.dashboard.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.hp.torderio.BaseApplication
import com.hp.torderio.service.WeixinService
import com.mk.module.dashboard.R
import android.app.Dialog

/**
 * Built on the screen in front, as the share dialog that opens it is, so its window has the
 * screen's token.
 */
class MaterialSharePassPhraseDialog(val passPhrase: String) :
    Dialog(BaseApplication.instance.currentActivity, R.style.PopupDialogBlack) {

    fun initView() {
        findViewById<TextView>(R.id.txt_passphrase).text = passPhrase
        findViewById<LinearLayout>(R.id.btn_share_pass).setOnClickListener {
            if (WeixinService.service?.isWXAppInstalledAndSupported(context, WeixinService.service.api)!!) {
                val launchIntent = BaseApplication.getInstance().packageManager
                        .getLaunchIntentForPackage("com.tencent.mm")
                // The launch intent can be null when the package manager finds no launchable
                // activity, so the category is added only through a safe call.
                launchIntent?.addCategory(Intent.CATEGORY_LAUNCHER)
                context.startActivity(launchIntent)
            }
        }
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_material_passphrase)
        this.window?.setGravity(Gravity.BOTTOM)
        // The window can be null before the dialog is attached, so the width is changed only when
        // its attributes exist.
        val lp: WindowManager.LayoutParams? = this.window?.attributes
        if (lp != null) {
            lp.width = MATCH_PARENT
            // Assigning the attributes back to the window is what makes it apply MATCH_PARENT.
            // Changing lp alone does not re-lay out the dialog.
            this.window?.attributes = lp
        }
        initView()
    }
}
