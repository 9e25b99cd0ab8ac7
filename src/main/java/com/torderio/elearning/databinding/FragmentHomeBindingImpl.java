package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The home fragment's binding under this module's mapper: the one in com.hp.torderio.databinding. */
public class FragmentHomeBindingImpl extends com.hp.torderio.databinding.FragmentHomeBindingImpl {
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
