/*
 * A RecyclerView that, when placed inside a PtrClassicFrameLayout, calls the parent's
 * disableWhenHorizontalMove with false for each touch event it handles, then with true when a
 * gesture ends (UP, CANCEL or OUTSIDE). The same logic runs in dispatch, intercept and touch
 * handling. Until setNestParent is called it behaves as a plain RecyclerView.
 */
package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.pulltorefresh.PtrClassicFrameLayout;

public class HRecyclerView extends RecyclerView {
    private PtrClassicFrameLayout parent;

    public HRecyclerView(Context context) {
        super(context);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With no parent set, events pass straight to RecyclerView.
        if (parent != null) {
            // False is set on every event, including DOWN and MOVE, before the end-of-gesture
            // cases reset it.
            parent.disableWhenHorizontalMove(false);

            switch (e.getAction()) {
                // getAction() is compared unmasked, so only single-pointer UP, CANCEL and OUTSIDE
                // codes match here.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    parent.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    parent.disableWhenHorizontalMove(true);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Same switch as in dispatchTouchEvent, applied to events seen during interception.
        if (parent != null) {
            parent.disableWhenHorizontalMove(false);

            switch (e.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    parent.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    parent.disableWhenHorizontalMove(true);
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Same switch again for events this view handles itself.
        if (parent != null) {
            parent.disableWhenHorizontalMove(false);

            switch (e.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    parent.disableWhenHorizontalMove(true);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    parent.disableWhenHorizontalMove(true);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * Must be called for any of the parent toggling above to happen; only the reference is stored.
     */
    public void setNestParent(PtrClassicFrameLayout parent) {
        this.parent = parent;
    }
}
