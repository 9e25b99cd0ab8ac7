/*
 * Connects an inflated fragment_one_key_login tree to its binding. mapBindings fills five slots.
 * The private constructor casts slots 1, 3 and 4 to views and wraps slot 2 in a new
 * IncludeOneKeyLoginBindingImpl. It then clears the root's layout tag, registers itself on the
 * root and schedules a rebind that only resets the dirty flag.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_one_key_login (root tagged layout/fragment_one_key_login_0); views are found by id, included layouts bound in place.
 */
public class FragmentOneKeyLoginBindingImpl extends FragmentOneKeyLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root in slot 0; img_check, include_login, rlLoginWeChat and tv_subtitle take slots 1 to
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_check, 1);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.include_login, 2);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.rlLoginWeChat, 3);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_subtitle, 4);
    }

    public FragmentOneKeyLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentOneKeyLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes a new IncludeOneKeyLoginBindingImpl, passed without a null check. The
        // other slots are cast to the types the parent constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , new IncludeOneKeyLoginBindingImpl(bindingComponent, (View) bindings[2])
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookups of the root's binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks only this binding's flag, not the nested includeLogin binding.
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
            // Only the dirty flag is cleared; nothing is set on the views.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
