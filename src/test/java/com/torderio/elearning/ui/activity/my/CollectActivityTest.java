/*
 * Checks that a series collected through the lesson API is listed on the collect page, and that
 * tapping its row starts the series details page. The collect call finishes before the activity is
 * built, so the page's first list load can already see the series.
 */
package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.row;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.ui.activity.course.SeriesCourseDetailsActivity;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.LessonApi;

/** The collect list (nothing in the app links to it; it opens as an intent would start it). */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void collectedSeriesIsListedAndATapOpensIt() throws Exception {
        MyPagesTestSupport.Host host = host();
        CollectRequest series = new CollectRequest();
        series.setSeries_id("s1");
        // blockingFirst waits for the collect request to finish, so the series is stored before
        // the page asks for its list.
        LessonApi.getInstance().collect(series).blockingFirst();
        // setup() drives the activity through create, start and resume, which starts its first
        // list load.
        CollectActivity page = Robolectric.buildActivity(CollectActivity.class, new Intent(host, CollectActivity.class)).setup().get();
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view)).getRecyclerView();
        // The list fills asynchronously, so the test polls for the series title instead of reading
        // the rows at once.
        waitUntil("the collected series", () -> textView(list, "Skin Care Basics") != null);

        row(list, "Skin Care Basics").performClick();
        // getNextStartedActivity returns the intent the row's click recorded, or null if nothing
        // was started; a null fails on the next line with a NullPointerException rather than an
        // assertion message.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SeriesCourseDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }
}
