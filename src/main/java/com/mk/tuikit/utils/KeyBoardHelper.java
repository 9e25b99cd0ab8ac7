/*
 * onCreate adds a global layout listener to the window's decor view, and onDestory removes it. In
 * between, each layout pass measures how far the visible frame's bottom sits above the root's
 * bottom. The listener is called when that gap turns into or out of a keyboard. keyBoardHeight
 * remembers the last height seen, so an unchanged height is not reported twice.
 */
package com.mk.tuikit.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the window's visible frame loses.
 */
public class KeyBoardHelper {
    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyBoardHeight);

        void OnKeyBoardClose(int oldKeyBoardHeight);
    }

    private final Activity activity;
    private OnKeyBoardStatusChangeListener listener;
    /**
     * 0 means closed. Otherwise it holds the last keyboard height seen, which is stored even when
     * no listener is set.
     */
    private int keyBoardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        View root = getRoot();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // For example, a 2000 px root whose visible frame ends at 1200 gives 800. That is more
        // than the 400 threshold, so it counts as a keyboard.
        int height = root.getHeight() - frame.bottom;
        // less than a fifth of the screen is the navigation bar, not a keyboard
        if (height > root.getHeight() / 5) {
            // A new height while the keyboard is open is reported as another pop.
            if (height != keyBoardHeight && listener != null) listener.OnKeyBoardPop(height);
            keyBoardHeight = height;
        } else if (keyBoardHeight > 0) {
            if (listener != null) listener.OnKeyBoardClose(keyBoardHeight);
            keyBoardHeight = 0;
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    private View getRoot() {
        return activity.getWindow().getDecorView();
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }

    public void onCreate() {
        if (activity != null) getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestory() {
        if (activity != null) getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
