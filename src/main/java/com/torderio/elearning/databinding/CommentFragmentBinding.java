/*
 * Abstract binding for the comment fragment layout. It holds the binding of the included
 * empty-state layout and the PullLoadMoreRecyclerView for the list. Both are passed in by the
 * subclass constructor and are fixed for its lifetime. No factory methods are declared here.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommentFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CommentLikeLayoutEmptyBinding emptyLayout;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView commentList;

    protected CommentFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , CommentLikeLayoutEmptyBinding emptyLayout
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView commentList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.commentList = commentList;
    }
}
