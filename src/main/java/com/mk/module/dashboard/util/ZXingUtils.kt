/*
 * Encodes content as a UTF-8 QR matrix with a one-module margin, then turns set bits black and
 * clear bits white.
 */
package com.mk.module.dashboard.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws QR codes with ZXing. */
object ZXingUtils {
    @JvmStatic
    fun createQRImage(content: String, width: Int, height: Int): Bitmap {
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, width, height,
            mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 1)
        )
        // Index i is row i / width, column i % width: with width 200, i = 401 is column 1 of row
        // 2.
        val pixels = IntArray(width * height) { i ->
            if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
