/*
 * Shows a tip dialog with one OK button. create inflates the layout, makes OK run the optional
 * action and then dismiss, and shows the dialog before returning it. The action is read at tap
 * time, so setOkClick can come before or after create.
 */
package com.mk.module.dashboard.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DialogPersonalBinding

/** The personal page's first-run tip; OK runs the given action and closes it. */
class PersonalDialog {
    class Builder(private val context: Context) {
        private var okClick: ((View) -> Unit)? = null

        fun setOkClick(listener: (View) -> Unit): Builder {
            okClick = listener
            return this
        }

        fun create(): Dialog {
            val dialog = Dialog(context, R.style.PopupDialog)
            val binding = DialogPersonalBinding.inflate(LayoutInflater.from(context))
            binding.tvOk.setOnClickListener {
                // With no action set, OK only closes the dialog.
                okClick?.invoke(it)
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            // Back presses and outside taps do not close it. Only OK, or a caller holding the
            // returned dialog, can dismiss it.
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }
}
