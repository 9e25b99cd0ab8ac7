package com.mk.module.dashboard.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DialogTagEditBinding

/**
 * Edits one text of the card: type 1 a new tag, 2 the signature, 3 the nickname. OK hands the close
 * listener the button with the entered text as its tag; cancel hands it the button with no tag.
 */
class TagEditDialog {
    class Builder(private val context: Context, private val type: Int) {
        var mBinding: DialogTagEditBinding? = null
        private var closeClick: ((View) -> Unit)? = null

        fun setCloseClick(listener: (View) -> Unit): Builder {
            closeClick = listener
            return this
        }

        fun create(): Dialog {
            val dialog = Dialog(context, R.style.PopupDialog)
            val binding = DialogTagEditBinding.inflate(LayoutInflater.from(context))
            mBinding = binding
            binding.tvTitle.setText(
                when (type) {
                    1 -> R.string.edit_add_tag
                    2 -> R.string.edit_sign
                    else -> R.string.edit_nick
                }
            )
            binding.btnOk.setOnClickListener {
                val text = binding.txtContent.text.toString().trim()
                it.tag = if (text.isEmpty()) null else text
                closeClick?.invoke(it)
                dialog.dismiss()
            }
            binding.btnCancel.setOnClickListener {
                it.tag = null
                closeClick?.invoke(it)
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }
    }
}
