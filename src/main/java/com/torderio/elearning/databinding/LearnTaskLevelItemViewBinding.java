/*
 * Abstract binding for learn_task_level_item_view holding a View, an ImageView and a TextView of
 * the layout as final fields. Its factories inflate or accept a root and always return a new
 * LearnTaskLevelItemViewBindingImpl built with DataBindingUtil's default component.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout learn_task_level_item_view with the views its adapter reads. */
public abstract class LearnTaskLevelItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View contentLayout;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Fields are assigned in parameter order, which the concrete subclass must match:
     * contentLayout, rightIcon, titleText.
     */
    protected LearnTaskLevelItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View contentLayout
            , android.widget.ImageView rightIcon
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static LearnTaskLevelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnTaskLevelItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.learn_task_level_item_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LearnTaskLevelItemViewBinding bind(@NonNull View view) {
        // Each call builds a new binding object; calling bind twice on one root gives two separate
        // bindings that both set the root tag, the later replacing the earlier.
        return new LearnTaskLevelItemViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
