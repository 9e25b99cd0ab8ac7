package com.hp.torderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hp.torderio.utils.GsonSerializationService;
import com.mk.module.dashboard.ui.activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ARouter finds the app's routes through the register calls that build/arouter.sh puts into LogisticsCenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ARouterRoutesTest {

    @Test
    public void pathsReachTheRouteClasses() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        // a Kotlin activity's route
        ARouter.getInstance().build("/dash/HelpActivity").navigation();
        assertEquals(HelpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // a Java provider's route
        assertTrue(ARouter.getInstance().build("/service/json").navigation() instanceof GsonSerializationService);
    }
}
