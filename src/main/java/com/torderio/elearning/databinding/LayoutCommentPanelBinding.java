package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
}
