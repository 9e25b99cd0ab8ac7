/*
 * Abstract data-binding base with one public RecyclerView reference. The constructor initialises
 * ViewDataBinding with the root and its observable-field count, then stores the RecyclerView a
 * subclass hands in.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListNewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected ItemListNewBinding(Object bindingComponent, View root, int localFieldCount,
                                 RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
