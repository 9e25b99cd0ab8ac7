package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the vertical video lesson screen. */
public abstract class ActivityVideoCourseViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView collectButton;
    @NonNull
    public final android.widget.TextView commentCount;
    @NonNull
    public final SeriesVideoCommentDetailsBinding commentDetails;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView commentList;
    @NonNull
    public final android.view.View emptyCommentView;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final com.mk.widget.refresh.MaterialRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView scoreButton;

    protected ActivityVideoCourseViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView collectButton
            , android.widget.TextView commentCount
            , SeriesVideoCommentDetailsBinding commentDetails
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView commentList
            , android.view.View emptyCommentView
            , android.view.View emptyView
            , com.mk.widget.refresh.MaterialRefreshLayout refreshLayout
            , android.widget.TextView scoreButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.collectButton = collectButton;
        this.commentCount = commentCount;
        this.commentDetails = commentDetails;
        this.commentList = commentList;
        this.emptyCommentView = emptyCommentView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.scoreButton = scoreButton;
    }
}
