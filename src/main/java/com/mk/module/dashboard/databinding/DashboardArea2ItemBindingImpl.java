/*
 * Wires a mapped view tree and three included child bindings (one course banner item and two
 * community area items) into a DashboardArea2ItemBinding, and keeps the parent in step with those
 * children. The constructor maps the inflated views into an index-addressed array and passes the
 * slots to the superclass. It then registers each include as a contained binding and invalidates
 * everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * the call on to viewFirst, viewSecond and viewThird in that order. A whole-object change reported
 * by a child sets that child's bit in mDirtyFlags, and executeBindings clears the bits before
 * rebinding the children.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.BR;
import com.mk.module.dashboard.R;

public class DashboardArea2ItemBindingImpl extends DashboardArea2ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the three includes sit under slot 1 and land in slots 3, 4 and 5. The
        // name, slot and layout arrays line up by position, so slot 3 is the course banner and
        // slots 4 and 5 are community area items.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"dashboard_course_banner_item", "dashboard_community_area_item", "dashboard_community_area_item"},
            new int[] {3, 4, 5},
            new int[] {R.layout.dashboard_course_banner_item, R.layout.dashboard_community_area_item, R.layout.dashboard_community_area_item});
        sViewsWithIds = new SparseIntArray();
        // The header is found by id and kept as a plain view in slot 2. The constructor wraps it
        // with DashboardAreaSectionHeaderBinding.bind rather than tracking it as an include.
        sViewsWithIds.put(R.id.area_header, 2);
    }

    public DashboardArea2ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-element array from root: slot 0 is the root consViews, slot 1 is
        // areaContent, slot 2 is the header view, and slots 3 to 5 are the child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DashboardArea2ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per child, matching localFieldId 0 to
        // 2 in onFieldChange. The header argument is null when no view was mapped into slot 2.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[2] != null) ? com.mk.module.dashboard.databinding.DashboardAreaSectionHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.mk.module.dashboard.databinding.DashboardCourseBannerItemBinding) bindings[3]
            , (com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) bindings[4]
            , (com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) bindings[5]
            );
        this.areaContent.setTag(null);
        this.consViews.setTag(null);
        // Linking each child as contained lets this binding drive its rebinding and include it in
        // pending checks.
        setContainedBinding(this.viewFirst);
        setContainedBinding(this.viewSecond);
        setContainedBinding(this.viewThird);
        setRootTag(root);
        // Called last, after every field and the root tag are set, so the first pass covers the
        // parent and all three children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 (0x8), which no child owns, is set. Any nonzero value makes
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        viewFirst.invalidateAll();
        viewSecond.invalidateAll();
        viewThird.invalidateAll();
        // Runs after the children are invalidated, so one scheduled pass picks up all of them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, then each child in turn. A clean parent with
        // one dirty child still reports pending work.
        synchronized(this) {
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
        // The same owner is handed to each include, so the children observe with the parent's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        viewFirst.setLifecycleOwner(lifecycleOwner);
        viewSecond.setLifecycleOwner(lifecycleOwner);
        viewThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids are not in field order: 0 is viewThird (bit 0x1), 1 is viewFirst (0x2) and 2 is
        // viewSecond (0x4). Any other id returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewThird((com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) object, fieldId);
            case 1 :
                return onChangeViewFirst((com.mk.module.dashboard.databinding.DashboardCourseBannerItemBinding) object, fieldId);
            case 2 :
                return onChangeViewSecond((com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewThird(com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBinding ViewThird, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty and returns true. A change to
        // a single property returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewFirst(com.mk.module.dashboard.databinding.DashboardCourseBannerItemBinding ViewFirst, int fieldId) {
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
        // Flags are cleared under the lock before the children rebind, so a bit set by a change
        // during the child passes stays set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings in the order first, second, third.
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
