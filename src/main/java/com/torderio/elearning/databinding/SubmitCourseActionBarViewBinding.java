/*
 * Declares a binding with no view fields. Only bind is offered, with no inflate method, so the
 * caller must supply an already inflated view.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SubmitCourseActionBarViewBinding extends ViewDataBinding {

    protected SubmitCourseActionBarViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static SubmitCourseActionBarViewBinding bind(@NonNull View view) {
        return new SubmitCourseActionBarViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
