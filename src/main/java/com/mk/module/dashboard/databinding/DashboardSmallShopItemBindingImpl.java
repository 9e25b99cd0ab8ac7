/*
 * Builds the small-shop item binding by scanning the layout once into a five-slot array. Slot 0
 * holds the FrameLayout root and slots 1 to 4 hold the views whose ids are listed, and the
 * constructor hands slots 1 to 4 to the base class fields. It binds no variables, so its only
 * state is a dirty-flag word under the instance lock, which invalidateAll sets to 1 and
 * executeBindings clears.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mk.module.dashboard.R;

public class DashboardSmallShopItemBindingImpl extends DashboardSmallShopItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are array slots, not counts. For example, the view with id iv_small_shop
        // lands in bindings[3] and is cast to ImageView as the third base argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_one_small_shop, 1);
        sViewsWithIds.put(R.id.ll_small_shop, 2);
        sViewsWithIds.put(R.id.iv_small_shop, 3);
        sViewsWithIds.put(R.id.iv_my_coach, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DashboardSmallShopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DashboardSmallShopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag once mapBindings has read it, and setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and ignored because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a field count of 0, no change is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set means pending until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
