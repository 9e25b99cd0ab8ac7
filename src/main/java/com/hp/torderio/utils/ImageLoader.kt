package com.hp.torderio.utils

import android.content.Context
import android.widget.ImageView

/** Loads an image (URL or file path) into a view through Glide. */
object ImageLoader {
    @JvmStatic
    fun loadImage(context: Context?, view: ImageView?, source: String?) {
        if (context == null || view == null) return
        GlideUtil.loadDefault(context, view, source)
    }
}
