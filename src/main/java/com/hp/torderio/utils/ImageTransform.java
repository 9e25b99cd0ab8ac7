package com.hp.torderio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation that rounds the chosen corners of an image by a radius in dp. */
public class ImageTransform extends BitmapTransformation {
    private final float radius;
    private boolean topLeft = true;
    private boolean topRight = true;
    private boolean bottomLeft = true;
    private boolean bottomRight = true;

    public ImageTransform(Context context, int radiusDp) {
        radius = DensityUtils.dp2px(context, radiusDp);
    }

    /** Which corners stay square (true) and which are rounded (false). */
    public void setCorners(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        topLeft = !squareTopLeft;
        topRight = !squareTopRight;
        bottomLeft = !squareBottomLeft;
        bottomRight = !squareBottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float[] radii = {
                topLeft ? radius : 0, topLeft ? radius : 0, topRight ? radius : 0, topRight ? radius : 0,
                bottomRight ? radius : 0, bottomRight ? radius : 0, bottomLeft ? radius : 0, bottomLeft ? radius : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("ImageTransform" + radius + topLeft + topRight + bottomLeft + bottomRight).getBytes(StandardCharsets.UTF_8));
    }
}
