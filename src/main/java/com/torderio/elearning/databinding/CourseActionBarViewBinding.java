package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the action bar of the course screens. */
public abstract class CourseActionBarViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final android.widget.TextView button;
    @NonNull
    public final android.widget.TextView shareButton;
    @NonNull
    public final android.widget.TextView titleText;

    protected CourseActionBarViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView actionButton
            , android.widget.TextView backButton
            , android.widget.TextView button
            , android.widget.TextView shareButton
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.button = button;
        this.shareButton = shareButton;
        this.titleText = titleText;
    }
}
