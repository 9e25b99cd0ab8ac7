/*
 * Holds the views of the comment action sheet as public fields, which the constructor stores just
 * as its subclass passes them. Instances come only from a subclass constructor such as
 * DialogArticleCommentReplyBindingImpl, since the class has no static factory. That subclass
 * passes one TextView under several fields: copyView and copyButton, replyView and replyButton,
 * cancelView and cancelButton, and deleteView and deleteButton are each one object. reportView,
 * informButton and reportButton are all the same object.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Bottom sheet of a comment: its text, then copy, reply, report, delete (own comments) and cancel. The callers name the buttons three ways; each pair of names is one view. */
public abstract class DialogArticleCommentReplyBinding extends ViewDataBinding {
    /**
     * Filled from content_text; no other field refers to this view.
     */
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView copyView;
    @NonNull
    public final android.widget.TextView replyView;
    @NonNull
    public final android.widget.TextView reportView;
    @NonNull
    public final android.widget.TextView cancelView;
    /**
     * deleteButton is this same view, so a click listener set through one field replaces a
     * listener set through the other.
     */
    @NonNull
    public final android.widget.TextView deleteView;
    @NonNull
    public final android.widget.TextView copyButton;
    @NonNull
    public final android.widget.TextView replyButton;
    @NonNull
    public final android.widget.TextView informButton;
    @NonNull
    public final android.widget.TextView reportButton;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView deleteButton;

    /**
     * Each argument is stored without a check. localFieldCount goes on to ViewDataBinding, and the
     * Impl passes 0.
     */
    protected DialogArticleCommentReplyBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView contentText,
            android.widget.TextView copyView,
            android.widget.TextView replyView,
            android.widget.TextView reportView,
            android.widget.TextView cancelView,
            android.widget.TextView deleteView,
            android.widget.TextView copyButton,
            android.widget.TextView replyButton,
            android.widget.TextView informButton,
            android.widget.TextView reportButton,
            android.widget.TextView cancelButton,
            android.widget.TextView deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.copyView = copyView;
        this.replyView = replyView;
        this.reportView = reportView;
        this.cancelView = cancelView;
        this.deleteView = deleteView;
        this.copyButton = copyButton;
        this.replyButton = replyButton;
        this.informButton = informButton;
        this.reportButton = reportButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }
}
