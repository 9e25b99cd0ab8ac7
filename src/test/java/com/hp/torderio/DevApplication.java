package com.hp.torderio;

import com.torderio.stub.StubServer;

/**
 * The app as tests and the start command run it: the environment setting ("select_environment",
 * which the environment chooser writes) is "dev", whose endpoints point at the stub server on
 * this machine, and the stub server is started first.
 */
public class DevApplication extends MainApplication {
    @Override
    public void onCreate() {
        StubServer.start();
        // Each test's app starts a fresh clock: a tap guard's last tap from an earlier test of the run would
        // lie ahead of it and hold back this test's taps.
        org.robolectric.util.ReflectionHelpers.setStaticField(app.courses.listener.ClickThrottle.class, "lastClick", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.hp.torderio.utils.AppUtils2.class, "lastClickTime", 0L);
        BaseApplication.lastClickTime = 0;
        getSharedPreferences("config", MODE_PRIVATE).edit().putString("select_environment", "dev").commit();
        super.onCreate();
    }
}
