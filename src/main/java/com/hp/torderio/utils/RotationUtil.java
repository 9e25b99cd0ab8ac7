/*
 * Maps two readings to 0, 90, 180 or 270. The larger magnitude picks the axis; v0 beyond ±4 or v1
 * beyond ±7 sets the angle, and anything else gives 0. For example, (-5, 2) gives 90.
 */
package com.hp.torderio.utils;

public class RotationUtil {
    public static int getRotationAngle(float v0, float v1) {
        int angle = 0;

        if (Math.abs(v0) > Math.abs(v1)) {
            // Landscape
            if (v0 > 4) {
                angle = 270;
            } else if (v0 < -4) {
                angle = 90;
            }

        } else {
            // Portrait
            if (v1 > 7) {
                angle = 0;
            } else if (v1 < -7) {
                angle = 180;
            }
        }

        return angle;
    }
}
