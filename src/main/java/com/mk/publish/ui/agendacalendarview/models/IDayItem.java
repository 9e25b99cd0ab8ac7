package com.mk.publish.ui.agendacalendarview.models;

import java.util.Calendar;
import java.util.Date;

/**
 * One day cell of the calendar: its date, day of month and whether it is today or picked.
 */
public interface IDayItem {

    Date getDate();

    int getValue();

    boolean isToday();

    boolean isSelected();

    void setSelected(boolean selected);

    void buildDayItemFromCal(Calendar calendar);

    IDayItem copy();
}
