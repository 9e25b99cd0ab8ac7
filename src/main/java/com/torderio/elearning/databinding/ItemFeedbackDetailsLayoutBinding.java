/*
 * Holds the views of a feedback details screen as final fields: the sender's name, time, text and
 * picture container, then the same set for the reply inside replyLayout. actionBar is a nested
 * binding of another layout rather than a single view. The constructor stores each argument
 * unchanged and passes the root and the local-field count to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeedbackDetailsLayoutBinding extends ViewDataBinding {
    /**
     * A CourseActionBarViewBinding, so reach its views through its own fields.
     */
    @NonNull
    public final CourseActionBarViewBinding actionBar;
    @NonNull
    public final android.widget.TextView userNameText;
    @NonNull
    public final android.widget.TextView createdTimeText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.LinearLayout picturesLayout;
    @NonNull
    public final android.widget.LinearLayout replyLayout;
    @NonNull
    public final android.widget.TextView replyUserNameText;
    @NonNull
    public final android.widget.TextView replyTimeText;
    @NonNull
    public final android.widget.TextView replyContentText;
    @NonNull
    public final android.widget.LinearLayout replyPicturesLayout;

    /**
     * Takes the views in the same order the fields are declared. Changing that order must be
     * matched at every call site.
     */
    protected ItemFeedbackDetailsLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , CourseActionBarViewBinding actionBar
            , android.widget.TextView userNameText
            , android.widget.TextView createdTimeText
            , android.widget.TextView contentText
            , android.widget.LinearLayout picturesLayout
            , android.widget.LinearLayout replyLayout
            , android.widget.TextView replyUserNameText
            , android.widget.TextView replyTimeText
            , android.widget.TextView replyContentText
            , android.widget.LinearLayout replyPicturesLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.userNameText = userNameText;
        this.createdTimeText = createdTimeText;
        this.contentText = contentText;
        this.picturesLayout = picturesLayout;
        this.replyLayout = replyLayout;
        this.replyUserNameText = replyUserNameText;
        this.replyTimeText = replyTimeText;
        this.replyContentText = replyContentText;
        this.replyPicturesLayout = replyPicturesLayout;
    }
}
