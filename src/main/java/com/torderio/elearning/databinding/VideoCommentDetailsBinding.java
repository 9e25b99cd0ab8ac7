/*
 * Abstract data-binding type whose static bind wraps a given view in
 * VideoCommentDetailsBindingImpl.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoCommentDetailsBinding extends ViewDataBinding {

    protected VideoCommentDetailsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static VideoCommentDetailsBinding bind(@NonNull View view) {
        // Uses whatever default component was set on DataBindingUtil, which may be null.
        return new VideoCommentDetailsBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
