/*
 * Adds a calendar event for a show through the calendar content provider and, when an alarm is
 * requested, an alert reminder a given number of minutes ahead. The steps run in a fixed order:
 * find a calendar, insert the event, insert the reminder keyed by the new event's id, store that
 * id, then restyle the button and show a toast. A failure before the event exists shows the
 * failure toast and stops.
 */
package com.mk.live.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.TextView;

import com.hp.torderio.service.StorageValueService;
import com.mk.live.R;

import java.util.TimeZone;

/**
 * Writes a live show's reminder into the phone's calendar (its first calendar) and remembers it
 * under "ECLive-" + the show's id, which the live page reads to show the reminder as set.
 */
public class CalendarReminderUtils {

    public static void addCalendarEvent(TextView button, Activity activity, int liveId, String title, String description,
                                        long startTime, long endTime, int remindMinutes, boolean hasAlarm) {
        if (activity == null) {
            return;
        }
        // Stays -1 when no calendar exists or the query throws, and the check below turns that
        // into the failure toast.
        long calendarId = -1;
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // Takes the first row in provider order, whichever account it belongs to.
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (calendarId < 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.live_calendar_fail));
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startTime);
        // An end before the start is raised to the start. For example, a start of 1000 and an end
        // of 500 store DTEND 1000.
        event.put(CalendarContract.Events.DTEND, Math.max(endTime, startTime));
        event.put(CalendarContract.Events.HAS_ALARM, hasAlarm ? 1 : 0);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // The provider returns the new event's URI, whose last path segment is the row id. That id
        // keys the reminder and is the stored value.
        Uri eventUri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            ToastUtils.showToast(activity, activity.getString(R.string.live_calendar_fail));
            return;
        }
        if (hasAlarm) {
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
        StorageValueService.getInstance().setStorageValue("ECLive-" + liveId, eventUri.getLastPathSegment());
        if (button != null) {
            button.setText(R.string.live_calendar_tip);
            button.setBackgroundResource(R.drawable.bg_gradient_calendar_cancel);
        }
        ToastUtils.showLongToast(activity, new String[]{activity.getString(R.string.live_calendar_success)});
    }
}
