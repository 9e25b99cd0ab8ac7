/*
 * Fills FragmentMyBinding from an inflated layout: mapBindings walks the tree with the two tables
 * below and returns a seven-slot array, which the private constructor casts to typed fields. A
 * nested LinearLayout in slot 1 hosts the included top-info layout, whose binding takes slot 2.
 * That binding is a contained child and local field 0, so pending checks, invalidation, the
 * lifecycle owner and execution reach it too. No variables are bound, and executing only clears
 * the dirty bits and runs the child.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class FragmentMyBindingImpl extends FragmentMyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the include sits under slot 1 and takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"view_mine_top_info"},
            new int[] {2},
            new int[] {LayoutResourceIds.view_mine_top_info});
        // Ids fill slots 3 to 6; slots 0 to 2 are the root, the nested layout and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.thirdImage, 3);
        sViewsWithIds.put(ViewIds.firstImage, 4);
        sViewsWithIds.put(ViewIds.recyclerView, 5);
        sViewsWithIds.put(ViewIds.second_image, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout secondLayout;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes firstImage, 6 secondImage, 3 thirdImage, 5 recyclerView and 2 topInfo, in
        // the superclass parameter order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[5]
            , (ViewMineTopInfoBinding) bindings[2]
        );
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);;
        // secondLayout is held only here and not exposed by the superclass; its tag is set to null
        // like the root's.
        this.secondLayout = ((android.widget.LinearLayout) bindings[1]);
        this.secondLayout.setTag(null);;
        // Makes topInfo a child binding so its rebinds run under this one.
        setContainedBinding(this.topInfo);
        setRootTag(root);
        // The dirty field starts with all bits set; this narrows it to 2 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True if this binding's own bits are set, otherwise whatever topInfo reports.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, above the field bit 0x1, replacing the old value; topInfo is then
                // invalidated so it rebinds too.
                mDirtyFlags = 2;
        }
        topInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: 
                return onChangeIncludeBinding((com.torderio.elearning.databinding.ViewMineTopInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBinding(com.torderio.elearning.databinding.ViewMineTopInfoBinding ViewModel, int fieldId) {
        // Only fieldId DefaultResourceIds.zeroValue counts: it ORs in 0x1 and returns true, while
        // other ids return false.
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
        // topInfo follows the same lifecycle owner.
        topInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Bits are cleared before topInfo runs, so a change during that run keeps its new
                // bit.
                mDirtyFlags = 0;
        }
        executeBindingsOn(topInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
