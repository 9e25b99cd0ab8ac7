/*
 * Maps the sensor angle from OrientationEventListener to one of four 90-degree sectors and tells
 * the listener only when the sector changes, remembering the last sector in current.
 */
package com.mk.live.widget;

import android.content.Context;
import android.view.OrientationEventListener;

/** Turns the sensor's angle into one of four directions and tells the listener when it changes. */
public class OrientationDetector extends OrientationEventListener {

    public enum Direction {
        PORTRAIT, REVERSE_PORTRAIT, LANDSCAPE, REVERSE_LANDSCAPE
    }

    public interface OrientationChangeListener {
        void onOrientationChanged(int orientation, Direction direction);
    }

    private OrientationChangeListener listener;
    private Direction current;

    public OrientationDetector(Context context) {
        super(context);
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The angle is unknown when the device lies flat; skipping it keeps current as it was.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        Direction direction;
        // Sectors are centred on 0, 90, 180 and 270: e.g. 350 and 20 give PORTRAIT, 100 gives
        // REVERSE_LANDSCAPE, 300 gives LANDSCAPE.
        if (orientation >= 315 || orientation < 45) {
            direction = Direction.PORTRAIT;
        } else if (orientation < 135) {
            direction = Direction.REVERSE_LANDSCAPE;
        } else if (orientation < 225) {
            direction = Direction.REVERSE_PORTRAIT;
        } else {
            direction = Direction.LANDSCAPE;
        }
        // current starts null, so the first known angle is always reported.
        if (direction != current) {
            current = direction;
            if (listener != null) {
                listener.onOrientationChanged(orientation, direction);
            }
        }
    }
}
