/*
 * Reports the soft keyboard by watching the visible window height of one activity's decor view on
 * each global layout pass. The two static fields are the only state. setListener therefore
 * detaches the listener it installed last before adding a new one, so one activity is watched at a
 * time.
 */
package com.mk.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard shows or hides (the visible height of the window shrinks or grows), with its height. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private static View rootView;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /** A null activity removes the listener set before. */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Without this removal the old lambda stays on the old decor view and keeps firing.
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
        if (activity == null || listener == null) {
            return;
        }
        rootView = activity.getWindow().getDecorView();
        final int[] visibleHeight = {0};
        layoutListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first pass only records the height. E.g. mark 1920, then 1100: a drop of 820
            // calls keyBoardShow(820) and 1100 becomes the mark. Changes of 200 or less leave the
            // mark alone.
            if (visibleHeight[0] == 0) {
                visibleHeight[0] = height;
            } else if (visibleHeight[0] - height > 200) {
                listener.keyBoardShow(visibleHeight[0] - height);
                visibleHeight[0] = height;
            } else if (height - visibleHeight[0] > 200) {
                listener.keyBoardHide(height - visibleHeight[0]);
                visibleHeight[0] = height;
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
