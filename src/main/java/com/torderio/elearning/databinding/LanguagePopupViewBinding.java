package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LanguagePopupViewBinding extends ViewDataBinding {

    protected LanguagePopupViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static LanguagePopupViewBinding bind(@NonNull View view) {
        return new LanguagePopupViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
