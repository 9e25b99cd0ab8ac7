/*
 * Builds the concrete binding for dashboard_community_area_item. Unlike the clock item, this
 * layout's root is the ConstraintLayout: bindings[0] becomes conView and no separate root field is
 * kept. A dirty flag guarded by the object's lock records a pending rebind. invalidateAll sets it
 * and executeBindings clears it without touching any view.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** No variables: this binding only looks up the views of dashboard_community_area_item by id. */
public class DashboardCommunityAreaItemBindingImpl extends DashboardCommunityAreaItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the four image views need entries here. The root always takes slot 0, so the
     * ConstraintLayout needs none.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.img_lock, 2);
        sViewsWithIds.put(R.id.img_lock_icon, 3);
        sViewsWithIds.put(R.id.tv_show_btn, 4);
    }

    public DashboardCommunityAreaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are requested, the root at 0 and the four image views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DashboardCommunityAreaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout, so the layout's root must be one.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // conView is the root here, so clearing its tag readies the root for setRootTag.
        this.conView.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending right away, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Accepts every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 leaves nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no data to apply, only the dirty bit is cleared.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at first. The constructor's invalidateAll sets it to 1 right after.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
