/*
 * Abstract binding for learn_task_heats_item_view that holds five views of the layout, one
 * ImageView, one plain View and three TextViews, as final fields. The static inflate overloads and
 * bind all end by constructing LearnTaskHeatsItemViewBindingImpl, which supplies the views;
 * callers then read the fields directly instead of calling findViewById.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout learn_task_heats_item_view with the views its adapter reads. */
public abstract class LearnTaskHeatsItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.view.View rootLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView timeText;

    /**
     * Parameters follow field declaration order, iconImage first and timeText last; the concrete
     * subclass relies on this order when passing its lookups.
     */
    protected LearnTaskHeatsItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView iconImage
            , android.view.View rootLayout
            , android.widget.TextView statusText
            , android.widget.TextView subtitleText
            , android.widget.TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @NonNull
    public static LearnTaskHeatsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnTaskHeatsItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added afterwards only when a parent is given, so a
        // null parent with attachToParent true returns an unattached root.
        View root = inflater.inflate(R.layout.learn_task_heats_item_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LearnTaskHeatsItemViewBinding bind(@NonNull View view) {
        return new LearnTaskHeatsItemViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
