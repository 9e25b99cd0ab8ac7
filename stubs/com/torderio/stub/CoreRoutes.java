package com.torderio.stub;

/** The stub server's core endpoints: app start (update check, events, profile). */
final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(StubServer s) {
    }
}
