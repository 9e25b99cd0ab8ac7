/*
 * Runs CalendarService against an in-memory calendar provider registered under the real calendar
 * authority, with calendar permissions granted before each test. The test authorizes, then saves
 * an event for a page-given id. It reads the stored event and reminder straight from the
 * provider's collections and finds the event by that id. It then deletes the event and checks that
 * a second delete reports false through the removal callback.
 */
package com.hp.torderio.cus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.hp.torderio.cus.service.calendar.CHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Calendar reminders a page adds, checks and removes, against a device calendar with one calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalendarServiceTest {

    /** The device's calendar provider: one calendar, events and reminders in memory. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Events keyed by the id that insert returns: the first is 100, the second 101.
         */
        final Map<Long, ContentValues> events = new HashMap<>();
        /**
         * Reminders in insert order; each returned URI ends in its 1-based position.
         */
        final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every cursor has only an _id column, whatever projection the caller asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            // Any calendars query answers with the single calendar id 7 and ignores the selection.
            if ("calendars".equals(uri.getPathSegments().get(0))) {
                cursor.addRow(new Object[]{7L});
            } else if (events.containsKey(ContentUris.parseId(uri))) {
                cursor.addRow(new Object[]{ContentUris.parseId(uri)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if ("reminders".equals(uri.getPathSegments().get(0))) {
                reminders.add(values);
                return ContentUris.withAppendedId(uri, reminders.size());
            }
            // The id follows the current event count, e.g. an empty map gives 100.
            long id = events.size() + 100;
            events.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes by the id at the end of the URI and ignores the selection. It reports 1 row
            // when the event was stored and 0 otherwise.
            return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes nothing and reports zero rows updated.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private DeviceCalendar calendar;

    @Before
    public void setUp() {
        // Registering under CalendarContract.AUTHORITY sends the service's resolver calls to this
        // in-memory instance.
        calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // Grants calendar access up front, so the permission checks pass with no prompt.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    @Test
    public void addsAReminderUnderThePagesIdThenFindsAndRemovesIt() {
        CalendarService service = CalendarService.getInstance();
        boolean[] granted = new boolean[1];
        // The authorization result arrives through this callback; the test checks it after
        // saveEvent.
        service.authorize(new CalendarService.CalendarCallBack() {
            @Override
            public void authorizeBack(boolean g) {
                granted[0] = g;
            }
        });
        Map<String, Object> param = new HashMap<>();
        param.put("id", "lesson-42");
        param.put("startTime", 1_800_000_000_000L);
        param.put("remindMinutes", 30);
        // Returns the provider's event id; it is cast to long below to look the event up in the
        // map.
        int eventId = service.saveEvent("Live class", param, new HashMap<>());

        assertEquals(true, granted[0]);
        assertEquals("Live class", calendar.events.get((long) eventId).getAsString(CalendarContract.Events.TITLE));
        // The end is one hour after the start: 1,800,000,000,000 + 3,600,000 = 1,800,003,600,000
        // ms.
        assertEquals(1_800_003_600_000L, (long) calendar.events.get((long) eventId).getAsLong(CalendarContract.Events.DTEND));
        // The single reminder carries the 30 minutes given in the parameters.
        assertEquals(30, (int) calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertNotNull(service.findEventByIdSync("lesson-42"));

        // A Boolean box stays null until removeBack runs, so the asserts show that the callback
        // fired.
        Boolean[] removed = new Boolean[1];
        service.setCalendarCallBack(new CalendarService.CalendarCallBack() {
            @Override
            public void removeBack(boolean r) {
                removed[0] = r;
            }
        });
        service.delEvent("lesson-42", new CHashMap<>());
        assertEquals(true, removed[0]);
        assertNull(service.findEventByIdSync("lesson-42"));
        // The event is already gone, so this second removal reports false.
        service.delEvent("lesson-42", new CHashMap<>());
        assertEquals(false, removed[0]);
    }
}
