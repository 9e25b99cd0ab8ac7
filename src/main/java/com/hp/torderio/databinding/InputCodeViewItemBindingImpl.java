/*
 * Locates the code overlay's nine id-bearing views in the inflated layout and hands them, in slot
 * order, to the abstract binding. There are no variables or observed fields, so a rebind does
 * nothing beyond clearing the dirty flags.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds input_code_view_item (root tagged layout/input_code_view_item_0); views are found by id, included layouts bound in place.
 */
public class InputCodeViewItemBindingImpl extends InputCodeViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot from 1 to 9, and the constructor casts slot by slot. For
        // example, code_input in slot 9 becomes the VerificationCodeView codeInput, and
        // code_layout in slot 1 becomes the LinearLayout codeLayout, so renumbering an entry
        // without changing the matching cast breaks construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.code_layout, 1);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_back, 2);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_code_resend, 3);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_code_not_received, 4);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_code_phone, 5);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_code_seconds, 6);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_code_seconds_label, 7);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_code_check_phone, 8);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.code_input, 9);
    }

    public InputCodeViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 10 covers the root in slot 0 plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private InputCodeViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.hp.torderio.widget.VerificationCodeView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, and after every invalidateAll, until executeBindings runs; reading
     * under the lock makes a write from another thread visible.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Reports every variable id as accepted while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No fields are observed (the local field count is 0), so no change ever asks for a rebind.
     */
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
