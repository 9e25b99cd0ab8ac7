/*
 * Builds a QR code for the stored profile's direct seller id and hands it to QRCodeDialog; init
 * needs no setup.
 */
package com.hp.torderio.utils

import android.content.Context
import android.view.View
import com.hp.torderio.AppConfig
import com.hp.torderio.db.AppDatabase
import com.mk.module.dashboard.dialog.QRCodeDialog
import com.mk.module.dashboard.util.EncodeUtils
import com.mk.module.dashboard.util.ZXingUtils

class QrCodeUtils {
    companion object {
        /** Called while the app launches; codes are drawn on demand, so nothing is prepared. */
        fun init(context: Context?) {
        }

        /**
         * 展示二维码弹窗
         */
        fun showQrCodeDialog(context: Context?) {
            // profile may be null, in which case a null seller id is passed to EncodeUtils.encode.
            val p = AppDatabase.getInstance().profileDao().profile
            val sellerIdEncode = EncodeUtils.encode(p?.direct_seller_id)
            // The code's content is the ecard_qrcode endpoint with the encoded id appended, drawn
            // at 300 by 300.
            val ewmBitmap =
                ZXingUtils.createQRImage(
                    AppConfig.baseEndpoint.ecard_qrcode + sellerIdEncode,
                    300,
                    300
                )
            // With a null context no dialog is built, though the bitmap has already been made.
            context?.let { QRCodeDialog.Builder(it, ewmBitmap) }?.apply {
                setCloseClick { onCloseClick(it) }
            }?.create()
        }

        /**
         * Empty, so the close click adds no behaviour of its own.
         */
        private fun onCloseClick(v: View) {

        }

    }
}
