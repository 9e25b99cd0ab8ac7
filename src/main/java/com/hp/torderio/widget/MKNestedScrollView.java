package com.hp.torderio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the article page. The child view set here (the comment list at the bottom) gets
 * the whole view height, so the page scrolls on into it.
 */
public class MKNestedScrollView extends NestedScrollView {
    private View childView;

    public MKNestedScrollView(Context context) {
        super(context);
    }

    public MKNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildView(View childView) {
        this.childView = childView;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (childView != null && getMeasuredHeight() > 0 && childView.getLayoutParams() != null
                && childView.getLayoutParams().height != getMeasuredHeight()) {
            childView.getLayoutParams().height = getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
