/*
 * Unlike the library's classic frame, it adds no default header view.
 */
package com.teltator.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the pull-to-refresh library's (CommonPullToRefresh, not served) classic frame. */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
