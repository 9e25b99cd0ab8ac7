/*
 * Holds one day's values, captured from a Calendar. Until buildDayItemFromCal runs, the getters
 * return null, 0 and false. copy gives a new item whose selected flag can change without touching
 * the source.
 */
package com.mk.publish.ui.agendacalendarview.models;

import java.util.Calendar;
import java.util.Date;

/**
 * A day cell, filled from a Calendar by buildDayItemFromCal.
 */
public class DayItem implements IDayItem {
    private Date mDate;
    private int mValue;
    private boolean mToday;
    private boolean mSelected;

    @Override
    public Date getDate() {
        return mDate;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public boolean isToday() {
        return mToday;
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public void buildDayItemFromCal(Calendar calendar) {
        mDate = calendar.getTime();
        mValue = calendar.get(Calendar.DAY_OF_MONTH);
        // Today is judged against the device clock at build time, and both year and day of year
        // must match. For example, 1 January of two different years both have day of year 1, and
        // the year check keeps them apart.
        Calendar today = Calendar.getInstance();
        mToday = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public IDayItem copy() {
        DayItem item = new DayItem();
        // The copy shares the same Date object rather than a clone.
        item.mDate = mDate;
        item.mValue = mValue;
        item.mToday = mToday;
        item.mSelected = mSelected;
        return item;
    }
}
