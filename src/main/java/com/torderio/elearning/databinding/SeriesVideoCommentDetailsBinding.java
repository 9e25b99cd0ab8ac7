/*
 * Declares the view references of the comment details sheet, which
 * SeriesVideoCommentDetailsBindingImpl fills from one mapped bindings array. chatInput is the
 * nested binding of an included chat input layout.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Comment details sheet of a series lesson: close image, the replies list (also read as replyList) and the reply input. */
public abstract class SeriesVideoCommentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView commentImage;
    /**
     * recyclerView and replyList receive the same object from the implementation, so a call
     * through either acts on one list.
     */
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView replyList;
    /**
     * This is a nested binding, so the chat input's views and its rebinding are reached through
     * that object rather than through fields here.
     */
    @NonNull
    public final CourseViewChatInputBinding chatInput;

    protected SeriesVideoCommentDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout rootLayout,
            android.widget.ImageView commentImage,
            com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView recyclerView,
            com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView replyList,
            CourseViewChatInputBinding chatInput) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.commentImage = commentImage;
        this.recyclerView = recyclerView;
        this.replyList = replyList;
        this.chatInput = chatInput;
    }
}
