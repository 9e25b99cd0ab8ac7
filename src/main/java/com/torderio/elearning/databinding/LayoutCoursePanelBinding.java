/*
 * Wraps layout_course_panel without exposing any of its views: the base constructor takes no view
 * arguments, so callers reach the inflated tree through getRoot. The inflate overloads build the
 * tree and end in bind, which creates LayoutCoursePanelBindingImpl.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of a panel of the series page (tab bar, preview, overlay). */
public abstract class LayoutCoursePanelBinding extends ViewDataBinding {

    protected LayoutCoursePanelBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutCoursePanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCoursePanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the layout's root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.layout_course_panel, parent, false);
        // Attaching is skipped without error when parent is null.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutCoursePanelBinding bind(@NonNull View view) {
        return new LayoutCoursePanelBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
