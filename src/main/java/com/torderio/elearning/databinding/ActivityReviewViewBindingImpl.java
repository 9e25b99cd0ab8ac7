/*
 * Binds a review screen layout whose LinearLayout root includes a course action bar binding and
 * holds a pull-to-refresh recycler view and a button. The static tables tell mapBindings where
 * each view goes in a four-slot array, and the constructor hands those slots to the superclass.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the
 * included action bar binding. The layout has no variables of its own, so a rebind only refreshes
 * the include.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityReviewViewBindingImpl extends ActivityReviewViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is the include declared under the root, and 2 and 3 are the
        // views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"course_action_bar_view"},
            new int[] {1},
            new int[] {LayoutResourceIds.courseActionBarView});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.reviewRecyclerView, 2);
        sViewsWithIds.put(ViewIds.actionButton, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReviewViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityReviewViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included action bar, under local field id 0; the switch
        // in onFieldChange relies on that numbering.
        super(bindingComponent, root, 1
            , (com.torderio.elearning.databinding.CourseActionBarViewBinding) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[2]
            );
        // Registers the include as a child, so its changes reach onFieldChange and its rebinding
        // follows this one.
        setContainedBinding(this.courseActionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then setting the root tag ties the view tree to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the whole-layout flag, then invalidates the include
                // before scheduling a rebind.
                mDirtyFlags = 0x2L;
        }
        courseActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (courseActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        courseActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCourseActionBar((com.torderio.elearning.databinding.CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourseActionBar(com.torderio.elearning.databinding.CourseActionBarViewBinding CourseActionBar, int fieldId) {
        // Only a change whose fieldId equals DefaultResourceIds.zeroValue sets flag 0 (0x1); any
        // other field id returns false and schedules nothing.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include executes, so a change reported during that pass
            // sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(courseActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseActionBar
        flag 1 (0x2L): null
        flag mapping end*/
}
