package com.teltator.pulltorefresh;

import android.view.View;

/** Stand-in for the pull-to-refresh library's (CommonPullToRefresh, not served) default handler: a pull refreshes when the content is at its top. */
public abstract class PtrDefaultHandler implements PtrHandler {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
