package com.torderio.elearning.ui.widget.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture too large to show at once (a long picture): it is shown at the view's width and
 * scrolls vertically.
 */
public class LargeImageView extends ScrollView {
    private final AppCompatImageView imageView;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new AppCompatImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
