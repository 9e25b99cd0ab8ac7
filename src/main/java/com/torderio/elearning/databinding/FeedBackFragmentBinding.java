/*
 * Abstract holder of a feedback screen's parts, filled once by FeedBackFragmentBindingImpl: a
 * nested FeedbackEmptyLayoutBinding for the empty state, a pull-to-refresh list and an action
 * button.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FeedBackFragmentBinding extends ViewDataBinding {
    /**
     * Not a view but the binding of an embedded layout; that layout's root and children are
     * reached through it.
     */
    @NonNull
    public final FeedbackEmptyLayoutBinding emptyLayout;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView actionButton;

    protected FeedBackFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , FeedbackEmptyLayoutBinding emptyLayout
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView
            , android.widget.TextView actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }
}
