/*
 * Overrides both startScroll forms so every startScroll call uses mScrollDuration, whatever
 * duration the pager passes; setScrollDuration changes it for later scrolls.
 */
package com.mk.module.dashboard.ui.widget.banner;

import android.content.Context;
import android.widget.Scroller;

/** The scroller HomeConvenientBannerRight puts into its pager, so the page animation has a set duration. */
public class ViewPagerScroller extends Scroller {
    /**
     * In milliseconds, as Scroller durations are; 800 unless changed.
     */
    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        this.mScrollDuration = scrollDuration;
    }
}
