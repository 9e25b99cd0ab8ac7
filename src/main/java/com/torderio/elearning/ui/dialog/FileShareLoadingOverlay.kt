/*
 * Shows a full-screen loading overlay over an activity, with an animated GIF and a message, and
 * removes it again; back presses and outside touches cannot cancel it. The dialog field holds the
 * one current overlay: show() dismisses any previous overlay before building a new one, and
 * dismiss() closes it and clears the field.
 */
package com.torderio.elearning.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.ViewIds
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StyleRes

class FileShareLoadingOverlay {

    private var dialog: Dialog? = null

    fun show(activity: Activity?, message: CharSequence) {
        // Does nothing for a null or finishing activity, so no dialog is attached to a window that
        // is going away.
        if (activity == null || activity.isFinishing) return
        dismiss()
        val contentView = LayoutInflater.from(activity)
            .inflate(LayoutResourceIds.layout_file_share_loading_dialog, null, false)
        contentView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val panel = contentView.findViewById<FrameLayout>(ViewIds.panel)
        val loadingGif = contentView.findViewById<ImageView>(ViewIds.loading_gif)
        contentView.findViewById<TextView>(ViewIds.message).text = message
        // Clips the panel's children to the outline of its background.
        panel.clipToOutline = true
        panel.outlineProvider = ViewOutlineProvider.BACKGROUND
        Glide.with(activity).asGif().load(DrawableRes.loadingGif).into(loadingGif)
        val d = Dialog(activity, StyleRes.dialogTheme)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setCancelable(false)
        d.setCanceledOnTouchOutside(false)
        d.setContentView(contentView)
        d.show()
        // Window changes are applied after show(): full screen, centred and transparent, with
        // dimming cleared and dimAmount zero so the activity behind is not darkened.
        d.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp = attributes
            lp.dimAmount = 0f
            attributes = lp
        }
        dialog = d
    }

    /**
     * Does nothing when no overlay is held.
     */
    fun dismiss() {
        val d = dialog ?: return
        if (d.isShowing) {
            d.dismiss()
        }
        dialog = null
    }
}
