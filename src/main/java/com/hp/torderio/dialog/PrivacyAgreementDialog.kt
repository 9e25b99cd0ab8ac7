/*
 * Builds and shows the privacy agreement dialog. The Builder holds two optional click listeners;
 * create inflates and binds the layout, makes the agree and reject views close the dialog and then
 * call the matching listener, and shows the dialog before returning it.
 */
package com.hp.torderio.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.hp.torderio.databinding.DialogPrivacyAgreementBinding
import com.torderio.china.ecollege.R

/**
 * The first-run privacy agreement: the user agrees (and goes on) or rejects; it can't be dismissed
 * otherwise.
 */
class PrivacyAgreementDialog {
    class Builder(private val context: Context) {
        private var agreeClick: View.OnClickListener? = null
        private var rejectClick: View.OnClickListener? = null

        fun setAgreeClick(agreeClick: View.OnClickListener?) {
            this.agreeClick = agreeClick
        }

        fun setRejectClick(rejectClick: View.OnClickListener?) {
            this.rejectClick = rejectClick
        }

        fun create(): AlertDialog {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_agreement, null)
            val binding: DialogPrivacyAgreementBinding = DataBindingUtil.bind(rootView)!!
            binding.tvContent.setText(R.string.privacy_content)
            // With cancelable set to false, the back key and outside touches leave it open.
            val dialog = AlertDialog.Builder(context).setView(rootView).setCancelable(false).create()
            // Each handler reads its listener field at click time, so a listener set after create
            // still takes effect; a null listener just closes the dialog.
            binding.tvAgree.setOnClickListener {
                dialog.dismiss()
                agreeClick?.onClick(it)
            }
            binding.tvReject.setOnClickListener {
                dialog.dismiss()
                rejectClick?.onClick(it)
            }
            dialog.show()
            return dialog
        }
    }
}
