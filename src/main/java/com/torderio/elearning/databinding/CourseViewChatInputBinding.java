package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the comment input bar of the series page. */
public abstract class CourseViewChatInputBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View chatInput;
    @NonNull
    public final android.view.View container;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView sendButton;

    protected CourseViewChatInputBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View chatInput
            , android.view.View container
            , android.view.View divider
            , android.widget.TextView sendButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chatInput = chatInput;
        this.container = container;
        this.divider = divider;
        this.sendButton = sendButton;
    }
}
