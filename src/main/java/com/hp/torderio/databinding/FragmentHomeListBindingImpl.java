/*
 * Connects an inflated fragment_home_list tree to its binding. mapBindings fills two slots, and
 * both go to the parent: the root as refreshContent and slot 1 as list. The constructor then
 * clears the root's layout tag, registers itself on the root and schedules a rebind that only
 * resets the dirty flag.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.china.ecollege.R;

/** No variables: this binding only looks up the views of fragment_home_list by id. */
public class FragmentHomeListBindingImpl extends FragmentHomeListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only list needs an id entry; the root is always slot 0.
        sViewsWithIds.put(R.id.list, 1);
    }

    public FragmentHomeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root plus list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHomeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is cast to MaterialRefreshLayout, so the layout's root must be of that
        // type.
        super(bindingComponent, root, 0
            , (com.mk.widget.refresh.MaterialRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // refreshContent is the root here, so this clears the root's layout tag after mapping.
        this.refreshContent.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
