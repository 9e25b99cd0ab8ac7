/*
 * Gives every item the same inset on all four sides.
 */
package com.torderio.elearning.ui.widget.pulltorefresh;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves the given space in pixels around each item. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours add their insets: a space of 8 leaves 16 pixels between items and 8 at the
        // edges.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
