/*
 * Abstract binding with no view fields; its factory, bind, wraps an existing view in
 * DialogForwardingCourseFilesViewBindingImpl using the default binding component.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogForwardingCourseFilesViewBinding extends ViewDataBinding {

    /**
     * localFieldCount passes straight to the base class, and the subclass supplies 0.
     */
    protected DialogForwardingCourseFilesViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static DialogForwardingCourseFilesViewBinding bind(@NonNull View view) {
        return new DialogForwardingCourseFilesViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
