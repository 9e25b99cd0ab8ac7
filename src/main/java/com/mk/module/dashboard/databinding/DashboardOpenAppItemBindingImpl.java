/*
 * Concrete DashboardOpenAppItemBinding: mapBindings fills a 2-slot array from the root, the
 * FrameLayout at slot 0 is kept privately and the ImageView at slot 1 becomes img. invalidateAll
 * sets the dirty flag and executeBindings clears it without writing to any view, while setVariable
 * and onFieldChange store nothing.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mk.module.dashboard.R;

public class DashboardOpenAppItemBindingImpl extends DashboardOpenAppItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.img maps to slot 1, so mapBindings places the view with that id at bindings[1];
        // slot 0 is the root, which is why the array size below is 2.
        sViewsWithIds.put(R.id.img, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DashboardOpenAppItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DashboardOpenAppItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, before setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
