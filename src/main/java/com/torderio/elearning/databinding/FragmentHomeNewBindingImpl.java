/*
 * Binds the home screen layout to FragmentHomeNewBinding by walking the inflated view tree once
 * and filling a ten-slot array. The constructor casts each slot to a typed field. One included
 * column layout is registered as a contained binding and as local field 0. Because of that,
 * pending checks, invalidation, the lifecycle owner and execution all pass down to it. A single
 * dirty long, read and written under the instance lock, records whether a rebind is pending. No
 * variables are bound, so executing only clears those bits and then runs the column binding.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout;
import com.teltator.banner.ConvenientBanner;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;

public class FragmentHomeNewBindingImpl extends FragmentHomeNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, 0 to 9, matching the count given to mapBindings; setIncludes(1, ...) puts the
        // include under the header in slot 1 and gives its binding slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"include_home_column"},
            new int[] {3},
            new int[] {LayoutResourceIds.include_home_column});
        // Maps each view id to its slot in the bindings array; slots 0, 1 and 3 have no entry
        // because they are the root, the header and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.search_layout, 2);
        sViewsWithIds.put(ViewIds.refresh_layout, 4);
        sViewsWithIds.put(ViewIds.content_frame, 5);
        sViewsWithIds.put(ViewIds.viewPager, 6);
        sViewsWithIds.put(ViewIds.banner, 7);
        sViewsWithIds.put(ViewIds.divider, 8);
        sViewsWithIds.put(ViewIds.tab_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentHomeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root with the two static tables and returns the ten-slot array that
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentHomeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, reserving field 0 for the included column binding that
        // onFieldChange watches; the slots are reordered to fit the superclass parameters, for
        // example slot 7 goes first as the banner.
        super(bindingComponent, root, 1
            , (ConvenientBanner) bindings[7]
            , (PtrClassicFrameLayout) bindings[4]
            , (LinearLayout) bindings[1]
            // the search bar is a plain view binding, bound only when present
            , bindings[2] != null ? LayoutHomeSearchBinding.bind((View) bindings[2]) : null
            , (SlidingTabLayout) bindings[9]
            , (FrameLayout) bindings[5]
            , (ViewPager) bindings[6]
            , (IncludeHomeColumnBinding) bindings[3]
            , (View) bindings[8]
        );
        // The header LinearLayout in slot 1, parent of the include, has no entry in sViewsWithIds;
        // once passed up, its tag is set to null like the root's.
        this.headerLayout.setTag(null);;
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);;
        // Makes columnLayout a child of this binding, so its rebinds run under this parent.
        setContainedBinding(this.columnLayout);
        setRootTag(root);
        // The dirty field starts with all bits set; this call narrows it to 2 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, the child outside it; either being dirty makes the
        // result true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (columnLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 sits above the field bit 0x1 and stands for a full rebind; assignment
                // drops any bits already set.
                mDirtyFlags = 2;
        }
        // The child is invalidated as well, so a full rebind also redraws the column.
        columnLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the column binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0: 
                return onChangeIncludeBinding((com.torderio.elearning.databinding.IncludeHomeColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBinding(com.torderio.elearning.databinding.IncludeHomeColumnBinding ViewModel, int fieldId) {
        // Only a fieldId equal to DefaultResourceIds.zeroValue marks this binding dirty, by OR-ing
        // in 0x1 and returning true; for example, 0 becomes 1. Other ids return false and leave
        // the bits alone.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the column binding on the same lifecycle owner as this one.
        columnLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declares no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Bits are cleared before the child runs, so a change arriving during the child's
                // bind sets a fresh bit and is not lost.
                mDirtyFlags = 0;
        }
        executeBindingsOn(columnLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
