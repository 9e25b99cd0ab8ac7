/*
 * Moves a floating view around the screen by writing new x and y values into its WindowManager
 * layout params while the user drags. shouldIntercept reports a drag once the finger moves more
 * than 20 pixels from its down point. onTouch then keeps the spot first grabbed under the finger
 * as the view follows. Both methods do nothing and return false until setEnabled(true) is called,
 * because enabled starts false.
 */
package com.kk.taurus.playerbase.window;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.hp.torderio.utils.ScreenUtils2;

public class WindowDragHelper implements WindowTouchHandler {

    private WindowManager windowManager;
    private View floatView;
    private WindowManager.LayoutParams layoutParams;

    private int offsetX;
    private int offsetY;

    private int downX;
    private int downY;
    private float downRawX;
    private float downRawY;
    /**
     * Stays true until the first MOVE of a gesture records the grab point, and only ACTION_UP sets
     * it back.
     */
    private boolean pendingDown = true;
    private boolean enabled;

    public WindowDragHelper() {
    }


    public boolean shouldIntercept(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Either axis alone past 20 pixels is enough, e.g. a down at raw (100, 100) and a
                // move to (121, 105) is intercepted.
                if (Math.abs(event.getRawX() - downRawX) > 20 || Math.abs(event.getRawY() - downRawY) > 20) {
                    return true;
                }
                break;
        }
        return false;
    }

    public boolean onTouch(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The grab point is taken from the first MOVE, not from DOWN, since DOWN does
                // nothing in this method.
                if (pendingDown) {
                    downX = (int) event.getX();
                    // touch point inside the view, shifted by the status bar height
                    downY = (int) (event.getY() + ScreenUtils2.getStatusBarHeight(floatView.getContext()));
                    pendingDown = false;
                }
                // The window origin is the finger position minus the grab point. For example, grab
                // y 10 plus a 50 px status bar gives downY 60, and raw y 300 then puts the window
                // at y 240.
                offsetX = rawX - downX;
                offsetY = rawY - downY;
                updatePosition(offsetX, offsetY);
                break;
            case MotionEvent.ACTION_UP:
                pendingDown = true;
                break;
        }
        // Always false, so this method never reports the event as consumed.
        return false;
    }

    @Override
    public void setOnWindowListener(WindowTouchHandler.WindowListener listener) {

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void updatePosition(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(floatView, layoutParams);
    }


}
