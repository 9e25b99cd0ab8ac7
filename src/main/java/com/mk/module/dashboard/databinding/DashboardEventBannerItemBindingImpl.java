/*
 * Binds the views of dashboard_event_banner_item and holds no data of its own. mapBindings fills a
 * seven-slot array: the root LinearLayout goes to 0 and the six ids in sViewsWithIds go to 1 to 6.
 * The private constructor wraps slot 1 in a header binding, hands all slots to the base
 * constructor, keeps the root in mboundView0 and schedules a first rebind. mDirtyFlags is the only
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

/** No variables: this binding only looks up the views of dashboard_event_banner_item by id. */
public class DashboardEventBannerItemBindingImpl extends DashboardEventBannerItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the argument order at the super call; area_header at 1 becomes
        // areaHeader, and tv_show_btn at 6 becomes tvShowBtn.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_header, 1);
        sViewsWithIds.put(R.id.con_clock, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.img_lock, 4);
        sViewsWithIds.put(R.id.img_lock_icon, 5);
        sViewsWithIds.put(R.id.tv_show_btn, 6);
    }

    /**
     * The root is held only here, because the base type declares no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DashboardEventBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DashboardEventBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bind wraps slot 1 in its own header binding; when the tree has no area_header view, null
        // is passed instead.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? com.mk.module.dashboard.databinding.DashboardAreaSectionHeaderBinding.bind((View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag below stores the binding under a
        // keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings stays true until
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
        // Ignores both arguments and answers true for any id, because there are no variables to
        // store.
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
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
