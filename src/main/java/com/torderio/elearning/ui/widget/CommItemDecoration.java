/*
 * Adds a fixed gap to the right of every item except the last and paints that gap in one colour:
 * getItemOffsets makes the room and onDraw fills it. getItemOffsets chooses items by adapter
 * position, while onDraw chooses them by which children are currently attached.
 */
package com.torderio.elearning.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of one colour between the items of a horizontal list (none after the last one). */
public class CommItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int space;

    private CommItemDecoration(int color, int space) {
        paint.setColor(color);
        this.space = space;
    }

    public static CommItemDecoration createHorizontal(int color, int space) {
        return new CommItemDecoration(color, space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view being removed has position -1 and gets no gap. With 4 items, positions 0 to 2 get
        // the gap and position 3 does not.
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1) {
            outRect.right = space;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Paints to the right of each attached child except the last attached one, from the
        // child's right edge and over its full height.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
        }
    }
}
