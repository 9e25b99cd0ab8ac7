/*
 * Plain holder of one week row: year, week number, month, label, date and its day items, all set
 * through setters. The calendar view reads the label and the day list to draw each row. copy
 * builds a new list around the same day item objects. Adding or removing days in the copy leaves
 * the original list alone, but a change to a shared day's selected flag shows in both.
 */
package com.mk.publish.ui.agendacalendarview.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A calendar week row with its seven day cells.
 */
public class WeekItem implements IWeekItem {
    private int mYear;
    private int mWeekInYear;
    private int mMonth;
    private String mLabel;
    private Date mDate;
    /**
     * Starts as an empty list rather than null, so a week whose days were never set draws no cells
     * instead of failing.
     */
    private List<IDayItem> mDayItems = new ArrayList<>();

    @Override
    public void setYear(int year) {
        mYear = year;
    }

    @Override
    public int getYear() {
        return mYear;
    }

    @Override
    public void setWeekInYear(int weekInYear) {
        mWeekInYear = weekInYear;
    }

    @Override
    public int getWeekInYear() {
        return mWeekInYear;
    }

    @Override
    public void setLabel(String label) {
        mLabel = label;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public List<IDayItem> getDayItems() {
        return mDayItems;
    }

    @Override
    public void setDayItems(List<IDayItem> dayItems) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // in this week.
        mDayItems = dayItems;
    }

    @Override
    public int getMonth() {
        return mMonth;
    }

    @Override
    public void setMonth(int month) {
        mMonth = month;
    }

    @Override
    public void setDate(Date date) {
        mDate = date;
    }

    @Override
    public Date getDate() {
        return mDate;
    }

    @Override
    public IWeekItem copy() {
        WeekItem week = new WeekItem();
        week.mYear = mYear;
        week.mWeekInYear = mWeekInYear;
        week.mMonth = mMonth;
        week.mLabel = mLabel;
        week.mDate = mDate;
        week.mDayItems = new ArrayList<>(mDayItems);
        return week;
    }
}
