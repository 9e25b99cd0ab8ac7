/*
 * Stores the views that DialogArticleEditCommentBindingImpl maps from the comment input sheet.
 * Instances come only from a subclass constructor, since the class has no inflate or bind method.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Comment input sheet: the text box (named three ways by its callers, one view) and the send button. */
public abstract class DialogArticleEditCommentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.EditText editComment;
    @NonNull
    public final android.widget.EditText commentEdit;
    /**
     * Filled from the view with id send_button, which sits in slot 2.
     */
    @NonNull
    public final android.widget.TextView textView;

    /**
     * Arguments are stored without a check. A text watcher added through any of the three EditText
     * fields lands on the same view.
     */
    protected DialogArticleEditCommentBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.EditText editText,
            android.widget.EditText editComment,
            android.widget.EditText commentEdit,
            android.widget.TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.editComment = editComment;
        this.commentEdit = commentEdit;
        this.textView = textView;
    }
}
