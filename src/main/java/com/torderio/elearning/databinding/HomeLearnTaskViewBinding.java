/*
 * Holds the learn-task screen's views, which are a nested action-bar binding, an empty-state text
 * and a pull-to-load list, plus the static factory for them. Both inflate overloads inflate
 * home_learn_task_view and end in bind, so every path builds the concrete subclass with the
 * default binding component.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the learn-task level screen. */
public abstract class HomeLearnTaskViewBinding extends ViewDataBinding {
    /**
     * This is a binding, not a view: the action bar's own views are reached through it.
     */
    @NonNull
    public final com.torderio.elearning.databinding.CourseActionBarViewBinding actionBar;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView;

    protected HomeLearnTaskViewBinding(Object bindingComponent, View root, int localFieldCount
            , com.torderio.elearning.databinding.CourseActionBarViewBinding actionBar
            , android.widget.TextView emptyText
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static HomeLearnTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLearnTaskViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching waits for the next line, which
        // needs attachToParent to be true and parent to be non-null.
        View root = inflater.inflate(R.layout.home_learn_task_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeLearnTaskViewBinding bind(@NonNull View view) {
        return new HomeLearnTaskViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
