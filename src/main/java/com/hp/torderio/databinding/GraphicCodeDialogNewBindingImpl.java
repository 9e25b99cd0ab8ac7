/*
 * Finds the captcha dialog's five id-bearing views in the inflated layout and hands them to the
 * abstract binding. There are no variables or observed fields, so a rebind only clears the dirty
 * flags.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds graphic_code_dialog_new (root tagged layout/graphic_code_dialog_new_0); views are found by id, included layouts bound in place.
 */
public class GraphicCodeDialogNewBindingImpl extends GraphicCodeDialogNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 5, and the private constructor's casts rely on exactly this order; for
        // example, img_code sits in slot 2 and is cast to ImageView for imgCode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_close, 1);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_code, 2);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_refresh, 3);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_confirm, 4);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.verification_view, 5);
    }

    public GraphicCodeDialogNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the highest slot, 5, plus one; sIncludes is null, so no slot is filled by
        // an included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GraphicCodeDialogNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.hp.torderio.widget.VerificationCodeView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // The root's plain layout tag has just been cleared; the root view now keeps this binding,
        // so the binding can be looked up from the view.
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

    /**
     * Stays all ones until the constructor's invalidateAll writes 1, and only executeBindings
     * brings it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
