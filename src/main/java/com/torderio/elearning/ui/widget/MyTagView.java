package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The tag row of the speech exercise page (ActivityWeeklyPunchCardBinding.tagView). */
public class MyTagView extends LinearLayout {
    public MyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
