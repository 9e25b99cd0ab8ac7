package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level meter of the voice recorder: bars whose height follows the last amplitudes given
 * (0 to 1), newest on the right.
 */
public class WaveformView extends View {
    private static final int BARS = 24;
    private final float[] levels = new float[BARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1E88E5"));
    }

    /** Adds one amplitude; durationMs is how long the level stands for (one bar each). */
    public void updateAmplitude(float amplitude, int durationMs) {
        System.arraycopy(levels, 1, levels, 0, BARS - 1);
        levels[BARS - 1] = Math.max(0f, Math.min(1f, amplitude));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / (float) (BARS * 2);
        float mid = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            float h = Math.max(2f, levels[i] * getHeight()) / 2f;
            float x = (2 * i + 0.5f) * w;
            canvas.drawRect(x, mid - h, x + w, mid + h, paint);
        }
    }
}
