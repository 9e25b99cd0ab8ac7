/*
 * Binds the six views of dashboard_course_banner_item and stores no data. mapBindings walks the
 * tree into a six-slot array, with the root ConstraintLayout at 0 and the five ids in
 * sViewsWithIds at 1 to 5. The private constructor passes those slots in that order to the base
 * constructor, clears and re-tags the root, and marks the binding dirty. mDirtyFlags is the only
 * state, set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** No variables: this binding only looks up the views of dashboard_course_banner_item by id. */
public class DashboardCourseBannerItemBindingImpl extends DashboardCourseBannerItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must line up with the casts at the super call; for example,
        // course_image_banner_pager at 2 is cast to the banner widget.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_img_bg, 1);
        sViewsWithIds.put(R.id.course_image_banner_pager, 2);
        sViewsWithIds.put(R.id.area0_lock_mask, 3);
        sViewsWithIds.put(R.id.img_lock_icon, 4);
        sViewsWithIds.put(R.id.tv_show_btn, 5);
    }

    public DashboardCourseBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DashboardCourseBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the root's plain tag once mapBindings has read it; setRootTag stores the binding
        // under a keyed tag instead.
        this.courseConsBanner.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so a new binding reports pending work until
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
        // Ignores both arguments and answers true for any id, because no variable fields exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flag, because no view property is bound to data here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
