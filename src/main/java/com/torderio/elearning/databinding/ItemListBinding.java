/*
 * Abstract data-binding base for a layout whose only exposed child is a RecyclerView. A subclass
 * finds that view and passes it in, and the constructor forwards the root and observable-field
 * count to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected ItemListBinding(Object bindingComponent, View root, int localFieldCount,
                              RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
