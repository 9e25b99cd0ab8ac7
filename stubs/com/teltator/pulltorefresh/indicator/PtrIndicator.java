/*
 * The refresh threshold is the bare header height, without the library's ratio.
 */
package com.teltator.pulltorefresh.indicator;

/** Stand-in for the pull-to-refresh library's (CommonPullToRefresh, not served) pull position. */
public class PtrIndicator {
    private int currentPosY;
    private int headerHeight;

    public void setCurrentPos(int posY, int headerHeight) {
        this.currentPosY = posY;
        this.headerHeight = headerHeight;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public boolean isOverOffsetToRefresh() {
        return currentPosY >= headerHeight;
    }
}
