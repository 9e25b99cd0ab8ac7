package com.hp.torderio.viewmodel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mk.module.dashboard.model.DashboardItemData;
import com.hp.torderio.ui.fragment.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home feed's rows and the unread badge, as HomeFragment and DashBoardFragment drive them. */
@RunWith(RobolectricTestRunner.class)
public class NewDashBoardFragmentViewModelTest {
    private AppCompatActivity activity;
    private NewDashBoardFragmentViewModel viewModel;

    @Before
    public void signedIn() {
        LoginTestSupport.signIn("100000000001", "mk123456");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        viewModel = new NewDashBoardFragmentViewModel();
    }

    @Test
    public void feedRowsFollowTheServerAreasAndPairArea5AWith5B() {
        viewModel.refreshDashboard(activity);
        waitFor(() -> viewModel.getListAdapter().getItemCount() > 0);
        List<Integer> types = new ArrayList<>();
        for (DashboardItemData row : viewModel.getListAdapter().getMData()) types.add(row.getType());
        // banner, my tools, AREA4, AREA1, the 5A + 5B pair, AREA6, AREA0 (this build may show it),
        // community topics, recommended topics; the area that needs a later build is left out
        assertEquals(List.of(0, 17, 18, 8, 21, 13, 5, 10, 9), types);
        DashboardItemData pair = viewModel.getListAdapter().getMData().get(4);
        assertEquals(12, pair.getAreaId());
        assertEquals(13, pair.getSecondaryAreaId());
        assertEquals(2, pair.getSpareList().size());

        // the next start shows the saved rows before the server answers
        NewDashBoardFragmentViewModel next = new NewDashBoardFragmentViewModel();
        next.loadCachedData();
        assertEquals(types.size(), next.getListAdapter().getItemCount());
    }

    @Test
    public void unreadBadgeShowsTheServerCount() {
        TextView badge = new TextView(activity);
        badge.setVisibility(View.GONE);
        viewModel.setBadgeView(badge);
        viewModel.loadUnreadCount(activity);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    /** Lets the stub server answer and the main thread deliver until the condition holds (15 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
