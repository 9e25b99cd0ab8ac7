/*
 * Sizes and animates a loading placeholder that already exists inside the given ViewGroup, then
 * removes it on request. createLoadView finds the views by id, starts the loading GIF with Glide,
 * and scales the container and the image from the shorter screen side. removeLoadView uses the
 * content view that createLoadView stored, so it does nothing until createLoadView has run.
 */
package com.mk.live.viewmodel

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.mk.live.R

class LoadingViewModel {

    var group: ViewGroup
    var content: View? = null//构建View

    constructor(group: ViewGroup) {
        this.group = group
    }

    fun createLoadView() {
        var mHoldGifImg = group.findViewById<ImageView>(R.id.init_hold_gif);
        var gifContent = group.findViewById<View>(R.id.gif_content)
        content = group.findViewById<View>(R.id.init_hold_view);

        Glide.with(group.context).asGif().load(R.drawable.loading).into(mHoldGifImg)

        var width = Math.min(group.resources.displayMetrics.widthPixels, group.resources.displayMetrics.heightPixels)

        // The container is 140/750 of the shorter screen side, and the GIF is 65% of that. For
        // example, a 1080-pixel side gives 1080*140/750 = 201 with integer division, and the GIF
        // is then 130 pixels.
        var size = width * 140 / 750
        var gifSize = (size - (size * 0.35F)).toInt()

        // These casts require gif_content to sit in a LinearLayout and init_hold_gif to sit in a
        // FrameLayout; any other parent throws ClassCastException.
        val px = gifContent.getLayoutParams() as LinearLayout.LayoutParams
        px.width = size
        px.height = size
        gifContent.setLayoutParams(px)

        val mGifPx = mHoldGifImg.getLayoutParams() as FrameLayout.LayoutParams
        mGifPx.width = gifSize
        mGifPx.height = gifSize
        mHoldGifImg.setLayoutParams(mGifPx)
    }

    fun removeLoadView() {
        if (content != null) {
            group.removeView(content)
        }
    }
}
