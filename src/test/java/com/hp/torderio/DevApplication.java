package com.hp.torderio;

import com.torderio.stub.StubServer;

/**
 * The app as tests and the start command run it: the environment setting ("select_environment",
 * which the environment chooser writes) is "dev", whose endpoints point at the stub server on
 * this machine, and the stub server is started first.
 */
public class DevApplication extends MainApplication {
    private static final java.util.Map<java.lang.reflect.Field, Object> FIRST_STATE = new java.util.HashMap<>();

    @Override
    public void onCreate() {
        StubServer server = StubServer.start();
        // The stub server keeps what each signed-in user did, as a server does across app starts: each test's users start afresh.
        for (String done : new String[]{"course.learners", "my.read", "my.feedbacks"}) ((java.util.Map<?, ?>) server.state.get(done)).clear();
        // Each test's app starts as a new process would: BaseApplication's static state as the class gives it
        // (an earlier test's login page, ad or search flags are not set here), and the tap guards and the
        // link guard without an earlier test's last tap or link (the fresh clock would lie behind them).
        for (java.lang.reflect.Field f : BaseApplication.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m)
                    || f.getType().isAssignableFrom(BaseApplication.class)) continue; // the app itself is this one
            f.setAccessible(true);
            try {
                if (!FIRST_STATE.containsKey(f)) FIRST_STATE.put(f, f.get(null));
                else f.set(null, FIRST_STATE.get(f));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(app.courses.listener.ClickThrottle.class, "lastClick", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.hp.torderio.utils.AppUtils2.class, "lastClickTime", 0L);
        com.hp.torderio.ui.MKCPageDispatchManager.INSTANCE.setLastUrl("");
        getSharedPreferences("config", MODE_PRIVATE).edit().putString("select_environment", "dev").commit();
        super.onCreate();
    }
}
