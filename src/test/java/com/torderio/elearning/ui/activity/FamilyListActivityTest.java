/*
 * Builds the family list page straight from an intent whose context is a signed-in host page, then
 * checks that its list holds six items and that scrolling to the last one brings the row labelled
 * "4name" on screen.
 */
package com.torderio.elearning.ui.activity;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static org.junit.Assert.assertEquals;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.R;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The family list (nothing in the app links to it; it opens as an intent would start it). */
@RunWith(RobolectricTestRunner.class)
public class FamilyListActivityTest {

    @Test
    public void listsTheHeaderAndFiveNumberedRows() throws Exception {
        // host() stores a profile before the intent is made, so the page starts as a page of a
        // signed-in user.
        FamilyListActivity page = Robolectric.buildActivity(FamilyListActivity.class,
                new Intent(host(), FamilyListActivity.class)).setup().get();
        RecyclerView list = ((PullLoadMoreRecyclerView) page.findViewById(R.id.family_recycler_view)).getRecyclerView();
        // Six adapter items means a header plus five rows.
        assertEquals(6, list.getAdapter().getItemCount());
        list.scrollToPosition(5);
        // scrollToPosition only asks for a layout; waitUntil idles the main looper so the last row
        // gets bound, and textView matches only shown views.
        waitUntil("the last row", () -> textView(list, "4name") != null);
    }
}
