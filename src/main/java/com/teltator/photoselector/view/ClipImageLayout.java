/*
 * Shows one picture filling the layout and cuts out the largest centred square. side() is the
 * shorter of width and height, and both dispatchDraw and clip() place the square with the same
 * offsets, so the border drawn on screen matches what clip() returns. clip() must run after
 * layout, since it uses the view's measured size.
 */
package com.teltator.photoselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

/**
 * Crop frame of CropImageActivity: the picture fills the layout and clip() returns the square at
 * its centre, whose border is drawn over the picture.
 */
public class ClipImageLayout extends RelativeLayout {
    private final ImageView imageView;
    private final Paint borderPaint = new Paint();

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // Centre crop fills the layout, so the centred square is always covered by the picture.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels wide.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setImageURL(String url) {
        Glide.with(getContext()).load(url).into(imageView);
    }

    private int side() {
        return Math.min(getWidth(), getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the border lies over the picture.
        super.dispatchDraw(canvas);
        int side = side();
        // For 1080 by 1920, side is 1080, left is 0 and top is 420.
        int left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, borderPaint);
    }

    public Bitmap clip() {
        int side = side();
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the square's corner to 0,0; in the example above the shift is 0 across and -420
        // down.
        canvas.translate(-(getWidth() - side) / 2f, -(getHeight() - side) / 2f);
        // Only the image view draws into the bitmap, so the border is not in the result; a
        // zero-sized layout makes createBitmap throw IllegalArgumentException.
        imageView.draw(canvas);
        return bitmap;
    }
}
