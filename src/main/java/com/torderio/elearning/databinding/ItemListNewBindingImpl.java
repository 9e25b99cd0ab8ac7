/*
 * Concrete binding for a LinearLayout root with a single RecyclerView child and no bound
 * variables. The public constructor maps the tree into a two-slot array. The private one gives
 * slot 1 to ItemListNewBinding and keeps slot 0 as the root. dirtyFlags then moves from 1 after
 * invalidateAll to 0 after executeBindings.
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

public class ItemListNewBindingImpl extends ItemListNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        viewIdArray = new SparseIntArray();
        // The RecyclerView id gets slot 1, leaving slot 0 for the root.
        viewIdArray.put(ViewIds.recyclerView, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ItemListNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Array size 2 matches the root plus the one mapped id. A larger size would only leave
        // unused null slots.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, includedLayouts, viewIdArray));
    }

    private ItemListNewBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (RecyclerView) bindings[1]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(rootView);
        // Marks the binding dirty and asks the base class to schedule a rebind, which ends in
        // executeBindings clearing the flag.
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

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so both the initial -1 and the 1 set by
            // invalidateAll report true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole bind step: no view is touched, and the next
            // hasPendingBindings returns false.
            dirtyFlags = 0L;
        }
    }
}
