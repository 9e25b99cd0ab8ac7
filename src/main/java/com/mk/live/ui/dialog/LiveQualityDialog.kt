/*
 * Shows a bottom sheet with HD, SD and cancel entries, marking the current quality through the
 * selected state. create builds and shows the sheet and returns this for chaining. Picking an
 * entry dismisses the sheet and then reports the choice to the listener; cancel only dismisses.
 */
package com.mk.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.mk.live.R

/** The live stream's quality picker: HD (720P) or SD (480P), the current one marked. */
class LiveQualityDialog(private val context: Context, private val isHd: Boolean) {

    interface OnQualitySelectListener {
        fun onQualitySelected(selectHd: Boolean)
    }

    /**
     * Set by create, so calling dismiss before create does nothing.
     */
    private var dialog: Dialog? = null
    private var listener: OnQualitySelectListener? = null

    fun setOnQualitySelectListener(listener: OnQualitySelectListener): LiveQualityDialog {
        this.listener = listener
        return this
    }

    fun create(): LiveQualityDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_live_quality, null)
        val hd = view.findViewById<TextView>(R.id.tv_quality_hd)
        val sd = view.findViewById<TextView>(R.id.tv_quality_sd)
        // Exactly one entry is selected, so the layout's selected-state styling marks the current
        // quality.
        hd.isSelected = isHd
        sd.isSelected = !isHd
        hd.setOnClickListener { select(true) }
        sd.setOnClickListener { select(false) }
        view.findViewById<TextView>(R.id.tv_quality_cancel).setOnClickListener { dismiss() }
        dialog = Dialog(context, R.style.LiveBottomDialog)
        dialog?.setContentView(view)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        return this
    }

    private fun select(selectHd: Boolean) {
        // The dismiss comes before the callback, so the sheet is already closing when the listener
        // reacts.
        dismiss()
        listener?.onQualitySelected(selectHd)
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
