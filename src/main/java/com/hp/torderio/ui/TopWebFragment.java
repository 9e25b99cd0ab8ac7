/*
 * Extends the e-college web fragment. When the view is created it loads the url argument and
 * connects status-bar padding to the page's opaque requests. It can also follow the accelerometer
 * to rotate the activity. Rotation needs both registerSensorManager and
 * setAllowRotateScreenByH5(true), and onDestroy unregisters the sensor.
 */
package com.hp.torderio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.ui.fragment.EcollegeWebFragment;

/**
 * A web page opened over the current activity (mk:///WebView links, see DispatchModuleHandler).
 * Its arguments are the link's query: url, title, fullscreen, opaque, id...
 */
public class TopWebFragment extends EcollegeWebFragment {

    /** Lets the page draw under the status bar (opaque false) or below it. */
    public interface OpaqueListener {
        void setOpaque(boolean opaque);
    }

    /**
     * Checked on every sensor event, so turning it off keeps the last orientation set without
     * unregistering the listener.
     */
    private boolean allowRotateScreenByH5;
    private SensorManager sensorManager;
    private final SensorEventListener rotationListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            Activity activity = getActivity();
            if (!allowRotateScreenByH5 || activity == null) {
                return;
            }
            // Values 0 and 1 are acceleration along the screen's x and y axes. A margin of 3 keeps
            // small tilts from switching orientation: x=8, y=2 gives landscape because 8 > 5; x=-8
            // gives reverse landscape; x=1, y=9 gives portrait because 9 > 4; x=4, y=3 changes
            // nothing.
            float x = event.values[0];
            float y = event.values[1];
            if (Math.abs(x) > Math.abs(y) + 3) {
                activity.setRequestedOrientation(x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (y > Math.abs(x) + 3) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        Bundle args = getArguments();
        // The page is loaded and the listener connected only when there is a web view, arguments
        // and a url. Otherwise the parent's view is returned unchanged.
        if (webView != null && args != null && args.getString("url") != null) {
            reloadUrl(args.getString("url"));
            // One listener is shared by both bridges, so whichever bridge the page calls sets the
            // same top padding.
            OpaqueListener opaqueListener = opaque -> container.setPadding(0, opaque ? AppUtils2.getStatusBarHeight() : 0, 0, 0);
            api.setOpaqueListener(opaqueListener);
            dsapi.setOpaqueListener(opaqueListener);
            // Marks the fragment as visible to the user as soon as its page is loaded.
            setUserVisibleHint(true);
        }
        return view;
    }

    public void setAllowRotateScreenByH5(boolean allow) {
        allowRotateScreenByH5 = allow;
    }

    /** Follows the device's tilt while the page allows rotation (setAllowRotateScreen). */
    public void registerSensorManager(Context context) {
        // This guard makes repeated calls register the listener only once.
        if (sensorManager != null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no accelerometer, nothing is registered, but a non-null
        // sensorManager stays set. Later calls then return early, and onDestroy still unregisters.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(rotationListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the field lets a later registerSensorManager call register the listener again.
        if (sensorManager != null) {
            sensorManager.unregisterListener(rotationListener);
            sensorManager = null;
        }
        super.onDestroy();
    }
}
