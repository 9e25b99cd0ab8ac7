/*
 * A vertical RecyclerView that claims each gesture from its parent at ACTION_DOWN and records the
 * raw screen position of every MOVE. The refresh layout and the top flag passed in are stored on
 * the instance.
 */
package com.mk.module.dashboard.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.widget.refresh.MaterialRefreshLayout;

public class HomeVRecyclerView extends RecyclerView {
    private boolean isTopFlag=false;
    private MaterialRefreshLayout parent;
    public HomeVRecyclerView(Context context) {
        super(context);
    }

    public HomeVRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeVRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These hold raw screen coordinates cast to int, so fractions of a pixel are dropped. They are
     * only written on MOVE, and DOWN does not reset them.
     */
    int lastX = 0;
    int lastY = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时不允许父布局拦截，移动时记录上一次坐标
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // ViewGroup clears the disallow-intercept request when a new gesture starts, so
                // the request has to be repeated on every DOWN. getParent() must be non-null,
                // which means the view has to be attached.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();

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
     * This only records the value. The flag is not consulted in this view's touch handling.
     */
    public void setTopFlag(boolean isTop){
        isTopFlag = isTop;
    }
}
