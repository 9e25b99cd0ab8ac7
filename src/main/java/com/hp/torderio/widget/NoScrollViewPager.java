package com.hp.torderio.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torderio.elearning.ui.widget.MainViewPager;

/** A ViewPager that pages only through its tabs, never by swiping. */
public class NoScrollViewPager extends MainViewPager {
    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScanScroll(false);
    }
}
