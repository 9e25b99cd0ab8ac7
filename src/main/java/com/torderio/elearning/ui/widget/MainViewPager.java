/*
 * Passes touch handling to ViewPager only while scanScroll is true. When it is false, both methods
 * return false, so the pager never starts a drag and pages change only through setCurrentItem.
 */
package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be switched off (setScanScroll(false)); tabs still change pages. */
public class MainViewPager extends ViewPager {
    private boolean scanScroll = true;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scanScroll false, the && short-circuits and ViewPager never sees the event, so no
        // drag state begins.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
