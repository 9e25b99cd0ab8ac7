/*
 * Concrete binding for dashboard_area5a_item, which has no variables. mapBindings fills a
 * four-slot array from sViewsWithIds, with the root at slot 0 and the header, content and
 * indicator at slots 1 to 3. The private constructor wraps slot 1 in a
 * DashboardAreaSectionHeaderBinding before passing the slots up. invalidateAll sets one dirty bit
 * and requests a rebind, and executeBindings only clears it.
 */
package com.mk.module.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mk.module.dashboard.R;

public class DashboardArea5aItemBindingImpl extends DashboardArea5aItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered, so the header view is found by id like any other
        // view and bound below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.area_header, 1);
        sViewsWithIds.put(R.id.area_content, 2);
        sViewsWithIds.put(R.id.page_indicator, 3);
    }

    public DashboardArea5aItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the highest slot (3) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DashboardArea5aItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the header view is absent, areaHeader ends up null even though the field is marked
        // non-null.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (bindings[1] != null) ? com.mk.module.dashboard.databinding.DashboardAreaSectionHeaderBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the root tag used during mapping; setRootTag then attaches this binding to the
        // root.
        this.consView.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so only the pending state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set means pending until the constructor's invalidateAll and the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
