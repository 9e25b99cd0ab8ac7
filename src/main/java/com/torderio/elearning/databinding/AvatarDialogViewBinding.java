/*
 * Base binding for a layout whose views are not exposed. Its only factory, bind, wraps an already
 * inflated view in AvatarDialogViewBindingImpl with the default component.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarDialogViewBinding extends ViewDataBinding {

    protected AvatarDialogViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static AvatarDialogViewBinding bind(@NonNull View view) {
        return new AvatarDialogViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
