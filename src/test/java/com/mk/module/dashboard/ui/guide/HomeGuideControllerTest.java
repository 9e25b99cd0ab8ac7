package com.mk.module.dashboard.ui.guide;

import static com.hp.torderio.ui.activity.DashboardActivityTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.net.ECollegeApi2;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.hp.torderio.ui.fragment.HomeFragment;
import com.hp.torderio.viewmodel.BaseViewModel;
import com.mk.widget.refresh.MaterialRefreshLayout;
import com.torderio.china.ecollege.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page's new-user guide: shown while the server asks for it, step by step, its end posted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // a tall phone: the three rows the guide points at are on screen together
public class HomeGuideControllerTest {

    @Before
    public void clearWhatKeepsTheGuideAway() {
        // what earlier tests' pages in this JVM may have left set keeps the guide away: a welcome page,
        // a copied password, a dismissed search, an ad request or dialog
        BaseApplication.isWelcomePage = false;
        BaseApplication.hasClipboardContent = false;
        BaseApplication.isSearchDismissed = false;
        BaseApplication.isDebugPrintEnabled = false;
        BaseViewModel.Companion.setAdInfoDialog(null);
        if (BaseViewModel.Companion.getBuilder() != null) BaseViewModel.Companion.getBuilder().closeDialog();
    }

    @Test
    public void guideStepsAdvanceAndItsEndIsPostedSoItIsShownOnce() {
        // a seller whose guide no other test finishes
        DashboardActivity activity = DashboardActivityTest.open("100000000002", "beauty2024").get();
        waitFor(() -> activity.findViewById(R.id.btn_guide_primary) != null);

        for (String text : new String[]{"下一步（1/3）", "下一步（2/3）", "开始学习"}) {
            waitFor(() -> text.contentEquals(((TextView) activity.findViewById(R.id.btn_guide_primary)).getText()));
            activity.findViewById(R.id.btn_guide_primary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> activity.findViewById(R.id.btn_guide_primary) == null
                || activity.findViewById(R.id.btn_guide_primary).getVisibility() != View.VISIBLE);
        // the server now has this seller's finished guide, and no longer asks for it
        assertFalse(ECollegeApi2.INSTANCE.fetchDashboardNewList().blockingFirst().getData().getGuide_info().isIs_pop());
    }

    @Test
    public void aHomePageWhoseViewIsBuiltAgainStillStartsTheGuideOnTheNextFeed() {
        DashboardActivity activity = DashboardActivityTest.open("100000000001", "mk123456").get();
        waitFor(() -> activity.findViewById(R.id.btn_guide_primary) != null);
        // the pager takes the page's view down and builds it again, as for a page beyond its limit
        Fragment home = activity.getDfragment().getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        home.getParentFragmentManager().beginTransaction().detach(home).commitNow();
        home.getParentFragmentManager().beginTransaction().attach(home).commitNow();
        assertFalse(activity.findViewById(R.id.btn_guide_primary) != null && activity.findViewById(R.id.btn_guide_primary).isShown());

        // a pull-down brings the feed again, which still asks for the guide
        MaterialRefreshLayout refresh = activity.findViewById(R.id.fragment_home_list);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        waitFor(() -> activity.findViewById(R.id.btn_guide_primary) != null && activity.findViewById(R.id.btn_guide_primary).isShown());
    }
}
