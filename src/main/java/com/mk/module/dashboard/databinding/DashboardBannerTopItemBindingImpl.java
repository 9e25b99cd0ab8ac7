/*
 * Builds the concrete binding for dashboard_banner_top_item. It assigns the banner's id to a slot,
 * gathers the views, and holds the FrameLayout root in its own field. A dirty flag records a
 * pending rebind: invalidateAll raises it and executeBindings lowers it, each inside a lock on the
 * object. Since no data feeds the views, a rebind does nothing but clear that flag.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** No variables: this binding only looks up the views of dashboard_banner_top_item by id. */
public class DashboardBannerTopItemBindingImpl extends DashboardBannerTopItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root always occupies slot 0, so the banner is given slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_banner_pager, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DashboardBannerTopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots cover the root and the banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DashboardBannerTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding with a rebind pending, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, because the parent was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at first. invalidateAll in the constructor lowers it to 1 straight after.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
