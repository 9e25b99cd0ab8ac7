/*
 * Connects an inflated fragment_home tree to its binding. mapBindings fills a six-slot array, and
 * the private constructor casts four slots to views. It turns slot 4 into a nested
 * FragmentHomeListBinding and keeps the FrameLayout root. After clearing the root's layout tag and
 * registering itself, the binding schedules a rebind that only clears its own dirty flag.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.china.ecollege.R;

/** No variables: this binding only looks up the views of fragment_home by id. */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root sits in slot 0; action_bar, img_avatar, right_icon, fragment_home_list and
        // adsorption_view take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.right_icon, 3);
        sViewsWithIds.put(R.id.fragment_home_list, 4);
        sViewsWithIds.put(R.id.adsorption_view, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is wrapped through FragmentHomeListBinding.bind and left null if no
        // fragment_home_list view was mapped. The other slots are cast straight to their view
        // types in constructor parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (bindings[4] != null) ? com.hp.torderio.databinding.FragmentHomeListBinding.bind((View) bindings[4]) : null
            , (android.widget.ImageView) bindings[5]
            );
        // The root is cast to FrameLayout, so another root type makes construction fail.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads only this binding's flag; the nested fragmentHomeList binding keeps its own state.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty flag is reset; no view property is set here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
