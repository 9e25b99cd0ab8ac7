/*
 * Feeds the touches it receives into one GestureDetector and maps each tap or long press back to
 * the child view under it. onInterceptTouchEvent always returns false, so the detector only
 * watches: the list still scrolls and children keep their own clicks. Subclasses supply the two
 * callbacks, and the instance must be registered with addOnItemTouchListener on the same
 * RecyclerView it was constructed with.
 */
package com.torderio.elearning.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Turns taps and long presses on a RecyclerView's rows into onItemClick / onLongClick of the row's holder. */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderAt(e);
                if (holder != null) {
                    onItemClick(holder);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder holder = holderAt(e);
                if (holder != null) {
                    onLongClick(holder);
                }
            }
        });
    }

    /**
     * Uses the coordinates of the event that ends the gesture, relative to the RecyclerView.
     */
    private RecyclerView.ViewHolder holderAt(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and child clicks to the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onLongClick(RecyclerView.ViewHolder vh);
}
