/*
 * Exposes the label view of a day-series item and the static entry points that make the binding.
 * Both inflate overloads build the view tree and hand it to bind, which wraps any root view in the
 * concrete subclass with the default binding component.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout home_item_sub_day_series with the views its adapter reads. */
public abstract class HomeItemSubDaySeriesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView label;

    protected HomeItemSubDaySeriesBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    @NonNull
    public static HomeItemSubDaySeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemSubDaySeriesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root parent-derived layout
        // params; the next line attaches it only when asked and when a parent exists.
        View root = inflater.inflate(R.layout.home_item_sub_day_series, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeItemSubDaySeriesBinding bind(@NonNull View view) {
        return new HomeItemSubDaySeriesBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
