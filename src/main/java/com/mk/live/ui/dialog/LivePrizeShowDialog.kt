/*
 * Builds and shows a centered dialog that cannot be cancelled, whose name, phone and address
 * sections appear only when their flag is set. The caller constructs Builder with the flags and
 * text, registers listeners, and calls create, which inflates the layout, wires the buttons and
 * shows the dialog at once. Either close icon dismisses the dialog and then calls the close
 * listener. The submit button passes the field views and the scroll view to the submit listener
 * without dismissing.
 */
package com.mk.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import com.mk.live.R
import com.mk.live.databinding.PlPrizeViewBinding

/**
 * The lucky-draw winner's form: the prize text and the fields the prize asks for (name, phone,
 * address). Submit hands the fields to the page, which checks and sends them.
 */
class LivePrizeShowDialog {

    interface SubmitListener {
        fun onClickView(ed_name: EditText, ed_tel: EditText, ed_address: EditText, scroll: ScrollView)
    }

    class Builder(
        private val context: Context,
        private val isShowAddress: Boolean,
        private val isShowPhone: Boolean,
        private val isShowName: Boolean,
        private val id: Int,
        private val info: String?
    ) {
        /**
         * Stays null until create runs. showDialog and hideDialog act on this one instance.
         */
        private var dialog: Dialog? = null
        private var submit: SubmitListener? = null
        private var close: View.OnClickListener? = null

        fun setSubmitClick(listener: SubmitListener): Builder {
            submit = listener
            return this
        }

        fun setCloseClick(listener: View.OnClickListener): Builder {
            close = listener
            return this
        }

        fun create(): Dialog {
            val binding = PlPrizeViewBinding.inflate(LayoutInflater.from(context))
            binding.tvInfo.text = info
            // Each label and its field share one flag, so a section never shows a label without
            // its input.
            binding.tvName.visibility = if (isShowName) View.VISIBLE else View.GONE
            binding.edName.visibility = if (isShowName) View.VISIBLE else View.GONE
            binding.tvPhone.visibility = if (isShowPhone) View.VISIBLE else View.GONE
            binding.edTel.visibility = if (isShowPhone) View.VISIBLE else View.GONE
            binding.addressView.visibility = if (isShowAddress) View.VISIBLE else View.GONE
            val closeClick = View.OnClickListener {
                hideDialog()
                close?.onClick(it)
            }
            binding.imgPrizeClose.setOnClickListener(closeClick)
            binding.addressImgPrizeClose.setOnClickListener(closeClick)
            // The dialog stays open on submit. Closing it after a successful send is left to the
            // listener, which can call hideDialog.
            binding.btnPrizeSubmit.setOnClickListener {
                submit?.onClickView(binding.edName, binding.edTel, binding.edAddress, binding.plScrollView)
            }
            dialog = Dialog(context, R.style.LiveBottomDialog)
            // Back presses and outside taps do not close it, so the close icons and hideDialog are
            // the only ways to dismiss it.
            dialog?.setCancelable(false)
            dialog?.setContentView(binding.root)
            dialog?.window?.setGravity(Gravity.CENTER)
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog?.show()
            return dialog!!
        }

        /** Shows the form again (the prize icon reopens a form the user closed). */
        fun showDialog() {
            // Shows the existing dialog again with the same views. create runs only if no dialog
            // has been built yet.
            dialog?.show() ?: create()
        }

        fun hideDialog() {
            dialog?.dismiss()
        }
    }
}
