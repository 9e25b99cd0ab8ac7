package com.hp.torderio;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test gets a new Application, while ARouter's static init would keep the first one
 * (and start every later test's activities from it): before each test this lets the application's own
 * ARouter.init take the new one.
 */
public class ARouterTestReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notInitialisedYet) {
            // the first test of this JVM
        }
    }
}
