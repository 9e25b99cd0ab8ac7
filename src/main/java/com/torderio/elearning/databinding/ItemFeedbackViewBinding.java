/*
 * Abstract binding for a feedback list item that exposes its inner LinearLayout plus the name,
 * content and time text views. A subclass finds these views and hands them to the constructor in
 * that order, and that order alone decides which view lands in which field, since three of them
 * share the TextView type.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeedbackViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView contentView;
    @NonNull
    public final android.widget.TextView timeView;

    protected ItemFeedbackViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout rootLayout
            , android.widget.TextView nameView
            , android.widget.TextView contentView
            , android.widget.TextView timeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.contentView = contentView;
        this.timeView = timeView;
    }
}
