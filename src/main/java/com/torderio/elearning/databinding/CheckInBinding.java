/*
 * Base binding with no view fields; its one factory, bind, wraps an inflated view in
 * CheckInBindingImpl using the default binding component.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CheckInBinding extends ViewDataBinding {

    protected CheckInBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static CheckInBinding bind(@NonNull View view) {
        return new CheckInBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
