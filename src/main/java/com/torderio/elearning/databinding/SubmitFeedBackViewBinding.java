/*
 * Declares a binding with no view fields. bind wraps an existing view in
 * SubmitFeedBackViewBindingImpl, and there is no inflate method, so the caller supplies the
 * inflated view.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SubmitFeedBackViewBinding extends ViewDataBinding {

    protected SubmitFeedBackViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SubmitFeedBackViewBinding bind(@NonNull View view) {
        return new SubmitFeedBackViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
