/*
 * Binds the area4 item's view tree: a static id table assigns array slots to views, and the
 * constructor hands those slots to the superclass fields. There are no includes, variables or
 * observed fields. Dirty tracking is therefore a single bit, set by invalidateAll and cleared by
 * executeBindings, and no view is updated.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

public class DashboardArea4ItemBindingImpl extends DashboardArea4ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes are listed, so the header is found by its id like any other view and bound
        // in the constructor.
        sIncludes = null;
        // Slot 0 is left for the root, and the ten ids fill slots 1 to 10, giving the total of 11
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_header, 1);
        sViewsWithIds.put(R.id.area_content, 2);
        sViewsWithIds.put(R.id.left_slot, 3);
        sViewsWithIds.put(R.id.img_left, 4);
        sViewsWithIds.put(R.id.img_left_lock, 5);
        sViewsWithIds.put(R.id.img_left_lock_icon, 6);
        sViewsWithIds.put(R.id.right_slot, 7);
        sViewsWithIds.put(R.id.img_right, 8);
        sViewsWithIds.put(R.id.img_right_lock, 9);
        sViewsWithIds.put(R.id.img_right_lock_icon, 10);
    }

    public DashboardArea4ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DashboardArea4ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, so onFieldChange has nothing to
        // handle. Slot mapping: 2 is areaContent, 0 is the root consView, 3 and 7 are the left and
        // right slots, 4 to 6 and 8 to 10 are their images, and slot 1 is wrapped as the header or
        // passed as null when empty.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (bindings[1] != null) ? com.mk.module.dashboard.databinding.DashboardAreaSectionHeaderBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Only the root's tag is reset; setRootTag then records this binding on root.
        this.consView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no expressions are bound to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
