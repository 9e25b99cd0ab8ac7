package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the series lesson list screen. */
public abstract class CoursesDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View actionBar;
    @NonNull
    public final android.view.View recyclerView;

    protected CoursesDetailActivityBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View actionBar
            , android.view.View recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
    }
}
