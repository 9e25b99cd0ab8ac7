/*
 * Checks that ARouter paths resolve once the application has started. An activity route is
 * launched and caught by Robolectric's record of started activities, and a provider route returns
 * its service instance.
 */
package com.hp.torderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hp.torderio.utils.GsonSerializationService;
import com.mk.module.dashboard.ui.activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainApplication's ARouter.init finds the routes that build/arouter.sh generates and registers in LogisticsCenter. */
@RunWith(RobolectricTestRunner.class)
public class ARouterRoutesTest {

    @Test
    public void pathsReachTheRouteClasses() {
        // a Kotlin activity's route
        ARouter.getInstance().build("/dash/HelpActivity").navigation();
        // getNextStartedActivity takes the intent that navigation started, so its component class
        // must be HelpActivity.
        assertEquals(HelpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // a Java provider's route
        assertTrue(ARouter.getInstance().build("/service/json").navigation() instanceof GsonSerializationService);
    }
}
