/*
 * Forwards all three page callbacks to an optional outer listener set through
 * setOnPageChangeListener, and on a selection also redraws the dots. page_indicatorId holds two
 * drawables: index 0 for a dot that isn't selected, index 1 for the selected one.
 */
package com.mk.module.dashboard.ui.widget.banner.listener;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/** Marks the indicator dot of the selected page and passes page changes on to an outer listener. */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {
    protected ArrayList<ImageView> pointViews;
    protected int[] page_indicatorId;
    protected ViewPager.OnPageChangeListener onPageChangeListener;

    public CBPageChangeListener(ArrayList<ImageView> pointViews, int[] page_indicatorId) {
        this.pointViews = pointViews;
        this.page_indicatorId = page_indicatorId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int index) {
        // The index must match the dot list: with three dots and index 1, dots 0 and 2 get
        // page_indicatorId[0] and dot 1 gets page_indicatorId[1]; an index past the list marks no
        // dot.
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(page_indicatorId[index == i ? 1 : 0]);
        }
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(index);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
