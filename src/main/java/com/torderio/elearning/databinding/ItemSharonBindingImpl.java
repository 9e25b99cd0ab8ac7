/*
 * Binds the sharon row layout: mapBindings fills an eleven-slot array, with the root LinearLayout
 * at slot 0 and ten id-mapped views at slots 1 to 10. The constructor wraps slot 1, the header
 * view, in an ItemSharonHeaderBinding instead of casting it, and casts the other slots straight
 * into the parent's fields. No variables or observed fields exist, so the flags just record a full
 * invalidation, which executeBindings clears.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ItemSharonBindingImpl extends ItemSharonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header is an ordinary view with an id, not an include, which is why the constructor
        // wraps it itself.
        sViewsWithIds.put(R.id.sharon_header_view, 1);
        sViewsWithIds.put(R.id.sharon_avatar, 2);
        sViewsWithIds.put(R.id.sharon_name, 3);
        sViewsWithIds.put(R.id.sharon_status, 4);
        sViewsWithIds.put(R.id.sharon_completed_bar, 5);
        sViewsWithIds.put(R.id.sharon_completed_text, 6);
        sViewsWithIds.put(R.id.sharon_processing_bar, 7);
        sViewsWithIds.put(R.id.sharon_processing_text, 8);
        sViewsWithIds.put(R.id.sharon_pending_bar, 9);
        sViewsWithIds.put(R.id.sharon_pending_text, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemSharonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 covers the root slot 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemSharonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header slot is checked before binding, so a layout lacking that id yields a null
        // header instead of a bind call on null.
        super(bindingComponent, root, 0
                , (bindings[1] != null) ? ItemSharonHeaderBinding.bind((View) bindings[1]) : null
                , (com.torderio.elearning.ui.widget.AvatarView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks a pending full rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
