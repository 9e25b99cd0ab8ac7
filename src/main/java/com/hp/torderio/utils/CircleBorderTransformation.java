/*
 * Glide transformation that turns each loaded bitmap into a circle with a ring stroked along its
 * edge. The constructor converts the border width to pixels and sets up the ring paint once.
 * transform hands every bitmap to cropCircle, which cuts a centred square, fills a circle on a
 * pooled bitmap through a shader, then strokes the ring on top.
 */
package com.hp.torderio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    public CircleBorderTransformation(Context context, int borderWidthDp, @ColorInt int color) {
        // Uses the system display density, so 3 dp at density 2 gives a 6 px border.
        borderWidth = borderWidthDp * Resources.getSystem().getDisplayMetrics().density;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Example: a 200x100 source with a 6 px border gives 100 - 3 = 97, so size is 97 and the
        // square starts at x 51, y 1.
        float radius = Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2;
        //先裁剪为正方形
        int size = (int) (radius);
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // The square is the shader source, so the circle shows only the centred part of the image.
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        //从池子中找一个bitmap用于绘制，找不到就创建一个新的
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so half its width is taken off: with r 48.5 and
            // width 6 the ring spans 42.5 to 48.5 and ends at the bitmap edge.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output size depends only on the source and
        // the border width.
        return cropCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
