/*
 * Lays out a grid like GridLayoutManager, but an exception thrown during a layout pass is printed
 * and swallowed, so the pass simply returns.
 */
package com.torderio.elearning.ui.widget.pulltorefresh;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Grid layout manager that prints and drops exceptions thrown while laying out children. */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // The pass stops where it failed, and no exception reaches the RecyclerView.
            e.printStackTrace();
        }
    }
}
