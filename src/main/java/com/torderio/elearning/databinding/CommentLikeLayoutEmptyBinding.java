/*
 * Abstract binding for the empty-state layout that exposes one LinearLayout, emptyView, set once
 * by the subclass constructor. It declares no factory methods.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommentLikeLayoutEmptyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout emptyView;

    protected CommentLikeLayoutEmptyBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
    }
}
