package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one course of a learn-task level. */
public abstract class LearnLevelItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View itemLayout;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvStatusMessage;

    protected LearnLevelItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View itemLayout
            , android.widget.TextView tvStatus
            , android.widget.TextView tvStatusMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.tvStatus = tvStatus;
        this.tvStatusMessage = tvStatusMessage;
    }
}
