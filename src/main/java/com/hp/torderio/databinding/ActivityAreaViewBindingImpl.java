/*
 * Maps the views of an inflated layout into ActivityAreaViewBinding's fields and runs an empty
 * binding pass. The constructor has mapBindings fill an 11-slot array from the root, using
 * sViewsWithIds to place each id in a slot, then casts the slots into the superclass constructor.
 * After that the dirty flag drives the cycle: invalidateAll marks work, requestRebind schedules
 * executeBindings, and executeBindings clears the flag because no expressions are bound.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderio.china.ecollege.R;

public class ActivityAreaViewBindingImpl extends ActivityAreaViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root; only the slot number ties each id
        // to its cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.con_area, 1);
        sViewsWithIds.put(com.mk.module.dashboard.R.id.img_logo, 2);
        sViewsWithIds.put(R.id.tv_area, 3);
        sViewsWithIds.put(R.id.cons_area, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.ln_check, 6);
        sViewsWithIds.put(com.mk.module.dashboard.R.id.img_check, 7);
        sViewsWithIds.put(R.id.tv_privacy, 8);
        sViewsWithIds.put(com.mk.module.dashboard.R.id.tv_privacy_policy, 9);
        sViewsWithIds.put(com.mk.live.R.id.page, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityAreaViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: slot 0 for the root plus slots 1 to 10 mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAreaViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example, slot 7 is passed third. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.hp.torderio.widget.SDAdaptiveTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then ties this binding to the root view,
        // and invalidateAll queues the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock on this, as hasPendingBindings and executeBindings also
                // lock before touching the flag; the field starts with all bits set and becomes 1
                // here.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
