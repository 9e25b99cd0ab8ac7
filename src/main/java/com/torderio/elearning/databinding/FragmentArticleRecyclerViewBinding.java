/*
 * Abstract binding that holds one PullLoadMoreRecyclerView, assigned once by the protected
 * constructor from whatever view a subclass passes in.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentArticleRecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected FragmentArticleRecyclerViewBinding(Object bindingComponent, View root, int localFieldCount
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
