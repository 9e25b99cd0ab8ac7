package com.mk.module.dashboard.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.AppConfig;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse;
import com.hp.torderio.model.login.AuthTokenBean;
import com.hp.torderio.model.login.LoginRequestBean;
import com.hp.torderio.net.ECollegeApi2;
import com.hp.torderio.net.HttpLoginApi;
import com.torderio.china.ecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The home page's new-user guide: shown while the server asks for it, step by step, its end posted. */
@RunWith(RobolectricTestRunner.class)
public class HomeGuideControllerTest {

    @Test
    public void guideStepsAdvanceAndItsEndIsPostedSoItIsShownOnce() {
        LoginRequestBean login = new LoginRequestBean();
        login.setDevice_id(MKCSettings.INSTANCE.getDeviceId());
        login.setLogin_name("100000000001");
        login.setPassword("mk123456");
        login.setPassword_type("PASSWORD");
        AuthTokenBean token = HttpLoginApi.INSTANCE.login2(login).blockingFirst().body().getData();
        AppConfig.INSTANCE.getTokenManager().saveTokenBean(token);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the feed rows register what each step points at: area 10's first card, my tools, area 11
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(activity);
        View card = new View(activity), tools = new View(activity), area = new View(activity);
        page.addView(list, new LinearLayout.LayoutParams(-1, 10));
        page.addView(card, new LinearLayout.LayoutParams(-1, 200));
        page.addView(tools, new LinearLayout.LayoutParams(-1, 200));
        page.addView(area, new LinearLayout.LayoutParams(-1, 200));
        activity.setContentView(page);
        HomeGuideAnchorRegistry.INSTANCE.registerItem(10, 1001, card);
        HomeGuideAnchorRegistry.INSTANCE.registerMyTools(tools);
        HomeGuideAnchorRegistry.INSTANCE.registerArea(11, area, new View[0], 0f);
        shadowOf(Looper.getMainLooper()).idle();

        ECollegeDashBoardNewListResponse.DataBean.GuideInfoBean guide = ECollegeApi2.INSTANCE.fetchDashboardNewList().blockingFirst().getData().getGuide_info();
        assertTrue(guide.isIs_pop());
        HomeGuideController controller = new HomeGuideController(activity, list, null);
        boolean[] completed = {false};
        controller.setOnGuideCompleted(() -> {
            completed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        controller.start(guide);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isGuiding());

        String[] expected = {"下一步（1/3）", "下一步（2/3）", "开始学习"};
        for (String text : expected) {
            TextView primary = activity.findViewById(R.id.btn_guide_primary);
            assertEquals(text, primary.getText().toString());
            primary.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> completed[0]);
        assertFalse(controller.isGuiding());
        // the server now has this user's finished guide, and no longer asks for it
        assertFalse(ECollegeApi2.INSTANCE.fetchDashboardNewList().blockingFirst().getData().getGuide_info().isIs_pop());
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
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
