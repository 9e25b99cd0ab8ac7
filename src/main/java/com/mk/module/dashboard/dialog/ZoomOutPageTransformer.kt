package com.mk.module.dashboard.dialog

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class ZoomOutPageTransformer : ViewPager.PageTransformer {
    private val MAX_SCALE = 1.0f
    private val MIN_SCALE = 0.85f

    override fun transformPage(view: View, position: Float) {
        // Covers every page at or left of one page width away. At position 0.5 the scale is 0.85 +
        // 0.5 × 0.15 = 0.925.
        if (position <= 1) {
            // Scale down as the page moves away from the center
            var scaleFactor = MIN_SCALE + (1 - abs(position)) * (MAX_SCALE - MIN_SCALE)
            view.scaleX = scaleFactor
            if (position > 0) {
                // Nudges the page about two pixels toward the center. At position 0 neither branch
                // runs, so translationX keeps its earlier value.
                view.translationX = -scaleFactor * 2
            } else if (position < 0) {
                view.translationX = scaleFactor * 2
            }
            scaleFactor=MIN_SCALE + (1 - abs(position)) * (MAX_SCALE - MIN_SCALE)
            view.scaleY = scaleFactor
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.scaleX = MIN_SCALE
            view.scaleY = MIN_SCALE
        }
    }
}
