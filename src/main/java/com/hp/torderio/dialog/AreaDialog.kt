/*
 * Bottom-anchored dialog where the user picks one of two options, "HK" or "TW", and then confirms.
 * The nested Builder owns the AlertDialog. create() inflates and binds the layout, shows the
 * window and calls initView, which routes all four clicks back to Builder.onClick. onClick records
 * the chosen code in areaInfos and swaps the icons and the confirm background, and callers read
 * the choice through getAreaInfo. showDialog clears the choice before showing the dialog again, so
 * it must follow create to display anything.
 */
package com.hp.torderio.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.hp.torderio.databinding.AreaInDialogBinding
import com.torderio.china.ecollege.R

/**
 * Only holds the nested Builder; the window actually shown is an AlertDialog made by
 * Builder.create.
 */
class AreaDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    class Builder(owner: LifecycleOwner, private val context: Context?) : View.OnClickListener {
        private var closeClick: View.OnClickListener? = null
        private var submitClick: View.OnClickListener? = null
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        var mContext: Context? = null
        /**
         * Empty until an option is clicked; onClick sets it to "HK" or "TW" and showDialog clears
         * it again.
         */
        var areaInfos = ""
        var mBinding: AreaInDialogBinding? = null
        private var cleanClick: View.OnClickListener? = null
        override fun onClick(v: View) {
            when (v.id) {
                // The close icon notifies closeClick first and then dismisses; the choice in
                // areaInfos is left as it was.
                R.id.img_clean -> {
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                }
                // Selecting one option marks its icon and resets the other, so at most one looks
                // selected, and switches confirm to its active background.
                R.id.tv_hk -> {
                    areaInfos = "HK"
                    mBinding?.imgHk?.setImageDrawable(mContext?.getDrawable(R.mipmap.area_selected))
                    mBinding?.imgTw?.setImageDrawable(mContext?.getDrawable(R.mipmap.area_default_icon))
                    mBinding?.tvOk?.setBackgroundResource(R.drawable.area_bg_gradient_ok_btn)
                }
                R.id.tv_tw -> {
                    areaInfos = "TW"
                    mBinding?.imgTw?.setImageDrawable(mContext?.getDrawable(R.mipmap.area_selected))
                    mBinding?.imgHk?.setImageDrawable(mContext?.getDrawable(R.mipmap.area_default_icon))
                    mBinding?.tvOk?.setBackgroundResource(R.drawable.area_bg_gradient_ok_btn)
                }
                // Confirm only forwards the click; it neither dismisses the dialog nor checks
                // areaInfos, which may still be empty.
                R.id.tv_ok -> submitClick?.onClick(v)
            }
        }

        fun getAreaInfo(): String = areaInfos

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setSubmitClick(submitClick: View.OnClickListener?) {
            this.submitClick = submitClick
        }

        fun closeDialog() {
            dialog?.dismiss()
        }

        /**
         * Returns null without showing anything when the context is a finishing Activity.
         */
        fun create(): AlertDialog? {
            val activity = context as Activity?
            if (activity != null && activity.isFinishing) {
                return null
            }
            val builder = AlertDialog.Builder(context)
            rootView = LayoutInflater.from(context).inflate(R.layout.area_in_dialog, null)
            dialog = builder.create()
            // The dialog is shown before the content view is set, so the window already exists
            // when its background, size and gravity are changed.
            dialog?.show()
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Full width and content height, pinned to the bottom of the screen by the gravity
            // below.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            val rootView = this.rootView
            if (rootView != null) {
                // All later view access uses ?., so with a null mBinding the clicks and icon
                // changes do nothing.
                mBinding = DataBindingUtil.bind(rootView)
                dialog?.setContentView(rootView)
            }
            // Let the dialog window take focus so the soft keyboard can be shown
            dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // The same context that built the dialog is kept as mContext for loading the
            // drawables.
            initView(context)
            return dialog
        }

        /**
         * The Builder itself is the single listener for all four views, and onClick dispatches on
         * the view id.
         */
        fun initView(mContext: Context?) {
            this.mContext = mContext
            mBinding?.tvHk?.setOnClickListener(this)
            mBinding?.tvTw?.setOnClickListener(this)
            mBinding?.tvOk?.setOnClickListener(this)
            mBinding?.imgClean?.setOnClickListener(this)
        }

        /**
         * Restores both default icons and the default confirm background, then reshows the
         * existing dialog; before create, only the state is reset.
         */
        fun showDialog() {
            areaInfos = ""
            mBinding?.imgTw?.setImageDrawable(mContext?.getDrawable(R.mipmap.area_default_icon))
            mBinding?.imgHk?.setImageDrawable(mContext?.getDrawable(R.mipmap.area_default_icon))
            mBinding?.tvOk?.setBackgroundResource(R.drawable.area_bg_gradient_ok_btn_default)
            dialog?.show()
        }

    }
}
