/*
 * Concrete binding for live_item_video. A static table maps each view id to an array slot,
 * mapBindings fills that array from the inflated tree, and the constructor casts the slots into
 * the base fields and keeps the FrameLayout root from slot 0. The layout has no expressions, so
 * rebinding reduces to one flag field: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. Every access to the flag holds the
 * instance lock.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mk.module.dashboard.R;

public class LiveItemVideoBindingImpl extends LiveItemVideoBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_view_count, 4);
        sViewsWithIds.put(R.id.more, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LiveItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root plus five ids. The null argument means no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LiveItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its base field expects. If the view with that id has
        // another type, the cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the inflated root carried. The next line then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already run after super, leaving every flag bit
        // set. This call narrows the flags to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is held, so the value is dropped and true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set. Java runs this initializer after super and before the
     * constructor body, so the closing invalidateAll overwrites it with 1, and the value stays 1
     * until executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
