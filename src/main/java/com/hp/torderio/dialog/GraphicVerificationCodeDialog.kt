/*
 * Modal captcha dialog that shows a remote image, collects a typed code from a verification input
 * view and hands that code to a GetCodeClickListener on confirm. Builder.create inflates and binds
 * the layout, shows the window with side padding, and then initView loads imgUrl and wires the
 * close, confirm and refresh clicks to onClick. The input view's listener keeps codeStr and
 * isComplete current for confirm to read. Back and outside touches do not cancel it, so within
 * this code only the close icon or a confirm with a complete code dismisses it.
 */
package com.hp.torderio.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.hp.torderio.databinding.GraphicCodeDialogNewBinding
import com.hp.torderio.AppConfig
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.GlideUtil
import e0.DrawableIds
import e0.IdRes
import e0.LayoutIds
import java.util.Random

/**
 * Only holds the nested Builder and the listener interface.
 */
class GraphicVerificationCodeDialog(context: Context) {
    class Builder(private val context: Context, url: String) : View.OnClickListener {
        private var okClick: View.OnClickListener? = null
        private var itemClickListener: GetCodeClickListener? = null
        var imgUrl: String = ""
        var rootView: View? = null
        var mBinding: GraphicCodeDialogNewBinding? = null
        private var dialog: AlertDialog? = null
        /**
         * These stay "" and false until the input view reports typing.
         */
        var codeStr = ""
        var isComplete = false

        private fun initView() {
            mBinding?.verificationView?.setAutoShowInputBoard(true)
            GlideUtil.loadDefault(context, mBinding?.imgCode, imgUrl)
            mBinding?.imgClose?.setOnClickListener(this)
            mBinding?.tvConfirm?.setOnClickListener(this)
            mBinding?.imgRefresh?.setOnClickListener(this)
            // Runs as the user types; complete toggles confirm between the selected and default
            // backgrounds.
            mBinding?.verificationView?.setListener { str, complete ->
                this@Builder.isComplete = complete
                codeStr = str
                if (complete) {
                    mBinding?.tvConfirm?.setBackgroundResource(DrawableIds.btn_bg_selected)
                } else {
                    mBinding?.tvConfirm?.setBackgroundResource(DrawableIds.btn_bg_default)
                }
            }
        }

        override fun onClick(v: View) {
            if (v.id == IdRes.img_close) {
                // Hides the keyboard tied to the dialog window's token before dismissing.
                val imm = dialog?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
                dialog?.dismiss()
            } else if (v.id == IdRes.tv_confirm) {
                // The listener is called on every confirm, even with an incomplete code, and
                // receives the flag; the dialog closes only when isComplete is true.
                if (itemClickListener != null) {
                    itemClickListener!!.onGetCodeListener(codeStr, isComplete)
                }
                if (isComplete) {
                    dialog!!.dismiss()
                }
            } else if (v.id == IdRes.img_refresh) {
                // Builds the captcha URL from the configured endpoint, the device id and a random
                // 0–999 uuid, e.g. ...?device_id=<id>&uuid=417. The changing value makes each
                // refresh URL differ unless the number repeats. The typed code is not cleared.
                val captchaUrl = AppConfig.getBaseEndpoint().auth_captcha + "?device_id=" +
                        MKCSettings.deviceId + "&uuid=" + Random().nextInt(1000)
                GlideUtil.loadDefault(context, mBinding?.imgCode, captchaUrl)
            }
        }

        fun setClick(okClick: View.OnClickListener?) {
            this.okClick = okClick
        }

        fun setCodeClickListener(itemClickListener: GetCodeClickListener) {
            this.itemClickListener = itemClickListener
        }

        /**
         * The layout is bound before the dialog exists, so mBinding is ready when initView runs.
         */
        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(context)
            rootView = LayoutInflater.from(context).inflate(LayoutIds.graphic_code_dialog_js, null)
            mBinding = DataBindingUtil.bind(rootView!!)
            dialog = builder.create()
            dialog?.show()
            dialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val decorView = dialog?.window!!.decorView
            // 60 dp of decor padding on the left and right narrows the dialog from both sides;
            // dp2px converts this for screen density.
            val padding = DensityUtils.dp2px(context, 60f)
            decorView.setPadding(padding, 0, padding, 0)
            dialog?.setContentView(rootView!!)
            // Let the dialog window take focus so the soft keyboard can be shown
            dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // initView loads imgUrl, so the first image shown is the url given to the constructor.
            initView()
            // Neither back nor an outside touch cancels the dialog.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            return dialog
        }

        init {
            imgUrl = url
        }
    }

    interface GetCodeClickListener {
        fun onGetCodeListener(str: String, complete: Boolean)
    }
}
