/*
 * Exposes the lesson list screen's action bar, as a nested CourseActionBarViewBinding, and its
 * pull-to-refresh recycler view, and creates the binding. Inflating goes through bind, which
 * builds CoursesDetailActivityBindingImpl from the root with the default DataBindingComponent. The
 * protected constructor stores both values in final fields.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the series lesson list screen. */
public abstract class CoursesDetailActivityBinding extends ViewDataBinding {
    /**
     * A separate binding object, so the action bar's views are reached through it and not as
     * fields of this class.
     */
    @NonNull
    public final com.torderio.elearning.databinding.CourseActionBarViewBinding actionBar;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView;

    protected CoursesDetailActivityBinding(Object bindingComponent, View root, int localFieldCount
            , com.torderio.elearning.databinding.CourseActionBarViewBinding actionBar
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static CoursesDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoursesDetailActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with any parent only supplying layout parameters; attaching happens
        // on the next line when asked for and parent is non-null.
        View root = inflater.inflate(R.layout.courses_detail_activity, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CoursesDetailActivityBinding bind(@NonNull View view) {
        return new CoursesDetailActivityBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
