/*
 * Builds a generic prompt dialog with an optional title, content text and either one button or a
 * left-right button pair, configured through chained setters that each return the same instance.
 * The constructor hides every section, so only what a caller sets appears. The one-button and
 * two-button setters toggle the same two views in opposite ways, so whichever kind is called last
 * decides which row shows. The dialog cannot be cancelled by back press or outside touch, and
 * nothing here dismisses it, so closing is left to the caller, typically from a button listener.
 */
package com.hp.torderio.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import k0.LayoutIds
import k0.StyleIds
import k0.ViewIds

class CommonDialog(internal var mContext: Context) : Dialog(mContext, StyleIds.MdDialogBg) {

    internal var tvTitle: TextView
    internal var tvContent: TextView
    internal var tvButtonSingle: TextView
    internal var llDouble: LinearLayout
    internal var tvButtonDoubleLeft: TextView
    internal var tvButtonDoubleRight: TextView

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(LayoutIds.layout_common_info)
        tvTitle = this.findViewById(ViewIds.tv_title)
        tvContent = this.findViewById(ViewIds.tv_content)
        tvButtonSingle = this.findViewById(ViewIds.tv_button_single)
        llDouble = this.findViewById(ViewIds.ll_double)
        tvButtonDoubleLeft = this.findViewById(ViewIds.tv_button_double_left)
        tvButtonDoubleRight = this.findViewById(ViewIds.tv_button_double_right)

        tvTitle.visibility = View.GONE
        tvContent.visibility = View.GONE
        tvButtonSingle.visibility = View.GONE
        llDouble.visibility = View.GONE

        // Stretches the dialog window to the full parent width; the height keeps its existing
        // window setting.
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT   // 宽度
        dialogWindow.attributes = lp
    }

    fun setHintTitle(hintTitle : String) :CommonDialog {
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = hintTitle
        return this
    }

    fun setHintTitle(@StringRes  resId : Int) :CommonDialog {
        tvTitle.visibility = View.VISIBLE
        tvTitle.setText(resId)
        return this
    }

    fun setHintContent(hintContent : String) :CommonDialog {
        tvContent.visibility = View.VISIBLE
        tvContent.text = hintContent
        return this
    }

    fun setHintContent(@StringRes  resId : Int) :CommonDialog {
        tvContent.visibility = View.VISIBLE
        tvContent.setText(resId)
        return this
    }

    /**
     * Only changes alignment; the content stays hidden until a setHintContent overload is called,
     * e.g. with Gravity.CENTER.
     */
    fun setContentGravity(gravity : Int) : CommonDialog {
        tvContent.gravity = gravity
        return this
    }

    fun setHintButtonSingle(hintButtonSingle: String) :CommonDialog {
        tvButtonSingle.visibility = View.VISIBLE
        llDouble.visibility = View.GONE
        tvButtonSingle.text = hintButtonSingle
        // Clears any listener left from an earlier call, so this button does nothing when tapped,
        // not even dismissing.
        tvButtonSingle.setOnClickListener(null)
        return this
    }

    fun setHintButtonSingle(@StringRes  resId: Int) : CommonDialog {
        tvButtonSingle.visibility = View.VISIBLE
        llDouble.visibility = View.GONE
        tvButtonSingle.setText(resId)
        tvButtonSingle.setOnClickListener(null)
        return this
    }

    /**
     * Same as the text-only form but keeps a listener; that listener must close the dialog itself
     * if tapping should dismiss it.
     */
    fun setHintButtonSingle(hintButtonSingle: String, onClickListener: View.OnClickListener) :CommonDialog {
        tvButtonSingle.visibility = View.VISIBLE
        llDouble.visibility = View.GONE
        tvButtonSingle.text = hintButtonSingle
        tvButtonSingle.setOnClickListener(onClickListener)
        return this
    }

    fun setHintButtonSingle(@StringRes  resId:Int, onClickListener: View.OnClickListener) :CommonDialog {
        tvButtonSingle.visibility = View.VISIBLE
        llDouble.visibility = View.GONE
        tvButtonSingle.setText(resId)
        tvButtonSingle.setOnClickListener(onClickListener)
        return this
    }

    /**
     * Shows the two-button row and hides the single button; the right button's text and listener
     * are untouched, so it keeps whatever the layout or an earlier setHintButtonDoubleRight gave
     * it.
     */
    fun setHintButtonDoubleLeft(hintButtonDoubleLeft: String, onClickListenerLeft: View.OnClickListener) :CommonDialog {
        tvButtonSingle.visibility = View.GONE
        llDouble.visibility = View.VISIBLE
        tvButtonDoubleLeft.text = hintButtonDoubleLeft
        tvButtonDoubleLeft.setOnClickListener(onClickListenerLeft)
        return this
    }

    fun setHintButtonDoubleLeft(@StringRes  resId : Int, onClickListenerLeft: View.OnClickListener) :CommonDialog {
        tvButtonSingle.visibility = View.GONE
        llDouble.visibility = View.VISIBLE
        tvButtonDoubleLeft.setText(resId)
        tvButtonDoubleLeft.setOnClickListener(onClickListenerLeft)
        return this
    }

    /**
     * Resolves the color resource through the context's resources; it may be called in any order
     * relative to the text setters since it touches only the text color.
     */
    fun setHintButtonDoubleLeftTextColor(@ColorRes resId: Int) : CommonDialog{
        tvButtonDoubleLeft.setTextColor(mContext.resources.getColor(resId))
        return this
    }

    /**
     * Mirror of setHintButtonDoubleLeft for the right button; either side alone is enough to
     * switch the dialog into two-button mode.
     */
    fun setHintButtonDoubleRight(hintButtonDoubleRight: String, onClickListenerRight: View.OnClickListener) :CommonDialog {
        tvButtonSingle.visibility = View.GONE
        llDouble.visibility = View.VISIBLE
        tvButtonDoubleRight.text = hintButtonDoubleRight
        tvButtonDoubleRight.setOnClickListener(onClickListenerRight)
        return this
    }

    fun setHintButtonDoubleRight(@StringRes resId: Int, onClickListenerRight: View.OnClickListener) : CommonDialog{
        tvButtonSingle.visibility = View.GONE
        llDouble.visibility = View.VISIBLE
        tvButtonDoubleRight.setText(resId)
        tvButtonDoubleRight.setOnClickListener(onClickListenerRight)
        return this
    }

    fun setHintButtonDoubleRightTextColor(@ColorRes resId: Int) : CommonDialog{
        tvButtonDoubleRight.setTextColor(mContext.resources.getColor(resId))
        return this
    }
}
