/*
 * Builds the special area binding by scanning the layout once into a three-slot array. Slot 0 is
 * the LinearLayout root, slot 1 is the root view of the included header and slot 2 is the
 * RecyclerView. The header view is wrapped in its own binding through
 * DashboardAreaSectionHeaderBinding.bind before both parts reach the base constructor. No
 * variables exist, so the only state is a dirty-flag word under the instance lock.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** No variables: this binding only looks up the views of dashboard_special_area_item by id. */
public class DashboardSpecialAreaItemBindingImpl extends DashboardSpecialAreaItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header is found by its area_header id like any other view, because sIncludes is
        // null. The constructor then turns that plain view into a binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_header, 1);
        sViewsWithIds.put(R.id.special_list, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DashboardSpecialAreaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root, the header view and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DashboardSpecialAreaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is checked for null before binding, so a layout without the header gives a null
        // areaHeader instead of a bind call on null.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.mk.module.dashboard.databinding.DashboardAreaSectionHeaderBinding.bind((View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag after the scan, then setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for every id and keeps nothing, because there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count of 0 means no observable, so every change returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. This binding does not rebind the nested header binding.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set at creation, so the binding is pending until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
