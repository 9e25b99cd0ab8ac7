/*
 * Binds the report layout: a LinearLayout root with one included course action bar, a title text
 * and seven item texts. mapBindings fills a ten-slot array from the static tables, and the private
 * constructor passes the slots to the base class. The dirty bits, shared under the object lock,
 * are 0x1 for action bar changes and 0x2 for a full invalidation. executeBindings clears them and
 * forwards to the action bar binding.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 is the root, 1 the include, 2 the title, and 3 to 9 the report
        // items.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"course_action_bar_view"},
            new int[] {1},
            new int[] {LayoutResourceIds.course_action_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.report_title_text, 2);
        sViewsWithIds.put(ViewIds.report_item_1, 3);
        sViewsWithIds.put(ViewIds.report_item_2, 4);
        sViewsWithIds.put(ViewIds.report_item_3, 5);
        sViewsWithIds.put(ViewIds.report_item_4, 6);
        sViewsWithIds.put(ViewIds.report_item_5, 7);
        sViewsWithIds.put(ViewIds.report_item_6, 8);
        // report_item_0 takes the last slot, 9, after items 1 to 6 at slots 3 to 8.
        sViewsWithIds.put(ViewIds.report_item_0, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field for the include, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (CourseActionBarViewBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Makes this binding the container of the action bar's binding, so the action bar's rebind
        // requests go through this binding.
        setContainedBinding(this.courseActionBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag, so a later lookup on the same root finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, above field bit 0x1.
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
        // Pending work in the included action bar also counts as pending here.
        if (courseActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held: any id and value are ignored and true is returned.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCourseActionBarChanged((CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCourseActionBarChanged(CourseActionBarViewBinding object, int fieldId) {
        switch (fieldId) {
            // _all means every property of the include changed. Returning true makes the base
            // class request a rebind.
            case DefaultResourceIds._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's observed data follows the same lifecycle.
        courseActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared first, so changes made during the pass are kept as new bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(courseActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
