package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the learn-task level screen. */
public abstract class HomeLearnTaskViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View actionBar;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.view.View recyclerView;

    protected HomeLearnTaskViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View actionBar
            , android.widget.TextView emptyText
            , android.view.View recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }
}
