package com.artifex.mupdf.viewer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stand-in for the MuPDF viewer library's page reader (com.artifex.mupdf.viewer.ReaderView): shows
 * one page of its adapter at a time; a tap on the right half turns to the next page, on the left
 * half to the previous one, and onMoveToChild tells which page is shown.
 */
public class ReaderView extends FrameLayout {
    private Adapter adapter;
    private int current;

    public ReaderView(Context context) {
        super(context);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        current = 0;
        refresh();
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public void setDisplayedViewIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) return;
        current = index;
        refresh();
    }

    /** Called with the index of the page just shown. */
    protected void onMoveToChild(int index) {
    }

    /** Lays the shown page out again, as after a size or orientation change. */
    public void refresh() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) return;
        addView(adapter.getView(current, old, this));
        onMoveToChild(current);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setDisplayedViewIndex(current + (event.getX() > getWidth() / 2f ? 1 : -1));
        }
        return true;
    }
}
