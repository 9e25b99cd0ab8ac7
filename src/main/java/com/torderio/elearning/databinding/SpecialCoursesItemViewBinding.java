package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one course row of the special-course list. */
public abstract class SpecialCoursesItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.ProgressBar progressText;
    @NonNull
    public final android.view.View rootLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView subtitleText;

    protected SpecialCoursesItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView actionButton
            , android.widget.TextView messageText
            , android.widget.ProgressBar progressText
            , android.view.View rootLayout
            , android.widget.TextView statusText
            , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.progressText = progressText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }
}
