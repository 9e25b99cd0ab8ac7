/*
 * Builds the binding for the area2 old item: six mapped slots, a header, and three included
 * community area items whose dirty state is tied to this binding's own. The private constructor
 * fills the superclass fields from the mapped array, links each include as a contained binding and
 * invalidates everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward the call to viewFirst, viewSecond and viewThird in that order. Each child's
 * whole-object change sets one bit in mDirtyFlags.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.BR;
import com.mk.module.dashboard.R;

public class DashboardArea2OldItemBindingImpl extends DashboardArea2OldItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds three includes of the same community area item layout, placed in slots 3, 4
        // and 5. The name, slot and layout arrays correspond by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"dashboard_community_area_item", "dashboard_community_area_item", "dashboard_community_area_item"},
            new int[] {3, 4, 5},
            new int[] {R.layout.dashboard_community_area_item, R.layout.dashboard_community_area_item, R.layout.dashboard_community_area_item});
        sViewsWithIds = new SparseIntArray();
        // area_header is kept as a view in slot 2 and wrapped with
        // DashboardAreaSectionHeaderBinding.bind in the constructor.
        sViewsWithIds.put(R.id.area_header, 2);
    }

    public DashboardArea2OldItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has six entries: 0 is the root consViews, 1 is areaContent, 2 is the
        // header view, and 3 to 5 are the child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DashboardArea2OldItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 is one per child and matches the localFieldId values 0 to 2.
        // If slot 2 is empty the header argument is null.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[2] != null) ? com.mk.module.dashboard.databinding.DashboardAreaSectionHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) bindings[3]
            , (com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) bindings[4]
            , (com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) bindings[5]
            );
        this.areaContent.setTag(null);
        this.consViews.setTag(null);
        // Contained children are rebound from this binding's executeBindings and counted in its
        // pending check.
        setContainedBinding(this.viewFirst);
        setContainedBinding(this.viewSecond);
        setContainedBinding(this.viewThird);
        setRootTag(root);
        // Runs after the fields and root tag are in place, so the first pass refreshes the parent
        // and all children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one bit not mapped to a child and marks a full refresh. The children
                // are invalidated separately just below.
                mDirtyFlags = 0x8L;
        }
        viewFirst.invalidateAll();
        viewSecond.invalidateAll();
        viewThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A dirty child counts as pending even when this binding's own flags are zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewFirst.hasPendingBindings()) {
            return true;
        }
        if (viewSecond.hasPendingBindings()) {
            return true;
        }
        if (viewThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so each include observes under the same lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        viewFirst.setLifecycleOwner(lifecycleOwner);
        viewSecond.setLifecycleOwner(lifecycleOwner);
        viewThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a BR._all change from viewFirst arrives as localFieldId 1 and sets 0x2. Id 0 is
        // viewThird (0x1) and id 2 is viewSecond (0x4). Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewThird((com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) object, fieldId);
            case 1 :
                return onChangeViewFirst((com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) object, fieldId);
            case 2 :
                return onChangeViewSecond((com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewThird(com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding ViewThird, int fieldId) {
        // Only BR._all counts as a change needing a rebind. Any other field id returns false and
        // leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewFirst(com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding ViewFirst, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewSecond(com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding ViewSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a bit set while they rebind is kept for the
            // following pass.
            mDirtyFlags = 0;
        }
        // Child bindings execute in the order first, second, third.
        executeBindingsOn(viewFirst);
        executeBindingsOn(viewSecond);
        executeBindingsOn(viewThird);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewThird
        flag 1 (0x2L): viewFirst
        flag 2 (0x4L): viewSecond
        flag 3 (0x8L): null
    flag mapping end*/
}
