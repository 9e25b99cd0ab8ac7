/*
 * Reports the soft keyboard appearing or disappearing by watching the height of the window's
 * visible frame on every global layout of the decor view. install builds an instance, which
 * registers the layout listener, and then sets the callback. The instance is kept alive only
 * through that listener.
 */
package com.hp.torderio.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener2 {
    private Activity activity;
    private int previousVisibleHeight;
    private SoftKeyBoardChangeListener listener;
    private View decorView;

    public interface SoftKeyBoardChangeListener {
        void keyBoardShow();

        void keyBoardHide();
    }

    private SoftKeyBoardListener2(Activity activity) {
        this.activity = activity;
        observeKeyboardLayout(activity);
    }

    private void observeKeyboardLayout(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentVisibleHeight = rect.height(); // 当前屏幕可见高度

                // The first layout only records a baseline.
                if (previousVisibleHeight == 0) {
                    previousVisibleHeight = currentVisibleHeight;
                    return;
                }
                if (previousVisibleHeight == currentVisibleHeight) {
                    return;
                }

                // Only jumps of more than 200 px count and move the baseline. Smaller changes
                // leave it where it was, so they are measured against the older height. From 2000,
                // a drop to 1200 fires keyBoardShow, and 1200 becomes the baseline.
                if (previousVisibleHeight - currentVisibleHeight > 200) {
                    // 键盘弹出
                    if (listener != null) {
                        listener.keyBoardShow();
                    }
                    previousVisibleHeight = currentVisibleHeight;
                } else if (currentVisibleHeight - previousVisibleHeight > 200) {
                    // 键盘收起
                    if (listener != null) {
                        listener.keyBoardHide();
                    }
                    previousVisibleHeight = currentVisibleHeight;
                }
            }
        });
    }

    public static void install(Activity activityRoot, SoftKeyBoardChangeListener listener) {
        // The callback is null-checked inside the layout listener, so setting it after
        // registration is harmless.
        new SoftKeyBoardListener2(activityRoot).setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(SoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
