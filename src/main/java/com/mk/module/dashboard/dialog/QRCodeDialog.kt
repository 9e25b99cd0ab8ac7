/*
 * Puts the given bitmap in a plain ImageView as the whole content of a dialog and shows it.
 * Tapping the image runs the optional close listener and then dismisses the dialog.
 */
package com.mk.module.dashboard.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

/** Shows a QR code bitmap; a tap closes it. */
class QRCodeDialog {
    class Builder(private val context: Context, private val bitmap: Bitmap) {
        private var closeClick: View.OnClickListener? = null

        fun setCloseClick(listener: View.OnClickListener): Builder {
            closeClick = listener
            return this
        }

        fun create(): Dialog {
            // No style is passed, so the context's default dialog theme applies.
            val dialog = Dialog(context)
            val image = ImageView(context)
            image.setImageBitmap(bitmap)
            image.setOnClickListener {
                // The listener runs before the dismiss. It is read at tap time, so it may also be
                // set after create.
                closeClick?.onClick(it)
                dialog.dismiss()
            }
            dialog.setContentView(image)
            dialog.show()
            return dialog
        }
    }
}
