/*
 * Builds the answer-screen binding from an inflated view tree and keeps its dirty-flag
 * bookkeeping. The public constructor has mapBindings fill a three-slot array (root, included
 * action bar, recycler), and the private one casts those slots into the base fields and schedules
 * the first pass. Pending work lives in dirtyFlags under this object's lock. executeBindings
 * clears it and forwards the pass to the included action bar, the only work it does.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class ActivityAnswerViewBindingImpl extends ActivityAnswerViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, contains one include, course_action_bar_view, whose binding is placed
        // in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"course_action_bar_view"},
                new int[]{1},
                new int[]{LayoutResourceIds.course_action_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.recyclerView, 2);
    }

    /**
     * Bit 0x1 marks an action-bar change and bit 0x2 a full invalidation; -1 sets every bit, so
     * work reads as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityAnswerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAnswerViewBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 1 matches the single id, 0, that onFieldChange handles.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CourseActionBarViewBinding) bindings[1]
                , (PullLoadMoreRecyclerView) bindings[2]);

        // Clears the tag that mapBindings read from the root layout, then makes this binding the
        // container of the included action bar.
        this.rootLayout.setTag(null);
        setContainedBinding(this.actionBar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included action bar also counts as pending here.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, then invalidates the included binding as well, so both are
            // rebuilt in the pass that requestRebind schedules.
            dirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onActionBarChanged(
                        (CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onActionBarChanged(CourseActionBarViewBinding ActionBar, int fieldId) {
        // Only this fieldId is recorded: flags 0x0 become 0x1, and true tells the caller a rebind
        // is needed; any other fieldId returns false and changes nothing.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the included binding runs, so a change reported during that
            // run sets a fresh bit rather than being lost.
            dirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores no value.
        return true;
    }
}
