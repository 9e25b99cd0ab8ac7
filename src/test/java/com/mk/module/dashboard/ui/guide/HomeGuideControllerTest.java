package com.mk.module.dashboard.ui.guide;

import static com.hp.torderio.ui.activity.DashboardActivityTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hp.torderio.net.ECollegeApi2;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page's new-user guide: shown while the server asks for it, step by step, its end posted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // a tall phone: the three rows the guide points at are on screen together
public class HomeGuideControllerTest {

    @Test
    public void guideStepsAdvanceAndItsEndIsPostedSoItIsShownOnce() {
        // a seller whose guide no other test finishes
        DashboardActivity activity = DashboardActivityTest.open("100000000002", "beauty2024").get();
        try { waitFor(() -> activity.findViewById(R.id.btn_guide_primary) != null); } catch (AssertionError e) {
            StringBuilder b = new StringBuilder("DIAG ");
            b.append(com.hp.torderio.BaseApplication.isSearchDismissed).append(com.hp.torderio.BaseApplication.isLoginPage).append(com.hp.torderio.BaseApplication.isWelcomePage)
             .append(com.hp.torderio.BaseApplication.hasClipboardContent).append(com.hp.torderio.BaseApplication.isDebugPrintEnabled).append(com.hp.torderio.viewmodel.BaseViewModel.Companion.getAdInfoDialog()).append(com.hp.torderio.viewmodel.BaseViewModel.Companion.getBuilder());
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                b.append(" | ").append(f).append(f.isAdded()).append(f.getView() != null);
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    b.append(" / ").append(c).append(c.isResumed()).append(c.getUserVisibleHint()).append(c.isVisible());
                    if (c instanceof com.hp.torderio.ui.fragment.HomeFragment) { com.hp.torderio.viewmodel.fragment.NewDashBoardFragmentViewModel vm = ((com.hp.torderio.ui.fragment.HomeFragment) c).getMViewModel(); b.append(" guide=").append(vm.getGuideInfo() == null ? null : vm.getGuideInfo().isIs_pop()).append(vm.getGuideController()); }
                }
            }
            throw new AssertionError(b.toString());
        }

        for (String text : new String[]{"下一步（1/3）", "下一步（2/3）", "开始学习"}) {
            try { waitFor(() -> text.contentEquals(((TextView) activity.findViewById(R.id.btn_guide_primary)).getText())); } catch (AssertionError e) { throw new AssertionError("DIAG " + ((TextView) activity.findViewById(R.id.btn_guide_primary)).getText()); }
            activity.findViewById(R.id.btn_guide_primary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> activity.findViewById(R.id.btn_guide_primary) == null
                || activity.findViewById(R.id.btn_guide_primary).getVisibility() != View.VISIBLE);
        // the server now has this seller's finished guide, and no longer asks for it
        assertFalse(ECollegeApi2.INSTANCE.fetchDashboardNewList().blockingFirst().getData().getGuide_info().isIs_pop());
    }
}
