package com.teltator.pulltorefresh;

import com.teltator.pulltorefresh.indicator.PtrIndicator;

/** Stand-in for the pull-to-refresh library's (CommonPullToRefresh, not served) header UI callbacks. */
public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
