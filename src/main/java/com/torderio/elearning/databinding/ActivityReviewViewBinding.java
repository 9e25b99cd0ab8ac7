/*
 * Holds the review screen's views, an included course action bar, a button and a pull-to-refresh
 * list, as final fields set once from constructor arguments.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityReviewViewBinding extends ViewDataBinding {

    @NonNull
    public final CourseActionBarViewBinding courseActionBar;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    protected ActivityReviewViewBinding(Object bindingComponent, View root, int localFieldCount
        , CourseActionBarViewBinding courseActionBar
        , Button actionButton
        , PullLoadMoreRecyclerView recyclerView
         ) {
        // localFieldCount is passed through to size the base class's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.courseActionBar = courseActionBar;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

}
