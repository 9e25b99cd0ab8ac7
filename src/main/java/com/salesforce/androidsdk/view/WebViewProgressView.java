/*
 * Draws a horizontal bar that fills its view from the left in proportion to a progress value from
 * 0 to 100. onSizeChanged stores the view's size, setProgress stores the value and asks for a
 * redraw, and onDraw combines the two.
 */
package com.salesforce.androidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.salesforce.androidsdk.R;

public class WebViewProgressView extends View {
    private Paint mPaint;
    /**
     * Stays 0 until the first layout calls onSizeChanged, so any earlier draw fills nothing.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Progress in percent, kept between 0 and 100 by setProgress.
     */
    private long progress = 0;
    Context mContext;


    public WebViewProgressView(Context context) {
        super(context);
        init(context);
    }

    public WebViewProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebViewProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        progress = 0;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShader(null);
        // Width of one percent of the view. For example, a width of 1080 gives 10.8 per percent,
        // so a progress of 40 fills up to x = 432.
        float gradientWidth = mWidth / (float) 100;
        mPaint.setStrokeWidth(mHeight);
        // The colour is read from resources on each draw and overrides the white set in init.
        mPaint.setColor(mContext.getResources().getColor(R.color.cl_d85681));
        float right = progress * gradientWidth;
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = right;
        rectF.bottom = mHeight;
        canvas.drawRect(rectF, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    /**
     * set the progress of this webView,ranges between 0 to 100
     *
     * @param progress
     */
    public void setProgress(long progress) {
        // Values outside 0 to 100 are ignored and the last valid value stays. For example,
        // setProgress(150) leaves the bar as it was and triggers no redraw.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
            invalidate();
        }
    }


}
