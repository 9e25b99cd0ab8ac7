/*
 * Builds the popup binding from an inflated root. mapBindings fills an array from the static id
 * table, and the private constructor casts slots 1 to 7 into the parent's view fields. It then
 * tags the root and requests a rebind. The lock-guarded mDirtyFlags is the only state:
 * invalidateAll sets it to 1, hasPendingBindings tests it and executeBindings clears it, while
 * setVariable and onFieldChange accept nothing.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LanguagePopupViewBindingImpl extends LanguagePopupViewBinding {

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 1 before
     * construction ends.
     */
    private long mDirtyFlags = -1;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids take slots 1 to 7 in table order, and slot 0 is reserved for the root. The casts
        // below read these same slot numbers.
        sViewsWithIds.put(com.torderio.elearning.R.id.cancel_button, 1);
        sViewsWithIds.put(com.torderio.elearning.R.id.first_divider, 2);
        sViewsWithIds.put(com.torderio.elearning.R.id.first_language, 3);
        sViewsWithIds.put(com.torderio.elearning.R.id.fourth_language, 4);
        sViewsWithIds.put(com.torderio.elearning.R.id.second_divider, 5);
        sViewsWithIds.put(com.torderio.elearning.R.id.second_language, 6);
        sViewsWithIds.put(com.torderio.elearning.R.id.third_language, 7);
    }

    public LanguagePopupViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover the root and seven ids. The null argument means the layout has no included
        // layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LanguagePopupViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (View) bindings[2],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (View) bindings[5],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]);
        // Stores this binding on the root under the data-binding tag key.
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return false;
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
}
