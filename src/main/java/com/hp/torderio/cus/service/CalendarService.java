/*
 * Wraps the system calendar provider behind a lazily created singleton so a page can ask for
 * calendar permission, add an event with one alert reminder, check that it still exists and delete
 * it. saveEvent writes the event row, then a reminder row pointing at the new id, then records
 * page id to event id in the private preferences file "calendar_events". findEventByIdSync and
 * delEvent read that record before touching the provider. Add and remove results go to the one
 * callback given to setCalendarCallBack, so it has to be set before those calls; authorize answers
 * through the callback passed to it instead.
 */
package com.hp.torderio.cus.service;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.PermissionUtils;

import java.util.Map;
import java.util.TimeZone;

/**
 * Calendar reminders that web pages add, check and remove through the system calendar provider.
 * A page names its event with its own "id"; the provider's event id is kept under that name.
 */
public class CalendarService {
    private static CalendarService instance;
    /**
     * The one listener for addBack and removeBack; replacing it redirects the results of every
     * later call, and null silences them.
     */
    private CalendarCallBack calendarCallBack;

    /** Results of the calls; override the ones you wait for. */
    public abstract static class CalendarCallBack {
        public void authorizeBack(boolean granted) {
        }

        public void addBack(int eventId) {
        }

        public void removeBack(boolean removed) {
        }
    }

    /**
     * Synchronized so two threads racing on the first call cannot each create an instance.
     */
    public static synchronized CalendarService getInstance() {
        if (instance == null) {
            instance = new CalendarService();
        }
        return instance;
    }

    public void setCalendarCallBack(CalendarCallBack calendarCallBack) {
        this.calendarCallBack = calendarCallBack;
    }

    /**
     * Application context, used for the resolver and the preferences; unlike the permission
     * request in authorize, it needs no activity.
     */
    private Context context() {
        return BaseApplication.getInstance();
    }

    /**
     * Keys are the page's id text, or the title when the page gave none; values are provider event
     * ids stored as int.
     */
    private SharedPreferences ids() {
        return context().getSharedPreferences("calendar_events", Context.MODE_PRIVATE);
    }

    /** Asks for the calendar permissions when they are not granted yet. */
    public void authorize(CalendarCallBack callBack) {
        // The prompt is skipped only when read and write are both granted; with just one of them
        // the request is still made.
        if (PermissionUtils.arePermissionsGranted(context(), Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
            callBack.authorizeBack(true);
            return;
        }
        BaseActivity activity = BaseApplication.getInstance().getCurrentActivity();
        // A permission request needs a current activity; without one the answer is false at once
        // instead of never arriving.
        if (activity == null) {
            callBack.authorizeBack(false);
            return;
        }
        // The answer arrives later, from whichever listener method the activity calls; both denial
        // paths report false.
        activity.requestUsePermissions(new BaseActivity.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                callBack.authorizeBack(true);
            }

            @Override
            public void onPermissionDenied() {
                callBack.authorizeBack(false);
            }

            @Override
            public void onPermissionDeniedWithDoNotAskAgain() {
                callBack.authorizeBack(false);
            }
        }, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Adds the event to the first calendar with its reminder. param holds the page's id, title,
     * description, location, startTime and endTime (ms) and remindMinutes; extra holds more
     * event columns. Returns the provider's event id, or -1.
     */
    public int saveEvent(String title, Map<String, Object> param, Map<String, Object> extra) {
        int eventId = -1;
        try {
            ContentResolver resolver = context().getContentResolver();
            // A negative id means no calendar was found, so nothing is inserted and the result
            // stays -1.
            long calendarId = firstCalendarId(resolver);
            if (calendarId >= 0) {
                long start = number(param.get("startTime"), System.currentTimeMillis());
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.DESCRIPTION, string(param.get("description")));
                values.put(CalendarContract.Events.EVENT_LOCATION, string(param.get("location")));
                values.put(CalendarContract.Events.DTSTART, start);
                // With no endTime the event lasts one hour: a start of 1,000,000 ms gives a DTEND
                // of 4,600,000 ms.
                values.put(CalendarContract.Events.DTEND, number(param.get("endTime"), start + 3600_000L));
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                values.put(CalendarContract.Events.HAS_ALARM, 1);
                // Extra columns are written after the fixed ones, so an extra key equal to a fixed
                // column name replaces that value; each value is stored as its toString text, and
                // null stays null.
                for (Map.Entry<String, Object> e : extra.entrySet()) {
                    values.put(e.getKey(), string(e.getValue()));
                }
                Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
                if (uri != null) {
                    // The new row's id is the last path segment of the URI the insert returns.
                    eventId = (int) ContentUris.parseId(uri);
                    ContentValues reminder = new ContentValues();
                    reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
                    // Defaults to 10 minutes; 15, "15" and 15.7 all give 15 through number.
                    reminder.put(CalendarContract.Reminders.MINUTES, number(param.get("remindMinutes"), 10));
                    reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                    Object pageId = param.get("id");
                    // A second event saved under the same key overwrites the earlier id, so only
                    // the latest one can be found or deleted by that key.
                    ids().edit().putInt(pageId == null ? title : string(pageId), eventId).apply();
                }
            }
        } catch (Exception e) {
            // A failure after the event insert leaves eventId set to the new row, so the caller
            // still gets that id even though the reminder or the saved key may be missing.
            e.printStackTrace();
        }
        // addBack is reached on every path, with -1 when nothing was added.
        if (calendarCallBack != null) {
            calendarCallBack.addBack(eventId);
        }
        return eventId;
    }

    /** The provider's event id of the page's event, or null when it is not in the calendar. */
    public Integer findEventByIdSync(String id) {
        // -1 means the key was never saved or has since been removed.
        int eventId = ids().getInt(id, -1);
        if (eventId < 0) {
            return null;
        }
        try (Cursor cursor = context().getContentResolver().query(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                new String[]{CalendarContract.Events._ID}, null, null, null)) {
            // The row must still exist in the provider; if it was deleted elsewhere this returns
            // null and the stored key is left in place.
            return cursor != null && cursor.moveToFirst() ? eventId : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Removes the page's event; the result goes to removeBack. */
    public void delEvent(String id, Map<String, Object> extra) {
        boolean removed = false;
        // Only an id the lookup confirms is deleted; otherwise removed stays false and the stored
        // key is kept.
        Integer eventId = findEventByIdSync(id);
        if (eventId != null) {
            try {
                // True only when the provider reports at least one deleted row; the key is dropped
                // once the call returns, whatever the count.
                removed = context().getContentResolver().delete(
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null) > 0;
                ids().edit().remove(id).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (calendarCallBack != null) {
            calendarCallBack.removeBack(removed);
        }
    }

    /**
     * Takes the first row the provider returns, with no filter or sort order; -1 when there is
     * none or the query returns no cursor. Exceptions are not caught here and reach saveEvent's
     * catch.
     */
    private long firstCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /**
     * Numbers are truncated by longValue (12.9 becomes 12); anything else is parsed from its text
     * as a whole decimal long, so "12" gives 12 while "12.5", "" or null gives fallback.
     */
    private static long number(Object value, long fallback) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? fallback : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Keeps null as null so the column is stored empty rather than as the text "null".
     */
    private static String string(Object value) {
        return value == null ? null : value.toString();
    }
}
