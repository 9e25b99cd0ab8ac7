package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the player's error cover. */
public abstract class LayoutErrorCoverBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.view.View messageView;
    @NonNull
    public final android.widget.TextView retryButton;

    protected LayoutErrorCoverBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView icon
            , android.view.View messageView
            , android.widget.TextView retryButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.messageView = messageView;
        this.retryButton = retryButton;
    }
}
