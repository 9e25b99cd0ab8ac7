/*
 * Shows a hint layout in a full-width dialog that closes on back or an outside touch. Chained
 * setters fill in an optional title and a left and right button before show is called.
 */
package com.hp.torderio.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager

import androidx.annotation.StringRes

import com.hp.torderio.databinding.DialogHintBinding
import com.hp.torderio.utils.ActivityUtils
import com.mk.live.R

class HintDialog(var mContext: Context) : Dialog(mContext, R.style.StyleDialog) {

	var mbinding: DialogHintBinding? = null

	init {
		// The layout is inflated and set as content during construction, so the binding exists
		// before any setter runs.
		mbinding = DialogHintBinding.inflate(layoutInflater)
		mbinding?.let { setContentView(it.root) }
		val dialogWindow = window
		// Only the window width is changed, to match the screen; the height attribute is left as
		// it is.
		val lp = dialogWindow!!.attributes
		lp.width = WindowManager.LayoutParams.MATCH_PARENT
		dialogWindow.attributes = lp
		setCanceledOnTouchOutside(true)
		setCancelable(true)
	}


	fun setHintButtonDoubleLeft(@StringRes content: Int, onClickListener: View.OnClickListener?): HintDialog? {
		mbinding?.leftButton?.setText(content)
		mbinding?.leftButton?.setOnClickListener(onClickListener)
		return this
	}


	fun setHintButtonDoubleRight(@StringRes content: Int, onClickListener: View.OnClickListener?): HintDialog? {
		mbinding?.rightButton?.setText(content)
		mbinding?.rightButton?.setOnClickListener(onClickListener)
		return this
	}

	fun setHintTitle(hintTitle: String): HintDialog? {
		// The title is made visible only here, so a dialog that never calls this keeps the
		// layout's default title visibility.
		mbinding?.titleText?.visibility = View.VISIBLE
		mbinding?.titleText?.text = hintTitle;
		return this
	}


	override fun show() {
		// When ActivityUtils does not report the context as alive, show does nothing and no window
		// is added.
		if (ActivityUtils.isAlive(mContext))
			super.show()
	}
}
