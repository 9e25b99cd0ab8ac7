package com.teltator.pulltorefresh.loadmore;

/** Stand-in for the pull-to-refresh library's (CommonPullToRefresh, not served) load-more callback. */
public interface OnLoadMoreListener {
    void loadMore();
}
