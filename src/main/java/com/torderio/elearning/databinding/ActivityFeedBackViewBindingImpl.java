/*
 * Binds the feedback layout, whose root includes a separate action bar layout, so each step of the
 * rebind cycle is also forwarded to that included binding. The public constructor maps the view
 * tree into a four-slot array: slot 1 holds the include and slots 2 and 3 hold the tab layout and
 * the pager. The private constructor registers the include as a child before the first
 * invalidateAll. This binding counts as pending when either its own flags or the action bar's are
 * set, and executeBindings runs the action bar's pending bindings after clearing its own.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ActivityFeedBackViewBindingImpl extends ActivityFeedBackViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the root layout. The include named course_action_bar_view is placed in slot 1
        // and uses that layout, so mapBindings puts a binding object, not a view, in bindings[1].
        sIncludes.setIncludes(0, new String[] {"course_action_bar_view"}, new int[] {1}, new int[] {R.layout.course_action_bar_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_tab_layout, 2);
        sViewsWithIds.put(R.id.feedback_view_pager, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityFeedBackViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityFeedBackViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves dirty bit 0 for local field 0, which is why
        // invalidateAll uses bit 1 in this class.
        super(bindingComponent, root, 1
                , (CourseActionBarViewBinding) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        // Makes the action bar binding a child of this one, so rebind requests from it go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1, the everything-dirty bit; bit 0 stays free for the local field
            // that onFieldChange marks.
            mDirtyFlags = 2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized (this) {
                // Only id 0 passes the range check: it sets bit 0, value 1, and returns true so a
                // rebind is requested. Any other id leaves the flags unchanged and returns false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
}
