/*
 * Binds a settings screen whose ConstraintLayout root includes an action bar binding and carries
 * title and value text views for several rows plus a bottom view. mapBindings fills a
 * fourteen-slot array from the tables in the static block. The constructor passes the twelve views
 * with ids to the superclass and keeps the include in a private field. Invalidation, pending
 * checks, the lifecycle owner and execution are all passed on to that include, since the layout
 * has no variables or observed fields of its own.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 is the include under the root, and 2 to 13 are the
        // views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_action_bar"},
            new int[] {1},
            new int[] {LayoutResourceIds.includeActionBar});
        // These slot numbers must match the indexes the constructor reads. The superclass argument
        // order differs from slot order, so adding a view means updating both together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.firstRowTitle, 2);
        sViewsWithIds.put(ViewIds.firstRowValue, 3);
        sViewsWithIds.put(ViewIds.secondRowTitle, 4);
        sViewsWithIds.put(ViewIds.secondRowValue, 5);
        sViewsWithIds.put(ViewIds.thirdRowTitle, 6);
        sViewsWithIds.put(ViewIds.thirdRowValue, 7);
        sViewsWithIds.put(ViewIds.fourthRowText, 8);
        sViewsWithIds.put(ViewIds.fifthRowText, 9);
        sViewsWithIds.put(ViewIds.sixthRowTitle, 10);
        sViewsWithIds.put(ViewIds.sixthRowValue, 11);
        sViewsWithIds.put(ViewIds.seventhRowText, 12);
        sViewsWithIds.put(ViewIds.bottomView, 13);
    }
    // views
    @Nullable
    private final IncludeActionBarBinding actionBarBinding;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: unlike the other screens, the include is not observed, so its changes
        // never call onFieldChange.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The include at slot 1 is cast and stored here rather than handed to the superclass, so
        // only this class can reach it.
        this.actionBarBinding = (com.torderio.elearning.databinding.IncludeActionBarBinding) bindings[1];
        // Registering it still ties the include's rebinding and pending state to this binding.
        setContainedBinding(this.actionBarBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; invalidation also reaches the include before a rebind
                // is requested.
                mDirtyFlags = 0x1L;
        }
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding's flag is set or the include still has work.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered there is nothing to map, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the include's bindings run, so changes raised during that pass are
            // kept.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(actionBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
