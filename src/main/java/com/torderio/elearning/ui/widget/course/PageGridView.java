package com.torderio.elearning.ui.widget.course;

import android.widget.ImageView;

/** A paged grid of labelled icons. */
public final class PageGridView {
    private PageGridView() {
    }

    /** One tile of the grid: its label and how its icon is loaded. */
    public abstract static class ItemModel {
        protected abstract String getItemName();

        protected abstract void setIcon(ImageView view);
    }
}
