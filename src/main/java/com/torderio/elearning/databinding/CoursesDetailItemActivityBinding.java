/*
 * Inflates the courses_detail_item_activity layout, or wraps an existing root, as a binding that
 * has no view fields. Both inflate overloads end in bind, which creates
 * CoursesDetailItemActivityBindingImpl with the default DataBindingComponent.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout courses_detail_item_activity, which the module's binding mapper names; no view of it is read. */
public abstract class CoursesDetailItemActivityBinding extends ViewDataBinding {

    protected CoursesDetailItemActivityBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CoursesDetailItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoursesDetailItemActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without adding the view. The view is
        // added by hand only when attachToParent is true and parent is not null, so a null parent
        // never attaches it.
        View root = inflater.inflate(R.layout.courses_detail_item_activity, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CoursesDetailItemActivityBinding bind(@NonNull View view) {
        return new CoursesDetailItemActivityBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
