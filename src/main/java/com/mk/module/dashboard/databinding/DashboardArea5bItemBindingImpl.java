/*
 * Concrete binding for dashboard_area5b_item. mapBindings fills a 13-slot array: slot 0 is the
 * ConstraintLayout root and slots 1 to 12 are the views listed in sViewsWithIds. The private
 * constructor casts each slot into the base class's fields. The header slot holds the root view of
 * an included layout, which is wrapped in its own binding. With no variables, the dirty flags only
 * track a pending pass.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** No variables: this binding only looks up the views of dashboard_area5b_item by id. */
public class DashboardArea5bItemBindingImpl extends DashboardArea5bItemBinding {
    /**
     * null, so mapBindings gets no included-layout table and finds the header by its id only, like
     * any other view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot index read in the private constructor. These 12 entries plus the
        // root give the 13 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_header, 1);
        sViewsWithIds.put(R.id.area_content, 2);
        sViewsWithIds.put(R.id.top_card, 3);
        sViewsWithIds.put(R.id.top_slot, 4);
        sViewsWithIds.put(R.id.img_top, 5);
        sViewsWithIds.put(R.id.img_top_lock, 6);
        sViewsWithIds.put(R.id.img_top_lock_icon, 7);
        sViewsWithIds.put(R.id.bottom_card, 8);
        sViewsWithIds.put(R.id.bottom_slot, 9);
        sViewsWithIds.put(R.id.img_bottom, 10);
        sViewsWithIds.put(R.id.img_bottom_lock, 11);
        sViewsWithIds.put(R.id.img_bottom_lock_icon, 12);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DashboardArea5bItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DashboardArea5bItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is wrapped with DashboardAreaSectionHeaderBinding.bind when found; if the id is
        // missing, the base field gets null.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.mk.module.dashboard.databinding.DashboardAreaSectionHeaderBinding.bind((View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags, all ones from the field initialiser, become 0x1 and a rebind is requested.
        // executeBindings later only clears them.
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
        // No variables exist, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
