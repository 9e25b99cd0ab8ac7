/*
 * Concrete binding for a LinearLayout root that holds one RecyclerView and binds no variables.
 * mapBindings fills a two-slot array once. The private constructor passes slot 1 to
 * ItemListBinding and keeps slot 0 as the root. dirtyFlags tracks whether a rebind is pending
 * between invalidateAll and executeBindings.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.ViewIds;

public class ItemListBindingImpl extends ItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        viewIdArray = new SparseIntArray();
        // Only the RecyclerView id is mapped, to slot 1. Other ids in the layout get no slot.
        viewIdArray.put(ViewIds.recyclerView, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 2 holds slot 0 for the root LinearLayout and slot 1 for the RecyclerView.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, includedLayouts, viewIdArray));
    }

    private ItemListBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (RecyclerView) bindings[1]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(rootView);
        // After this call dirtyFlags is 1, so hasPendingBindings reports true until the first
        // executeBindings resets it to 0.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        // Runs after the lock is released, so the base class schedules the rebind outside this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
