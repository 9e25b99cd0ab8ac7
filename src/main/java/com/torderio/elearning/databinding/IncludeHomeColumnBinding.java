/*
 * Base binding for the included home column layout, holding no views; bind wraps an existing root
 * in the concrete subclass.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeHomeColumnBinding extends ViewDataBinding {

    protected IncludeHomeColumnBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * No inflate exists here, so callers pass a view they already have.
     */
    public static IncludeHomeColumnBinding bind(@NonNull View view) {
        return new IncludeHomeColumnBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
