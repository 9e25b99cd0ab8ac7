/*
 * Callbacks for reporting a selected day and for scrolling to a date given either as a Calendar or
 * as a day item.
 */
package com.mk.publish.ui.agendacalendarview;

import com.mk.publish.ui.agendacalendarview.models.IDayItem;

import java.util.Calendar;

public interface CalendarPickerController {
    void onDaySelected(IDayItem dayItem);
    void onScrollToDate(Calendar calendar);
    void onScrollToDate(IDayItem dayItem);
}
