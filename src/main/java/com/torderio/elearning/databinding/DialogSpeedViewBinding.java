/*
 * Holds the close view and six tvSpeed TextViews of layout dialog_speed_view in final fields and
 * provides inflate and bind factories. Inflation goes through bind, which constructs
 * DialogSpeedViewBindingImpl. That subclass looks up each view by id and passes it to the
 * protected constructor, whose parameter order it must follow.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the playback speed dialog. */
public abstract class DialogSpeedViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View closeView;
    /**
     * The six speed fields share one type, so the compiler cannot catch two of them swapped in the
     * constructor call; their order is 075, 100, 125, 150, 175, 200 throughout.
     */
    @NonNull
    public final android.widget.TextView tvSpeed075;
    @NonNull
    public final android.widget.TextView tvSpeed100;
    @NonNull
    public final android.widget.TextView tvSpeed125;
    @NonNull
    public final android.widget.TextView tvSpeed150;
    @NonNull
    public final android.widget.TextView tvSpeed175;
    @NonNull
    public final android.widget.TextView tvSpeed200;

    protected DialogSpeedViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View closeView
            , android.widget.TextView tvSpeed075
            , android.widget.TextView tvSpeed100
            , android.widget.TextView tvSpeed125
            , android.widget.TextView tvSpeed150
            , android.widget.TextView tvSpeed175
            , android.widget.TextView tvSpeed200
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeView;
        this.tvSpeed075 = tvSpeed075;
        this.tvSpeed100 = tvSpeed100;
        this.tvSpeed125 = tvSpeed125;
        this.tvSpeed150 = tvSpeed150;
        this.tvSpeed175 = tvSpeed175;
        this.tvSpeed200 = tvSpeed200;
    }

    @NonNull
    public static DialogSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSpeedViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, the root is added after inflation;
        // otherwise it is returned detached.
        View root = inflater.inflate(R.layout.dialog_speed_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogSpeedViewBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return new DialogSpeedViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
