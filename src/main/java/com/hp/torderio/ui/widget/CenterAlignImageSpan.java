/*
 * Image span that draws its drawable vertically centred on the text line instead of sitting on the
 * baseline, using the paint's font metrics. Only drawing is overridden; sizing comes from
 * ImageSpan.
 */
package com.hp.torderio.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // The bounds' bottom serves as the icon height. Example: baseline y=100, ascent -30 and
        // descent 8 give a line middle of 178/2 = 89, so a 20px icon is translated to 89 - 10 =
        // 79.
        final int iconSize = drawable.getBounds().bottom;
        // Center the drawable on the middle of the text line
        final int transY = ((y + metricsInt.descent + y + metricsInt.ascent) / 2) - iconSize / 2;
        // save and restore keep the translation from affecting the drawing of the rest of the
        // text.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
