/*
 * A RecyclerView that decides, for each touch gesture, whether it or its parent handles it. On
 * press it stops the parent from intercepting. On each move it compares horizontal and vertical
 * travel since the previous event, keeping the gesture when horizontal travel is larger and
 * letting the parent intercept otherwise.
 */
package com.mk.publish.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 横向滑动 滑动子view 事件兼容处理
 */
public class HRecyclerView extends RecyclerView {
    public HRecyclerView(Context context) {
        super(context);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw (screen) coordinates of the previous DOWN or MOVE event, shared across calls to
     * dispatchTouchEvent.
     */
    int lastX = 0; // 上次x坐标
    int lastY = 0; // 上次y坐标

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时先禁止父布局拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向移动大于纵向移动时自己处理，否则交给父布局拦截
                int curx =  Math.abs(x - lastX);
                int cury= Math.abs(y - lastY);
                // Ties go to the parent: a move of 10 px across and 3 px down keeps the gesture,
                // while 5 and 5, or 0 and 0, release it.
                if (cury < curx) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // These are also set on ACTION_DOWN, so the first MOVE of a gesture measures from
                // the point where it was pressed.
                lastX = x;
                lastY = y;
                break;
        }
        // The flags only steer the parent; the event is still dispatched normally, so the list
        // scrolls while it keeps the gesture.
        return super.dispatchTouchEvent(event);
    }

}
