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
        getSharedPreferences("config", MODE_PRIVATE).edit().putString("select_environment", "dev").commit();
        super.onCreate();
    }
}
