/*
 * Concrete DashboardProductShowItemBinding. A static table maps 21 view ids to slots 1 to 21,
 * mapBindings walks the inflated root to fill a 22-slot array, and the private constructor casts
 * each slot to the view type the base class field expects. The root, a LinearLayout in slot 0,
 * stays private and has its tag cleared before setRootTag ties the binding to it. The dirty flag
 * is raised by invalidateAll and cleared by executeBindings, which sets no view state, so callers
 * write all content through the public fields.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mk.module.dashboard.R;

public class DashboardProductShowItemBindingImpl extends DashboardProductShowItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings index each view is read from below. For
        // example, R.id.tv_price2 goes to slot 17, which the constructor passes as tvPrice2.
        sViewsWithIds.put(R.id.iv_tag, 1);
        sViewsWithIds.put(R.id.rl_top_content, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_product_title, 4);
        sViewsWithIds.put(R.id.tv_product_des, 5);
        sViewsWithIds.put(R.id.tv_sale_share, 6);
        sViewsWithIds.put(R.id.rl_bg_desc, 7);
        sViewsWithIds.put(R.id.rcy_list, 8);
        sViewsWithIds.put(R.id.ll_product_three, 9);
        sViewsWithIds.put(R.id.ll_item1, 10);
        sViewsWithIds.put(R.id.iv_product1, 11);
        sViewsWithIds.put(R.id.tv_des1, 12);
        sViewsWithIds.put(R.id.tv_price1, 13);
        sViewsWithIds.put(R.id.ll_item2, 14);
        sViewsWithIds.put(R.id.iv_product2, 15);
        sViewsWithIds.put(R.id.tv_des2, 16);
        sViewsWithIds.put(R.id.tv_price2, 17);
        sViewsWithIds.put(R.id.ll_item3, 18);
        sViewsWithIds.put(R.id.iv_product3, 19);
        sViewsWithIds.put(R.id.tv_des3, 20);
        sViewsWithIds.put(R.id.tv_price3, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DashboardProductShowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots hold the 21 id-mapped views plus the root at index 0; a slot number at or above
        // this size would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private DashboardProductShowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout gives that id a different view type,
        // so a type change in the layout needs matching changes here and in the base class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 is the root; its cast is to LinearLayout, matching the layout's root element
        // type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
