package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one sub-subject tag of the special-course page. */
public abstract class ChildTagTitleViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View container;

    protected ChildTagTitleViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
