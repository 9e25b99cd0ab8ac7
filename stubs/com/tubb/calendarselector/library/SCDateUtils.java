// Stand-in for the CalendarSelector library's SCDateUtils (com.tubb.calendarselector, not on Maven
// Central): the month list and month-neighbour checks the calendar pages use. Months are 1-12.
package com.tubb.calendarselector.library;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SCDateUtils {

    /** The months from startYear-startMonth to endYear-endMonth, both included. */
    public static List<SCMonth> generateMonths(int startYear, int startMonth, int endYear, int endMonth, int firstDayOfWeek) {
        List<SCMonth> months = new ArrayList<>();
        for (int i = startYear * 12 + startMonth - 1; i <= endYear * 12 + endMonth - 1; i++) {
            months.add(new SCMonth(i / 12, i % 12 + 1, firstDayOfWeek));
        }
        return months;
    }

    /** Whether otherYear-otherMonth is the month before year-month. */
    public static boolean isPrevMonthDay(int year, int month, int otherYear, int otherMonth) {
        return otherYear * 12 + otherMonth + 1 == year * 12 + month;
    }

    /** Whether otherYear-otherMonth is the month after year-month. */
    public static boolean isNextMonthDay(int year, int month, int otherYear, int otherMonth) {
        return otherYear * 12 + otherMonth == year * 12 + month + 1;
    }

    public static int getDayCountOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The weekday (Calendar.SUNDAY..SATURDAY) of the month's first day. */
    public static int getDayOfWeekInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
