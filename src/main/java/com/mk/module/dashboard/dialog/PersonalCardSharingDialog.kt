/*
 * Builds and shows the card-sharing dialog. create fills in the name from the card's base info,
 * draws the shop QR code from its URL, and wires the two share buttons to actions the caller
 * supplies. The builder keeps those actions in fields set through chained setters. The button
 * listeners read the fields when tapped, so a setter called even after create still takes effect.
 */
package com.mk.module.dashboard.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hp.torderio.model.dashboard.ECardResponse
import com.hp.torderio.model.dashboard.ShopQRCodeResponse
import com.mk.module.dashboard.R
import com.mk.module.dashboard.databinding.DialogPersonalCardSharingBinding
import com.mk.module.dashboard.util.ZXingUtils

/** Shares the e-card: the name and the shop's QR code, with WeChat friend and moments buttons. */
class PersonalCardSharingDialog {
    class Builder(
        private val context: Context?,
        private val card: ECardResponse?,
        private val qrCode: ShopQRCodeResponse?
    ) {
        private var weChatClick: ((View) -> Unit)? = null
        private var weChatFriendsClick: ((View) -> Unit)? = null

        fun setWeChatClick(listener: (View) -> Unit): Builder {
            weChatClick = listener
            return this
        }

        fun setWeChatFriendsClick(listener: (View) -> Unit): Builder {
            weChatFriendsClick = listener
            return this
        }

        fun create(): Dialog? {
            // With a null context nothing is built or shown, and null is returned, so callers must
            // handle a null dialog.
            val context = context ?: return null
            val dialog = Dialog(context, R.style.PopupDialogBlack)
            val binding = DialogPersonalCardSharingBinding.inflate(LayoutInflater.from(context))
            val info = card?.ecardBaseInfo
            // Prefers the nickname. Without one, the name is the last name followed by the first
            // name, with no separator.
            binding.tvName.text = info?.nickName ?: ((info?.lastName ?: "") + (info?.firstName ?: ""))
            // The QR URL is rendered into a bitmap by ZXingUtils. Without a URL, the image view
            // keeps whatever the layout gives it.
            qrCode?.qr_code_url?.let { binding.imgQr.setImageBitmap(ZXingUtils.createQRImage(it, 400, 400)) }
            binding.btnWechat.setOnClickListener {
                // The action runs first, then the dialog closes. If no action was set, the tap
                // only closes the dialog.
                weChatClick?.invoke(it)
                dialog.dismiss()
            }
            binding.btnMoments.setOnClickListener {
                weChatFriendsClick?.invoke(it)
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            // Callers receive a dialog that is already visible.
            dialog.show()
            return dialog
        }
    }
}
