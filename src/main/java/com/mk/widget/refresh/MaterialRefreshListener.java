package com.mk.widget.refresh;

/** What a MaterialRefreshLayout tells its owner: a pull asked for a refresh, and the refresh ended. */
public abstract class MaterialRefreshListener {
    public void onfinish() {
    }

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
