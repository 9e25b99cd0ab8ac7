package com.hp.torderio;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hp.torderio.utils.GsonSerializationService;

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
        ARouter.init(RuntimeEnvironment.getApplication());
        assertTrue(ARouter.getInstance().build("/service/json").navigation() instanceof GsonSerializationService);
    }
}
