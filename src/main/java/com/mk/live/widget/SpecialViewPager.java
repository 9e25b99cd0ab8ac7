/*
 * A plain ViewPager: both constructors hand straight to ViewPager, and the one with AttributeSet
 * serves inflation from XML.
 */
package com.mk.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The tab pager of the live pages. */
public class SpecialViewPager extends ViewPager {

    public SpecialViewPager(Context context) {
        super(context);
    }

    public SpecialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
