/*
 * Finds the six views of activity_wechat_binding once during construction, passes them to the
 * abstract parent, then keeps only a dirty flag for ViewDataBinding to consult. The layout has no
 * variables, so setVariable stores nothing and a rebind only clears mDirtyFlags. Nothing is
 * observed, which is why onFieldChange never reports a change.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_wechat_binding (root tagged layout/activity_wechat_binding_0); views are found by id, included layouts bound in place.
 */
public class ActivityWechatBindingBindingImpl extends ActivityWechatBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, which is why
        // mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_avatar, 1);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_back, 2);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.btn_binding, 3);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_nick_name, 4);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.et_password, 5);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.et_seller_id, 6);
    }

    public ActivityWechatBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array; with sIncludes null, no
        // included layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWechatBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is tracked, matching onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be fetched back from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track one by one.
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
        // Ignores every variable and reports true whatever the id.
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
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1 and the next executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
