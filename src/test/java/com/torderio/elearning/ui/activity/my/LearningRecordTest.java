/*
 * Opens the learning record pages directly by intent and checks what they show once their data has
 * loaded: the achievement counts, the points total and its transactions, and the history calendar.
 * For the calendar it checks the learned-day count, the month it opens on, and the lessons listed
 * for a tapped day. Each test builds its own page and polls the view tree for text, because the
 * pages fill asynchronously.
 */
package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.tubb.calendarselector.library.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The learning record pages (nothing in the app links to them; they open as an intent would start them). */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordTest {

    @Test
    public void achievementsCountTheTabsAndPointsListTheTransactions() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyLearningAchievementActivity achievements = Robolectric.buildActivity(MyLearningAchievementActivity.class,
                new Intent(host, MyLearningAchievementActivity.class)).setup().get();
        // Waits for a view with the text NO., which appears once the counts are shown.
        waitUntil("the counts", () -> textView(achievements.getWindow().getDecorView(), "NO.") != null);

        LearningPointsActivity points = Robolectric.buildActivity(LearningPointsActivity.class,
                new Intent(host, LearningPointsActivity.class)).setup().get();
        waitUntil("the transactions", () -> textView(points.getWindow().getDecorView(), "Daily sign-in") != null);
        // The total comes from the server's data and is expected to be 12.
        assertEquals("12", ((TextView) points.findViewById(R.id.points_total_text)).getText().toString());
    }

    @Test
    public void historyCalendarCountsTheDaysAndATappedDayListsItsLessons() throws Exception {
        MyPagesTestSupport.Host host = host();
        LearningHistoryRecordActivity page = Robolectric.buildActivity(LearningHistoryRecordActivity.class,
                new Intent(host, LearningHistoryRecordActivity.class)).setup().get();
        // Three learned days are expected from the server's data.
        waitUntil("the learned days count", () -> "3".equals(((TextView) page.findViewById(R.id.history_learn_day_count)).getText().toString()));
        // Today has no lessons; the calendar's months run from May 2018 to today's month, where the pager opens.
        waitUntil("today's empty summary", () -> page.findViewById(R.id.history_empty_view).getVisibility() == View.VISIBLE);
        ((ViewPager) page.findViewById(R.id.history_month_pager)).setCurrentItem(0, false);

        // The titles array is in month order from January, so index 4 is May, and the year fills
        // the title's format slot.
        String mayTitle = String.format(page.getResources().getStringArray(R.array.history_month_titles)[4], "2018");
        waitUntil("the May 2018 page", () -> textView(page.getWindow().getDecorView(), mayTitle) != null);
        // The title's grandparent is the month page, and its month_view is the calendar grid.
        MonthView may = ((View) textView(page.getWindow().getDecorView(), mayTitle).getParent().getParent()).findViewById(R.id.month_view);
        Calendar first = Calendar.getInstance();
        first.set(2018, Calendar.MAY, 1);
        // Weeks start on Monday: the 16th is in the cell (first weekday offset + 15).
        int cell = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 15;
        // The grid is taken as 7 columns by 6 rows, and the 0.5 aims at a cell's centre. Cell 16
        // is column 2, row 2.
        float x = (cell % 7 + 0.5f) * may.getWidth() / 7, y = (cell / 7 + 0.5f) * may.getHeight() / 6;
        // A single ACTION_UP event at that point is sent as the tap.
        may.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil("the day's lessons", () -> textView(page.getWindow().getDecorView(), "Makeup removal") != null);
        // Once the tapped day has lessons, the empty view is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.history_empty_view).getVisibility());
    }

    @Test
    public void historyCalendarOpensOnTodaysMonth() throws Exception {
        MyPagesTestSupport.Host host = host();
        LearningHistoryRecordActivity page = Robolectric.buildActivity(LearningHistoryRecordActivity.class,
                new Intent(host, LearningHistoryRecordActivity.class)).setup().get();
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0 for January, which matches the array's order; the year fills the
        // format slot, and the pager is expected to open on this month.
        String title = String.format(page.getResources().getStringArray(R.array.history_month_titles)[today.get(Calendar.MONTH)],
                String.valueOf(today.get(Calendar.YEAR)));
        waitUntil("today's month page", () -> textView(page.getWindow().getDecorView(), title) != null);
    }
}
