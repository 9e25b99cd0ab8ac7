/*
 * Binds a layout with a ConstraintLayout root and one id-bearing BaseVideoView. mapBindings fills
 * a two-slot array: slot 0 is the root and slot 1 is the video view. There are no includes and no
 * tracked fields, so the dirty flags only hold the full-invalidation bit, which executeBindings
 * clears.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.torderio.elearning.ViewIds;

public class ActivityBaseFullVideoViewBindingImpl extends ActivityBaseFullVideoViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because this layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.videoView, 1);
    }

    /**
     * Only bit 0x1 is used, by invalidateAll; -1 keeps work pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityBaseFullVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private ActivityBaseFullVideoViewBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (BaseVideoView) bindings[1]);

        // The root is kept privately because the base class exposes only the video view; its
        // mapBindings tag is cleared next.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single full-invalidation bit, then schedules a pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so executing only resets the flags, and hasPendingBindings
        // then returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
