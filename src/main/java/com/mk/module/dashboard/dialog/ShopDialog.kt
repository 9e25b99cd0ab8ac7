package com.mk.module.dashboard.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DialogShopBinding

/** The personal page's tip that the shop is not open yet; OK runs the given action and closes it. */
class ShopDialog {
    class Builder(private val context: Context) {
        private var okClick: ((View) -> Unit)? = null

        fun setOkClick(listener: (View) -> Unit): Builder {
            okClick = listener
            return this
        }

        fun create(): Dialog {
            val dialog = Dialog(context, R.style.PopupDialog)
            val binding = DialogShopBinding.inflate(LayoutInflater.from(context))
            binding.tvOk.setOnClickListener {
                okClick?.invoke(it)
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }
    }
}
