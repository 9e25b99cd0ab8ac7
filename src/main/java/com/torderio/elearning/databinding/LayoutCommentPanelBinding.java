/*
 * Holds the single panel view of the comment panel layout. It offers inflate without a parent,
 * inflate with an optional parent, and bind to an existing root. Both inflate paths call bind,
 * which builds LayoutCommentPanelBindingImpl with the default component.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the comment panel of the series page. */
public abstract class LayoutCommentPanelBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View panelView;

    protected LayoutCommentPanelBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View panelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.panelView = panelView;
    }

    @NonNull
    public static LayoutCommentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false yield a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false every time. The root is added by hand only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.layout_comment_panel, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutCommentPanelBinding bind(@NonNull View view) {
        return new LayoutCommentPanelBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
