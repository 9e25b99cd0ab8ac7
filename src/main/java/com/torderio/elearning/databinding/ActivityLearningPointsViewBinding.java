/*
 * Exposes the views of the learning points screen as final fields that the subclass fills once
 * through the constructor: a back icon, a points total text, an empty-state layout with its icon,
 * and two pull-to-refresh list fields.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLearningPointsViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backView;
    @NonNull
    public final android.widget.TextView pointsText;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final android.widget.ImageView emptyIcon;
    /**
     * Has the same type as recyclerView. The constructor stores whatever each parameter receives,
     * so both fields can hold one and the same view.
     */
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView pullToRefreshView;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView;

    protected ActivityLearningPointsViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backView
            , android.widget.TextView pointsText
            , android.widget.LinearLayout emptyLayout
            , android.widget.ImageView emptyIcon
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView pullToRefreshView
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backView = backView;
        this.pointsText = pointsText;
        this.emptyLayout = emptyLayout;
        this.emptyIcon = emptyIcon;
        this.pullToRefreshView = pullToRefreshView;
        this.recyclerView = recyclerView;
    }
}
