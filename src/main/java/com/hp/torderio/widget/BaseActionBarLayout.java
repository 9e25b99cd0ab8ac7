package com.hp.torderio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A page's title bar: the page title centred. */
public class BaseActionBarLayout extends FrameLayout {
    private final TextView titleView;

    public BaseActionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPageTitle(CharSequence title) {
        titleView.setText(title);
    }
}
