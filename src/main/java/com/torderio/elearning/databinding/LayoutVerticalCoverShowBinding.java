package com.torderio.elearning.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of the cover shown over the vertical lesson player before it plays; no view is read. */
public abstract class LayoutVerticalCoverShowBinding extends ViewDataBinding {

    protected LayoutVerticalCoverShowBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
