/*
 * Abstract holder of the six action buttons of the lesson comment sheet as final text views, set
 * once at construction. DialogVideoCommentViewBindingImpl supplies them from the views it collects
 * by id.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Action sheet of a series lesson comment: reply, copy, like, set hot (admins), report and delete (own comments). */
public abstract class DialogVideoCommentViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView mentionButton;
    @NonNull
    public final android.widget.TextView copyButton;
    @NonNull
    public final android.widget.TextView likeButton;
    @NonNull
    public final android.widget.TextView hotButton;
    @NonNull
    public final android.widget.TextView reportButton;
    @NonNull
    public final android.widget.TextView deleteButton;

    /**
     * Parameter order is mention, copy, like, hot, report, delete, matching array slots 1 to 6 in
     * the subclass. Changing one order without the other puts a view in the wrong field with no
     * error, since all six are TextViews.
     */
    protected DialogVideoCommentViewBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView mentionButton,
            android.widget.TextView copyButton,
            android.widget.TextView likeButton,
            android.widget.TextView hotButton,
            android.widget.TextView reportButton,
            android.widget.TextView deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.mentionButton = mentionButton;
        this.copyButton = copyButton;
        this.likeButton = likeButton;
        this.hotButton = hotButton;
        this.reportButton = reportButton;
        this.deleteButton = deleteButton;
    }
}
