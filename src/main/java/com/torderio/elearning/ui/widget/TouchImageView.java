/*
 * Draws the picture through an image matrix that applyMatrix rebuilds whenever the zoom, the
 * drawable or the view size changes. The picture is scaled to fit inside the view, multiplied by
 * the zoom and centred. A pinch feeds the ScaleGestureDetector, which multiplies the zoom, and
 * setZoom clamps the result. A single finger outside a pinch goes to the normal ImageView
 * handling, so click listeners still fire.
 */
package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture that fits the view and can be pinched between 1x and the maximum zoom; the zoom is kept
 * around the view's centre. Taps go to the click listener.
 */
public class TouchImageView extends AppCompatImageView {
    private float zoom = 1f;
    /**
     * setZoom treats a maximum below 1 as 1, which turns zooming off.
     */
    private float maxZoom = 3f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
        // Clamps the current zoom again, so lowering the maximum shrinks a picture already zoomed
        // past it.
        setZoom(zoom);
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float scale) {
        // With a maximum of 3, a scale of 0.5 becomes 1, 2 stays 2 and 4.5 becomes 3.
        zoom = Math.max(1f, Math.min(scale, Math.max(1f, maxZoom)));
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        // Without a drawable, a laid-out view or a known intrinsic size there is nothing to fit;
        // the matrix is built on the next change.
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // For example, a 1000x500 picture in a 500x500 view fits at min(0.5, 1) = 0.5. At zoom 2
        // the scale is 1.0, so the picture is 1000x500 on screen and is shifted by (-250, 0) to
        // stay centred.
        float fit = Math.min(1f * vw / d.getIntrinsicWidth(), 1f * vh / d.getIntrinsicHeight()) * zoom;
        Matrix m = new Matrix();
        m.setScale(fit, fit);
        m.postTranslate((vw - d.getIntrinsicWidth() * fit) / 2f, (vh - d.getIntrinsicHeight() * fit) / 2f);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is running or more than one finger is down, the event is consumed here, so
        // no click fires.
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
