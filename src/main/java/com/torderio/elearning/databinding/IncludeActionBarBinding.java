/*
 * Base binding for the included action-bar layout, holding no views; bind wraps an existing root
 * in the concrete subclass.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeActionBarBinding extends ViewDataBinding {

    protected IncludeActionBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * There is no inflate, so the caller must supply the root view.
     */
    public static IncludeActionBarBinding bind(@NonNull View view) {
        return new IncludeActionBarBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
