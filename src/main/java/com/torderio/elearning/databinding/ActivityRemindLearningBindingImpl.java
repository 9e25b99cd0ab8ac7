/*
 * Binds the learning reminder layout: a ConstraintLayout root with one included course action bar
 * and fourteen views found by id. mapBindings fills a sixteen-slot array from the static tables.
 * The private constructor casts each slot into the base class's fields in that class's argument
 * order. The dirty bits, shared under the object lock, are 0x1 for action bar changes and 0x2 for
 * a full invalidation. executeBindings clears them and forwards to the action bar binding, the
 * only binding work this layout has.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityRemindLearningBindingImpl extends ActivityRemindLearningBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are sixteen slots: 0 is the root, 1 the action bar include, and 2 to 15 the views
        // found by id. Adding a view means raising this count and the count passed to mapBindings,
        // and adding an id entry.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"course_action_bar_view"},
            new int[] {1},
            new int[] {LayoutResourceIds.course_action_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.remind_recycler_view, 2);
        sViewsWithIds.put(ViewIds.remind_tab_layout, 3);
        sViewsWithIds.put(ViewIds.remind_view_pager, 4);
        sViewsWithIds.put(ViewIds.remind_divider, 5);
        sViewsWithIds.put(ViewIds.remind_constraint_layout, 6);
        sViewsWithIds.put(ViewIds.remind_empty_text, 7);
        sViewsWithIds.put(ViewIds.remind_date_text, 8);
        sViewsWithIds.put(ViewIds.remind_subtitle_text, 9);
        sViewsWithIds.put(ViewIds.remind_time_text, 10);
        sViewsWithIds.put(ViewIds.remind_title_text, 11);
        sViewsWithIds.put(ViewIds.remind_content_layout, 12);
        sViewsWithIds.put(ViewIds.remind_icon_image, 13);
        sViewsWithIds.put(ViewIds.remind_count_text, 14);
        sViewsWithIds.put(ViewIds.remind_action_button, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public ActivityRemindLearningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRemindLearningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field for the include, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (CourseActionBarViewBinding) bindings[1]
            , (android.widget.Button) bindings[15]
            , (com.torderio.elearning.ui.widget.HRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[5]
            , (com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.torderio.elearning.ui.widget.MainViewPager) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // Makes this binding the container of the action bar's binding, so the action bar's rebind
        // requests go through this binding.
        setContainedBinding(this.courseActionBar);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Stores this binding as the root's tag, so a later lookup on the same root returns it.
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
        // Pending work in the included action bar counts as pending here.
        if (courseActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0, the action bar, is observed; any other id returns false, so no
                // rebind is requested.
                return onCourseActionBarChanged((CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCourseActionBarChanged(CourseActionBarViewBinding object, int fieldId) {
        switch (fieldId) {
            // Returning true for _all makes the base class request a rebind.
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
            // The bits are cleared before forwarding, so a change that arrives during the pass
            // sets a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(courseActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
