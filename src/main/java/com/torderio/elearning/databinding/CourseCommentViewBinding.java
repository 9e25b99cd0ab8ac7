/*
 * Gives typed access to the ten views of the comment layout and creates bindings for it. Both
 * inflate overloads funnel into bind, which wraps an inflated root in CourseCommentViewBindingImpl
 * together with the default DataBindingComponent. That subclass finds the views and passes them to
 * the protected constructor, which fixes them in final fields.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the comment bar under a video lesson. */
public abstract class CourseCommentViewBinding extends ViewDataBinding {
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView commentList;
    @NonNull
    public final android.widget.TextView copyButton;
    @NonNull
    public final android.widget.TextView deleteButton;
    @NonNull
    public final android.view.View emptyCommentView;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.TextView hotButton;
    @NonNull
    public final android.widget.TextView likeButton;
    @NonNull
    public final android.widget.TextView mentionButton;
    @NonNull
    public final com.mk.widget.refresh.MaterialRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView reportButton;

    /**
     * Reachable only through a subclass, which passes the views positionally, so the argument
     * order must match this parameter list.
     */
    protected CourseCommentViewBinding(Object bindingComponent, View root, int localFieldCount
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView commentList
            , android.widget.TextView copyButton
            , android.widget.TextView deleteButton
            , android.view.View emptyCommentView
            , android.widget.TextView emptyText
            , android.widget.TextView hotButton
            , android.widget.TextView likeButton
            , android.widget.TextView mentionButton
            , com.mk.widget.refresh.MaterialRefreshLayout refreshLayout
            , android.widget.TextView reportButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.commentList = commentList;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.emptyCommentView = emptyCommentView;
        this.emptyText = emptyText;
        this.hotButton = hotButton;
        this.likeButton = likeButton;
        this.mentionButton = mentionButton;
        this.refreshLayout = refreshLayout;
        this.reportButton = reportButton;
    }

    @NonNull
    public static CourseCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing from which to build layout parameters for the
        // root, and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseCommentViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent; parent only supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.course_comment_view, parent, false);
        // The root is added by hand only when attaching is asked for and a parent exists; with a
        // null parent the request is silently ignored.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CourseCommentViewBinding bind(@NonNull View view) {
        // getDefaultComponent returns the component set through
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return new CourseCommentViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
