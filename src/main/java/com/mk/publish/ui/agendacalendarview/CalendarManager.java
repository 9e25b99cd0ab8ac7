/*
 * Builds and holds the week and day items shown by an agenda calendar, plus the locale and date
 * formatters used to label them. buildCal validates the date range, sets the locale, and then
 * walks week by week from minDate. Each step adds a week item copied from a prototype and seven
 * Monday-first day items copied from another prototype. loadCal instead adopts prebuilt week and
 * day lists. The locale and both formatters stay null until one of these two methods has called
 * setLocale. getInstance(Context) creates a single shared instance on its first call; the
 * no-argument getInstance returns null before that.
 */
package com.mk.publish.ui.agendacalendarview;

import android.content.Context;

import com.mk.componentpublish.R;
import com.mk.publish.ui.agendacalendarview.models.IDayItem;
import com.mk.publish.ui.agendacalendarview.models.IWeekItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Central place for localizing, setting texts, etc, all calendar work
 */
public class CalendarManager {
    private static final String LOG_TAG = "CalendarManager";

    private Context mContext;

    private Locale mLocale;

    private static CalendarManager mInstance;

    /**
     * Starts in the default locale; setLocale replaces it with a Monday-first calendar in the
     * chosen locale.
     */
    private Calendar mToday = Calendar.getInstance();

    private SimpleDateFormat mWeekdayFormatter;
    private SimpleDateFormat mMonthHalfNameFormat;

    private List<IDayItem> mDays = new ArrayList<>();

    private List<IWeekItem> mWeeks = new ArrayList<>();

    /**
     * Prototype that is copied for every day cell; set by buildCal before getDayCells runs.
     */
    private IDayItem mCleanDay;

    private IWeekItem mCleanWeek;

    public CalendarManager(Context context) {
        this.mContext = context;
    }

    /**
     * Moves back to the Monday on or before row's date. For a Wednesday, the offset is 2-4 = -2.
     * For a Sunday, it is 2-1 = 1, which becomes -6, so the week starts on the previous Monday. It
     * then adds seven consecutive days.
     */
    private List<IDayItem> getDayCells(Calendar row) {
        Calendar dummy = Calendar.getInstance(mLocale);
        dummy.setTime(row.getTime());

        dummy.setFirstDayOfWeek(Calendar.MONDAY);
        List<IDayItem> cells = new ArrayList<>();
        int weekdayOfMinDate = dummy.get(Calendar.DAY_OF_WEEK);
        int firstDayOfWeek = dummy.getFirstDayOfWeek();
        int weekdayOffset = firstDayOfWeek - weekdayOfMinDate;
        if (weekdayOffset > 0) {
            weekdayOffset -= 7;
        }
        dummy.add(Calendar.DATE, weekdayOffset);
        String.format("Buiding row week starting at %s", dummy.getTime());
        for (int c = 0; c < 7; c++) {
            IDayItem dayCell = mCleanDay.copy();

            dayCell.buildDayItemFromCal(dummy);

            cells.add(dayCell);
            dummy.add(Calendar.DATE, 1);
        }
        // Days from every week are collected in order into mDays, so it holds the flat list across
        // all weeks.
        mDays.addAll(cells);
        return cells;
    }

    public static CalendarManager getInstance(Context context) {
        if (mInstance == null)
            mInstance = new CalendarManager(context);
        return mInstance;
    }

    public static CalendarManager getInstance() {
        return mInstance;
    }

    private void setLocale(Locale locale) {
        mLocale = locale;

        Calendar calendar = Calendar.getInstance(locale);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        setToday(calendar);

        mWeekdayFormatter = new SimpleDateFormat(getContext().getString(R.string.day_name_format), mLocale);
        mMonthHalfNameFormat = new SimpleDateFormat(getContext().getString(R.string.month_half_name_format), locale);
    }

    /**
     * minDate equal to maxDate is allowed; only a minDate after maxDate is rejected.
     */
    public void buildCal(Calendar minDate, Calendar maxDate, Locale locale, IDayItem clean, IWeekItem cleanWeek) {
        if (minDate == null || maxDate == null) {
            throw new IllegalArgumentException("minDate and maxDate must be non-null.");
        }
        if (minDate.after(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate.");
        }
        if (locale == null) {
            throw new IllegalArgumentException("Locale is null.");
        }

        setLocale(locale);

        // Clearing first lets buildCal be called again without mixing in weeks from an earlier
        // range.
        mDays.clear();
        mWeeks.clear();

        mCleanDay = clean;
        mCleanWeek = cleanWeek;

        Calendar firstDate = Calendar.getInstance(mLocale);
        Calendar lastDate = Calendar.getInstance(mLocale);
        Calendar row = Calendar.getInstance(mLocale);

        firstDate.setTime(minDate.getTime());
        lastDate.setTime(maxDate.getTime());

        firstDate.setFirstDayOfWeek(Calendar.MONDAY);
        lastDate.setFirstDayOfWeek(Calendar.MONDAY);

        // Subtracting one minute treats maxDate as exclusive. A maxDate at midnight on March 1
        // makes February the last month.
        lastDate.add(Calendar.MINUTE, -1);

        row.setTime(firstDate.getTime());
        row.setFirstDayOfWeek(Calendar.MONDAY);

        int maxMonth = lastDate.get(Calendar.MONTH);
        int maxYear = lastDate.get(Calendar.YEAR);

        int currentMonth = row.get(Calendar.MONTH);
        int currentYear = row.get(Calendar.YEAR);
        // Example with minDate in November 2023 and maxDate in February 2024: every 2023 row
        // passes because its year is below maxYear. 2024 rows pass while the month is at most 1,
        // and the loop ends once a row reaches March 2024.
        while (((currentMonth <= maxMonth) // Up to, including the month.
            || (currentYear < maxYear)) // Up to the year.
            && (currentYear < maxYear + 1)) { // But not > next yr.

            Date date = row.getTime();

            IWeekItem week = mCleanWeek.copy();
            // Week numbering follows row's Monday-first setting together with the locale's
            // minimal-days rule.
            final int weekInYear = row.get(Calendar.WEEK_OF_YEAR);
            week.setWeekInYear(weekInYear);
            week.setYear(currentYear);
            week.setDate(date);
            week.setMonth(currentMonth);
            week.setLabel(mMonthHalfNameFormat.format(date));
            week.setDayItems(getDayCells(row));
            mWeeks.add(week);
            String.format("Adding week: %s", week);

            // row keeps minDate's weekday and is not aligned to Monday; only the day cells are
            // aligned.
            row.add(Calendar.WEEK_OF_YEAR, 1);
            currentMonth = row.get(Calendar.MONTH);
            currentYear = row.get(Calendar.YEAR);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public List<IDayItem> getDays() {
        return mDays;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public SimpleDateFormat getMonthHalfNameFormat() {
        return mMonthHalfNameFormat;
    }

    public Calendar getToday() {
        return mToday;
    }

    public SimpleDateFormat getWeekdayFormatter() {
        return mWeekdayFormatter;
    }

    public List<IWeekItem> getWeeks() {
        return mWeeks;
    }

    /**
     * The given lists are stored directly, not copied. The prototypes are left unchanged, so only
     * the locale and formatters are refreshed.
     */
    public void loadCal(Locale locale, List<IWeekItem> weeks, List<IDayItem> days) {
        this.mWeeks = weeks;
        this.mDays = days;

        setLocale(locale);
    }

    public void setToday(Calendar mToday) {
        this.mToday = mToday;
    }
}
