/*
 * A binding with no views or variables, only the root it wraps.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEmptyBinding extends ViewDataBinding {

    protected ActivityEmptyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Builds the Impl with DataBindingUtil's default component; any view can be passed because
     * nothing is looked up.
     */
    public static ActivityEmptyBinding bind(@NonNull View view) {
        return new ActivityEmptyBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
