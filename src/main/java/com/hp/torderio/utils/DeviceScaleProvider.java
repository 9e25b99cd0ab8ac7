/*
 * Gives a scale factor of 1.4 for one device model and 1.0 for every other model.
 */
package com.hp.torderio.utils;

import android.os.Build;

public class DeviceScaleProvider {
    public float getScaleFactor() {
        if (Build.MODEL.equals("ELS-AN00")) {
            return 1.4f;
        } else {
            return 1.0f;
        }
    }
}
