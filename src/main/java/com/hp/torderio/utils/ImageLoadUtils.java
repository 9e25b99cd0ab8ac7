package com.hp.torderio.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its URL into an image view; an empty URL leaves the view as it is.
 */
public class ImageLoadUtils {
    public static void load(Context context, ImageView view, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        load(context, view, url);
    }
}
