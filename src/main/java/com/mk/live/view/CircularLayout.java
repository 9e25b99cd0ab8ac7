package com.mk.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The round "reconnect" button of the live page's network-error state. */
public class CircularLayout extends LinearLayout {

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
