/*
 * Binding for child_tag_title_view that exposes one TextView, container. Both inflate overloads
 * and bind end in ChildTagTitleViewBindingImpl, which looks container up by id under the root.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of one sub-subject tag of the special-course page. */
public abstract class ChildTagTitleViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView container;

    protected ChildTagTitleViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ChildTagTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildTagTitleViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params. The root is added to parent
        // afterwards only if attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.child_tag_title_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ChildTagTitleViewBinding bind(@NonNull View view) {
        // The default component comes from DataBindingUtil and may be null.
        return new ChildTagTitleViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
