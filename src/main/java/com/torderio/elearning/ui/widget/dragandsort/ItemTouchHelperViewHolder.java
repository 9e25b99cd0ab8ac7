package com.torderio.elearning.ui.widget.dragandsort;

/** A row that shows when it is picked up for dragging and when it is let go. */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
