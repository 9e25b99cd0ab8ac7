package com.hp.torderio.widget

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * The busy dialog that screens show while a request runs: a spinning indicator on a transparent
 * window.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(ProgressBar(context))
        setCancelable(true)
    }
}
