/*
 * Binds the main screen's layout: a ConstraintLayout root that holds one included action bar plus
 * a status view, a view pager, a tab widget and a divider. The public constructor has mapBindings
 * walk the inflated tree into a six-slot array using the static tables. The private constructor
 * then casts each slot into the base-class fields. One long of dirty bits is shared under the
 * object lock: a change in the action bar sets a bit, and executeBindings clears the bits and
 * forwards the pass to the action bar's binding.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 is the included action bar, and 2 to 5 are the
        // views found by id below. setIncludes(0, ...) places the include inside the root at slot
        // 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_action_bar"},
            new int[] {1},
            new int[] {LayoutResourceIds.include_action_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.status_view, 2);
        sViewsWithIds.put(ViewIds.main_view_pager, 3);
        sViewsWithIds.put(ViewIds.tabs, 4);
        sViewsWithIds.put(ViewIds.main_divider, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 must equal the slot count of both static tables, because mapBindings stores the
        // view or included binding for slot i in bindings[i].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, one for the included action bar, which
        // matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (IncludeActionBarBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (com.torderio.elearning.ui.widget.MartianTabWidget) bindings[4]
            , (android.view.View) bindings[5]
            , (com.torderio.elearning.ui.widget.MainViewPager) bindings[3]
            );
        // Makes this binding the container of the action bar's binding, so a rebind the action bar
        // requests goes through this binding.
        setContainedBinding(this.actionBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag, so a later lookup on the same root finds it.
        setRootTag(root);
        // Must stay last: it uses actionBar, which the super constructor sets, and it schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, above the action bar's field bit 0x1. Plain
                // assignment replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, because executeBindings only forwards to it.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held: any id and value are ignored and true is returned.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((IncludeActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(IncludeActionBarBinding object, int fieldId) {
        switch (fieldId) {
            // _all means every property changed. Returning true lets the base class request a
            // rebind.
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
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before forwarding, so a change that arrives during the pass
            // sets a new bit rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
