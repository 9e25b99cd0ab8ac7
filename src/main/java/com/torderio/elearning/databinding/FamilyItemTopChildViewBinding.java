/*
 * Base binding for a layout that exposes no views. bind wraps an inflated root in
 * FamilyItemTopChildViewBindingImpl using the default DataBindingComponent, creating a new binding
 * on each call.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FamilyItemTopChildViewBinding extends ViewDataBinding {

    protected FamilyItemTopChildViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static FamilyItemTopChildViewBinding bind(@NonNull View view) {
        return new FamilyItemTopChildViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
