/*
 * Inflates dialog_course_detail_view, or wraps a root that is already inflated, as a binding with
 * no view fields. Every path goes through bind, which creates DialogCourseDetailViewBindingImpl
 * with the default DataBindingComponent.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout dialog_course_detail_view, which the module's binding mapper names; no view of it is read. */
public abstract class DialogCourseDetailViewBinding extends ViewDataBinding {

    protected DialogCourseDetailViewBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogCourseDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCourseDetailViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps parent's layout params without adding the view. The view is
        // added only when attachToParent is true and parent is not null.
        View root = inflater.inflate(R.layout.dialog_course_detail_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCourseDetailViewBinding bind(@NonNull View view) {
        return new DialogCourseDetailViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
