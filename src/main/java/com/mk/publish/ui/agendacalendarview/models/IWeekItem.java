/*
 * Contract for one week's data: year, week-in-year, month, label, date and its day items, each
 * with a getter and a setter, plus copy() returning another IWeekItem.
 */
package com.mk.publish.ui.agendacalendarview.models;

import java.util.Date;
import java.util.List;

public interface IWeekItem {

    void setYear(int year);

    int getYear();

    void setWeekInYear(int weekInYear);

    int getWeekInYear();

    void setLabel(String label);

    String getLabel();

    List<IDayItem> getDayItems();

    void setDayItems(List<IDayItem> dayItems);

    int getMonth();

    void setMonth(int month);

    void setDate(Date date);

    Date getDate();

    IWeekItem copy();
}
