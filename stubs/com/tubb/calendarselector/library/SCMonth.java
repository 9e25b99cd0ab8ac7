// Stand-in for the CalendarSelector library's SCMonth (com.tubb.calendarselector, not on Maven
// Central): a month with its first day of the week, its selected days and the learning-history
// days the app marks on it. Months are equal by year and month.
package com.tubb.calendarselector.library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SCMonth implements Parcelable {
    private final int year;
    private final int month;
    private final int firstDayOfWeek;
    private final List<FullDay> selectedDays = new ArrayList<>();
    private final List<FullDay> historyDays = new ArrayList<>();

    /** firstDayOfWeek: 1 Sunday, 2 Monday, 7 Saturday (java.util.Calendar's numbers). */
    public SCMonth(int year, int month, int firstDayOfWeek) {
        this.year = year;
        this.month = month;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public List<FullDay> getSelectedDays() {
        return selectedDays;
    }

    public void addSelectedDay(FullDay day) {
        if (!selectedDays.contains(day)) selectedDays.add(day);
    }

    public List<FullDay> getHistoryDays() {
        return historyDays;
    }

    public void addHistoryDays(FullDay day) {
        historyDays.add(day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SCMonth && ((SCMonth) o).year == year && ((SCMonth) o).month == month;
    }

    @Override
    public int hashCode() {
        return year * 31 + month;
    }

    @Override
    public String toString() {
        return year + "-" + month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(firstDayOfWeek);
        dest.writeTypedList(selectedDays);
        dest.writeTypedList(historyDays);
    }

    public static final Creator<SCMonth> CREATOR = new Creator<SCMonth>() {
        @Override
        public SCMonth createFromParcel(Parcel in) {
            SCMonth month = new SCMonth(in.readInt(), in.readInt(), in.readInt());
            in.readTypedList(month.selectedDays, FullDay.CREATOR);
            in.readTypedList(month.historyDays, FullDay.CREATOR);
            return month;
        }

        @Override
        public SCMonth[] newArray(int size) {
            return new SCMonth[size];
        }
    };
}
