package com.mk.publish.ui.agendacalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Calendar of the clock-in dialog.
 */
public class AgendaCalendarView extends FrameLayout {
    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
