/*
 * A horizontal RecyclerView that, once given a MaterialRefreshLayout through setNestParent,
 * reports each touch gesture to it. At the start of every event it passes false to
 * disableWhenHorizontalMove, and when the event is UP, CANCEL or OUTSIDE it passes true. The same
 * pattern runs in the dispatch, intercept and touch callbacks. Until setNestParent is called, the
 * view behaves as a plain RecyclerView.
 */
package com.mk.module.dashboard.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.widget.refresh.MaterialRefreshLayout;

public class HomeTopicHRecyclerView extends RecyclerView {
    /**
     * Null until setNestParent runs. While it is null, all three touch overrides skip the
     * refresh-layout calls.
     */
    private MaterialRefreshLayout parent;

    public HomeTopicHRecyclerView(Context context) {
        super(context);
    }

    public HomeTopicHRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopicHRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() still carries pointer-index bits, so a secondary finger's POINTER_DOWN or
        // POINTER_UP matches no case. The flag then stays false until the final UP or CANCEL
        // arrives.
        if (parent!=null){
            parent.disableWhenHorizontalMove(false);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    parent.disableWhenHorizontalMove(true);
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This repeats the dispatch logic for the same event. Because each call ends with the same
        // value, the repetition does not change the outcome.
        if (parent!=null){
            parent.disableWhenHorizontalMove(false);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    parent.disableWhenHorizontalMove(true);
                    break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is a third pass of the same toggling, for events that reach this view's own touch
        // handling.
        if (parent!=null){
            parent.disableWhenHorizontalMove(false);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    parent.disableWhenHorizontalMove(true);
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * This may be called again to swap the layout, or with null to stop the toggling.
     */
    public void setNestParent(MaterialRefreshLayout materialRefreshLayout){
        parent = materialRefreshLayout;
    }

}
