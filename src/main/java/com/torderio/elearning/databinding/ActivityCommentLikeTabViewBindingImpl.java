/*
 * Binds the tabbed layout by mapping a seven-slot view tree onto the base fields. mapBindings uses
 * sViewsWithIds alone, because there are no includes. Slot 0 is the FrameLayout root, and slots 1
 * to 6 are the id-bearing views. No fields are observed, so the dirty flags only carry the
 * full-invalidation bit that executeBindings clears.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.hp.torderio.widget.NoScrollViewPager;
import com.torderio.elearning.ViewIds;

public class ActivityCommentLikeTabViewBindingImpl extends ActivityCommentLikeTabViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are what the private constructor casts from: the view with id
        // ViewIds.backImage gets slot 2, which becomes leftIcon.
        sViewsWithIds.put(ViewIds.tabContainer, 1);
        sViewsWithIds.put(ViewIds.backImage, 2);
        sViewsWithIds.put(ViewIds.tabLayout, 3);
        sViewsWithIds.put(ViewIds.rightIcon, 4);
        sViewsWithIds.put(ViewIds.viewPager, 5);
        sViewsWithIds.put(ViewIds.contentFrame, 6);
    }

    /**
     * Only bit 0x1 is used; -1 keeps work pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityCommentLikeTabViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final FrameLayout rootLayout;

    private ActivityCommentLikeTabViewBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Local field count 0, matching onFieldChange, which always returns false. The casts
        // follow the base parameter order: slot 2 becomes leftIcon and slot 4 becomes rightIcon.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (FrameLayout) bindings[6]
                , (TabLayout) bindings[3]
                , (NoScrollViewPager) bindings[5]);

        // The root is held privately because the base class exposes no root field; its mapBindings
        // tag is cleared next.
        this.rootLayout = (FrameLayout) bindings[0];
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
            // Sets the one invalidation bit before scheduling, so the pass sees pending work.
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
        // There are no expressions to apply, so a pass only resets the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and keeps no value.
        return true;
    }
}
