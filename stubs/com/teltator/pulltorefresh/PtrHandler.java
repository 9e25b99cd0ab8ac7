package com.teltator.pulltorefresh;

import android.view.View;

/** Stand-in for the pull-to-refresh library's (CommonPullToRefresh, not served) refresh handler. */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
