/*
 * A TabLayout that decides, on every MOVE, whether its parent may take over the gesture. It
 * compares the horizontal and vertical distance from the previous point. Only a vertical-or-equal
 * step while setTopFlag(true) is in effect releases the gesture to the parent; every other DOWN or
 * MOVE keeps it for the tabs. The refresh layout passed to setNestParent is stored but plays no
 * part in this decision.
 */
package com.mk.module.dashboard.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.mk.widget.refresh.MaterialRefreshLayout;

public class VRTabLayout extends TabLayout {
    private boolean isTopFlag=false;
    private MaterialRefreshLayout parent;

    public VRTabLayout(Context context) {
        super(context);
    }

    public VRTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VRTabLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These keep the previous DOWN or MOVE point. DOWN resets them, so the first MOVE of a gesture
     * is compared with the point where that gesture began.
     */
    int lastX = 0;
    int lastY = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tab置顶时的竖向滑动交给父布局拦截，其余情况不允许父布局拦截

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                // ViewGroup clears any disallow request at the start of a new gesture, so it is
                // set again here. getParent() must be non-null.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();

                // Example: the previous point is (100,200) and the current point is (103,215).
                // Then |3| ≤ |15|, so with isTopFlag true the parent may intercept. If the step
                // were (110,202), or isTopFlag were false, the parent would be blocked. A tie such
                // as (5,5) counts as vertical.
                if (Math.abs(x - lastX) <= Math.abs(y - lastY)&&isTopFlag) {
                    getParent()
                            .requestDisallowInterceptTouchEvent(false);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                // The comparison is step-by-step rather than from the DOWN point, so a gesture can
                // switch direction partway through.
                lastX = x;
                lastY = y;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
    public void setNestParent(MaterialRefreshLayout materialRefreshLayout){
        parent = materialRefreshLayout;
    }
    /**
     * The flag is read on each MOVE, so a change made mid-gesture applies from the next MOVE
     * onward.
     */
    public void setTopFlag(boolean isTop){
        isTopFlag = isTop;
    }
}
