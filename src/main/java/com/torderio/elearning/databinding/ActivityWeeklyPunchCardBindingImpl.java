/*
 * Binds a layout whose relative-layout root holds an included action bar and fourteen views with
 * ids. Construction maps the view tree into a 16-slot array, casts the slots into the base fields,
 * registers the action bar as a contained binding and requests a first bind. With no variables or
 * expressions, rebinding only forwards to the action bar. dirtyFlags bit 0x1 records a
 * whole-object change from the action bar, bit 0x2 records a full invalidation, and
 * executeBindings clears both first.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.torderio.elearning.BR;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityWeeklyPunchCardBindingImpl extends ActivityWeeklyPunchCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the root, 1 the action bar, and 2 to 15 the views with ids. The include
        // hangs off slot 0, so the action bar is a direct child of the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"course_action_bar_view"},
            new int[] {1},
            new int[] {LayoutResourceIds.course_action_bar_view});
        // Slot numbers follow neither field nor id order, and the constructor casts by them: e.g.
        // the button is slot 15, linearLayoutTop slot 3 and linearLayoutBottom slot 12, so editing
        // this table means editing the casts too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.punchCardViewSecond, 2);
        sViewsWithIds.put(ViewIds.punchCardTopLayout, 3);
        sViewsWithIds.put(ViewIds.punchCardTextFirst, 4);
        sViewsWithIds.put(ViewIds.punchCardTabLayout, 5);
        sViewsWithIds.put(ViewIds.punchCardImageLeft, 6);
        sViewsWithIds.put(ViewIds.punchCardViewFirst, 7);
        sViewsWithIds.put(ViewIds.punchCardViewPager, 8);
        sViewsWithIds.put(ViewIds.punchCardTagView, 9);
        sViewsWithIds.put(ViewIds.punchCardViewThird, 10);
        sViewsWithIds.put(ViewIds.punchCardRecyclerView, 11);
        sViewsWithIds.put(ViewIds.punchCardBottomLayout, 12);
        sViewsWithIds.put(ViewIds.punchCardImageRight, 13);
        sViewsWithIds.put(ViewIds.punchCardTextSecond, 14);
        sViewsWithIds.put(ViewIds.punchCardButton, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // runtime fields
    private long dirtyFlags = -1;

    /**
     * Maps the tree once, sized 16 to match sIncludes, then delegates to the private constructor.
     */
    public ActivityWeeklyPunchCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWeeklyPunchCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 for the action bar, which is observed as local field 0.
        super(bindingComponent, root, 1
            , (com.torderio.elearning.databinding.CourseActionBarViewBinding) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.torderio.elearning.ui.widget.MyTagView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Makes the action bar report changes back through onFieldChange.
        setContainedBinding(this.actionBar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first frame binds the action bar.
        invalidateAll();
    }

    /**
     * Discards any action bar bit in favour of 0x2, cascades the invalidation, then schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    /**
     * True when either this binding or the action bar still has work; the lock covers only the
     * flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist: any id is accepted, the value ignored and true returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Passes the same owner to the action bar so both observe one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((com.torderio.elearning.databinding.CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks dirty only on BR._all; a single-property change returns false and leaves the flags
     * untouched.
     */
    private boolean onActionBarChanged(com.torderio.elearning.databinding.CourseActionBarViewBinding ActionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before the work so a change during the pass is not lost, then runs the
     * action bar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(actionBar);
    }
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
