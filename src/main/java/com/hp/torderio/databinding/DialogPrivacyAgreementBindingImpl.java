/*
 * Builds the binding for the dialog_privacy_agreement view tree. The public constructor has
 * mapBindings walk the inflated tree into a four-slot array. The private constructor then passes
 * the three TextViews to the parent, clears the root's layout tag, registers itself on the root
 * and marks itself dirty. The rebind that follows only resets mDirtyFlags, because the class holds
 * no variables and observes no fields.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds dialog_privacy_agreement (root tagged layout/dialog_privacy_agreement_0); views are found by id, included layouts bound in place.
 */
public class DialogPrivacyAgreementBindingImpl extends DialogPrivacyAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 always holds the root, so
        // tv_agree, tv_content and tv_reject take slots 1, 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_agree, 1);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_content, 2);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_reject, 3);
    }

    public DialogPrivacyAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is static, so it can run before this() to build the array. The size 4 is one
        // root slot plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogPrivacyAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so a later lookup of the view's binding returns
        // this object.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this lowers it to 0x1 and
        // schedules the first rebind.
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
        // Accepts any variable id and value without storing either, and reports true.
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
     * Java runs this initializer after super() returns and before the rest of the constructor, so
     * invalidateAll overwrites it during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
