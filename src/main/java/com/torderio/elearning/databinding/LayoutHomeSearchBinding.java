/*
 * Wraps a view in LayoutHomeSearchBindingImpl through bind; there is no inflate overload and no
 * view field, so callers inflate the view elsewhere and reach it through getRoot.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomeSearchBinding extends ViewDataBinding {

    protected LayoutHomeSearchBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static LayoutHomeSearchBinding bind(@NonNull View view) {
        return new LayoutHomeSearchBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
