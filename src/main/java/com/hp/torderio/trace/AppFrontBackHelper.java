/*
 * Counts started activities through an Application lifecycle callback. The count going from 0 to 1
 * fires onFront, and going from 1 to 0 fires onBack. Moving from one activity to another fires
 * neither, because the next activity starts before the previous one stops, so the count goes 1, 2,
 * 1. All other lifecycle events are ignored.
 */
package com.hp.torderio.trace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app as a whole comes to the front (its first activity starts) and goes to the
 * back (its last started activity stops).
 */
public class AppFrontBackHelper {

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    /**
     * The number of activities that are between onStart and onStop.
     */
    private int startedCount = 0;

    public void register(Application application, OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Only a start from zero counts as coming to the front, so later starts with the
                // app already in front stay silent.
                startedCount++;
                if (startedCount == 1) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Back is reported only when the last started activity stops.
                startedCount--;
                if (startedCount == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
