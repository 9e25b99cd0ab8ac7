/*
 * Holds the views of the message content screen as final fields set once from the constructor: two
 * included layout bindings, a content FrameLayout, a pull-to-refresh list and a series content
 * binding.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityMessageContentBinding extends ViewDataBinding {

    @NonNull
    public final CourseActionBarViewBinding courseActionBar;
    @NonNull
    public final CommentLikeLayoutEmptyBinding commentLikeLayoutEmpty;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final SeriesContentBinding seriesContent;

    /**
     * localFieldCount sizes the base class's table of observed fields.
     * ActivityMessageContentBindingImpl passes 2, one for each included layout it watches.
     */
    protected ActivityMessageContentBinding(Object bindingComponent, View root, int localFieldCount
        , CourseActionBarViewBinding courseActionBar
        , CommentLikeLayoutEmptyBinding commentLikeLayoutEmpty
        , FrameLayout contentFrame
        , PullLoadMoreRecyclerView recyclerView
        , SeriesContentBinding seriesContent
         ) {
        super(bindingComponent, root, localFieldCount);
        this.courseActionBar = courseActionBar;
        this.commentLikeLayoutEmpty = commentLikeLayoutEmpty;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.seriesContent = seriesContent;
    }

}
