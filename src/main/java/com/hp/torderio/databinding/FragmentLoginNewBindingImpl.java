/*
 * Connects an inflated fragment_login_new tree to its binding. mapBindings fills a twenty-slot
 * array with the root in slot 0 and nineteen id-mapped views after it. The private constructor
 * casts slots 1 to 19 into the parent's fields in order, wrapping slot 4 in a new
 * InputCodeViewItemBindingImpl. It then clears the root's layout tag, registers itself on the root
 * and schedules a rebind that only resets the dirty flag.
 */
package com.hp.torderio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_login_new (root tagged layout/fragment_login_new_0); views are found by id, included layouts bound in place.
 */
public class FragmentLoginNewBindingImpl extends FragmentLoginNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets the slot its field takes in the parent constructor: btn_code is 1 and
        // btnCode is the first view argument, up to tv_account_label at 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.btn_code, 1);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.btn_login, 2);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.btn_reset_pwd, 3);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.include_code, 4);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.et_password, 5);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.et_account, 6);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_arrow, 7);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_check, 8);
        // This id and rlLoginWeChat at slot 15 are camelCase in R.id, unlike the others, and must
        // be referenced by that exact name.
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.imgClose, 9);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.img_see_pwd, 10);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.line_account, 11);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.ll_password, 12);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.line_password, 13);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_password_label, 14);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.rlLoginWeChat, 15);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_privacy_policy, 16);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_user_agreement, 17);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_user_agreements, 18);
        sViewsWithIds.put(com.torderio.china.ecollege.R.id.tv_account_label, 19);
    }

    public FragmentLoginNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus nineteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentLoginNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table's slot order, so adding or moving an id needs a matching
        // change here and in the parent constructor. Slot 4 goes into a new
        // InputCodeViewItemBindingImpl with no null check, unlike the null-checked nested binding
        // in FragmentHomeBindingImpl.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new InputCodeViewItemBindingImpl(bindingComponent, (View) bindings[4])
            , (com.torderio.elearning.ui.widget.CleanableEditText) bindings[5]
            , (com.torderio.elearning.ui.widget.CleanableEditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so a lookup of the root's binding returns it.
        setRootTag(root);
        // Lowers the all-ones initial flags to 0x1 and schedules the first rebind.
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
            // Reads only this binding's flag; includeCode keeps its own.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered with a field count of 0, so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view property is set and includeCode is not executed from
            // here.
            mDirtyFlags = 0;
        }
    }

    /**
     * The field initializer runs before the constructor body, so invalidateAll replaces this value
     * during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
