/*
 * Groups the agenda calendar's event message types; three carry no data and act only as signals,
 * while the scroll and day-click events carry the day item and a Calendar built from its date.
 */
package com.mk.publish.ui.agendacalendarview.utils;

import com.mk.publish.ui.agendacalendarview.models.IDayItem;

import java.util.Calendar;

public class Events {
    public static class ForecastFetched {

    }

    public static class EventsFetched {

    }

    public static class CalendarScrolledEvent {
        public IDayItem mDayItem;
        public Calendar mCalendar;

        /**
         * Builds the Calendar from the day's date with Monday as the first day of the week; a null
         * dayItem throws NullPointerException before any field is set.
         */
        public CalendarScrolledEvent(IDayItem dayItem) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(dayItem.getDate());
            mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            mDayItem = dayItem;
        }

        public Calendar getCalendar() {
            return mCalendar;
        }

        public IDayItem getDay() {
            return mDayItem;
        }
    }

    public static class AgendaListViewTouchedEvent {

    }

    public static class DayClickedEvent {
        public IDayItem mDayItem;
        public Calendar mCalendar;

        /**
         * Built the same way as CalendarScrolledEvent, from the clicked day's date, with weeks
         * starting on Monday.
         */
        public DayClickedEvent(IDayItem dayItem) {
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(dayItem.getDate());
            mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            mDayItem = dayItem;
        }

        public Calendar getCalendar() {
            return mCalendar;
        }

        public IDayItem getDay() {
            return mDayItem;
        }
    }
}
