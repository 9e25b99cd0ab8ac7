/*
 * Concrete DashboardProductShowRecycleItemBinding. The static id table assigns six view ids to
 * slots 1 to 6, mapBindings fills a 7-slot array from the root, and the constructor casts slots 1
 * to 6 into the base class fields while the FrameLayout root at slot 0 stays private. After the
 * root tag is cleared and setRootTag registers the binding, invalidateAll schedules one rebind
 * whose executeBindings only resets mDirtyFlags, leaving view content to callers.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mk.module.dashboard.R;

public class DashboardProductShowRecycleItemBindingImpl extends DashboardProductShowRecycleItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.ll_item_content gets slot 1, so the view with that id arrives as
        // bindings[1] and becomes llItemContent.
        sViewsWithIds.put(R.id.ll_item_content, 1);
        sViewsWithIds.put(R.id.rl_top_content, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_product_title, 4);
        sViewsWithIds.put(R.id.tv_product_des, 5);
        sViewsWithIds.put(R.id.tv_sale_share, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DashboardProductShowRecycleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six id-mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DashboardProductShowRecycleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // A ClassCastException here or in the casts above means the layout's view type no longer
        // matches the declared type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
