/*
 * Abstract binding with no view fields whose only factory, bind, wraps an existing root in
 * NewsItemViewBindingImpl using DataBindingUtil's default component; it cannot inflate.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NewsItemViewBinding extends ViewDataBinding {

    protected NewsItemViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static NewsItemViewBinding bind(@NonNull View view) {
        return new NewsItemViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
