/*
 * Decodes a guide image and finds the bounding box of its nearly transparent pixels, which marks
 * where the target shows through. Only the last image is kept, keyed by resource id, so repeated
 * measure and render calls for one step decode it only once.
 */
package com.mk.module.dashboard.ui.guide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect

/**
 * Scans a guide image for the bounding box of its (almost) fully transparent
 * pixels, the anchor window, and caches the most recently loaded result.
 */
object HomeGuideStepArt {

    class Art(val bitmap: Bitmap, val window: Rect)

    private var cacheResId = 0
    private var cache: Art? = null

    fun load(context: Context, bubbleResId: Int): Art? {
        // A new resource id replaces the cached entry; a failed load leaves the previous entry in
        // place.
        if (cacheResId == bubbleResId && cache != null) return cache
        // Turning off density scaling keeps the bitmap at the size stored in the file, so the
        // window rect and the insets share its pixel grid.
        val opts = BitmapFactory.Options().apply { inScaled = false }
        val bitmap = try {
            BitmapFactory.decodeResource(context.resources, bubbleResId, opts)
        } catch (_: Throwable) {
            null
        } ?: return null
        // An image with no transparent pixels returns null and is not cached.
        val window = scanWindow(bitmap) ?: return null
        cache = Art(bitmap, window)
        cacheResId = bubbleResId
        return cache
    }

    fun clear() {
        cacheResId = 0
        cache = null
    }

    /**
     * Every pixel with alpha below 10 widens the box; right and bottom are exclusive, so
     * transparent columns 40 to 59 give left 40 and right 60.
     */
    private fun scanWindow(bitmap: Bitmap): Rect? {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        var minX = width
        var minY = height
        var maxX = -1
        var maxY = -1
        for (y in 0 until height) {
            val row = y * width
            for (x in 0 until width) {
                // Shifting the packed ARGB int right by 24 leaves just the alpha byte, 0 to 255.
                val alpha = pixels[row + x] ushr 24
                if (alpha < 10) {
                    if (x < minX) minX = x
                    if (x > maxX) maxX = x
                    if (y < minY) minY = y
                    if (y > maxY) maxY = y
                }
            }
        }
        if (maxX < 0) return null
        return Rect(minX, minY, maxX + 1, maxY + 1)
    }
}
