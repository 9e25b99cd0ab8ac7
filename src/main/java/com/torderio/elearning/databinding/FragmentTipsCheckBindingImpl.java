/*
 * Binds the tips-check fragment layout. An eight-slot array is mapped from the view tree, with
 * slots 1 to 7 found by view id and cast into the parent fields, and slot 0 kept locally as the
 * root. The layout has no includes or variables, so the dirty mask uses one bit, 0x1, which
 * invalidateAll sets and executeBindings clears without binding anything else.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;

public class FragmentTipsCheckBindingImpl extends FragmentTipsCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recyclerView, 1);
        sViewsWithIds.put(ViewIds.containerLayout, 2);
        sViewsWithIds.put(ViewIds.subtitleText, 3);
        sViewsWithIds.put(ViewIds.footerText, 4);
        sViewsWithIds.put(ViewIds.contentText, 5);
        // The tipsTitleText id fills slot 6, which the constructor passes as titleText.
        sViewsWithIds.put(ViewIds.tipsTitleText, 6);
        sViewsWithIds.put(ViewIds.actionText, 7);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentTipsCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is slot 0 for the root plus the seven id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentTipsCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields there is nothing for onFieldChange to route, so it always returns
        // false. Slots are passed 7, 5, 2, 1, 3, 6, 4 to follow the parent's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the initial bind pass, so hasPendingBindings reports true until executeBindings
        // runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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

}
