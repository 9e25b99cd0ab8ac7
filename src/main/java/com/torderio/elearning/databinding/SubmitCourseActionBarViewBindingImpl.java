/*
 * Implements a view-free binding with a single dirty flag. Construction and invalidateAll set the
 * flag and request a rebind, and executeBindings only clears it, because there is nothing to bind.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SubmitCourseActionBarViewBindingImpl extends SubmitCourseActionBarViewBinding {

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings then brings it
     * to 0.
     */
    private long mDirtyFlags = -1;

    public SubmitCourseActionBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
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
            // Returns true from construction until the first executeBindings run.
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
