/*
 * Abstract binding for learn_level_item_view exposing the layout's three looked-up views as final
 * fields set once by the constructor; the static factories inflate the layout or take an existing
 * root and hand it to LearnLevelItemViewBindingImpl, which finds the views.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of one course of a learn-task level. */
public abstract class LearnLevelItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View itemLayout;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvStatusMessage;

    /**
     * Views must be passed in the same order as the fields are declared; localFieldCount goes
     * straight to ViewDataBinding.
     */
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

    @NonNull
    public static LearnLevelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is never attached and its layout_ attributes are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnLevelItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.learn_level_item_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LearnLevelItemViewBinding bind(@NonNull View view) {
        return new LearnLevelItemViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
