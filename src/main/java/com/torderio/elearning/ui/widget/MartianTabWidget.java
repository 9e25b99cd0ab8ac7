package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A bottom tab bar: each child view is a tab of equal width. setCurrentTab marks one tab selected;
 * a tap on a tab is reported to the OnTabSelectionChanged listener, and the host decides what the
 * tap selects.
 */
public class MartianTabWidget extends LinearLayout {
    public interface OnTabSelectionChanged {
        void onTabSelectionChanged(int tabIndex, boolean clicked);
    }

    private OnTabSelectionChanged selectionListener;
    private int currentTab = -1;

    public MartianTabWidget(Context context) {
        this(context, null);
    }

    public MartianTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        super.addView(child, index, lp);
        child.setOnClickListener(v -> {
            if (selectionListener != null) selectionListener.onTabSelectionChanged(indexOfChild(v), true);
        });
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        currentTab = -1;
    }

    public void setTabSelectionListener(OnTabSelectionChanged listener) {
        selectionListener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= getChildCount()) return;
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
