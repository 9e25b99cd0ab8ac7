/*
 * Concrete binding for dashboard_apps_item, which embeds dashboard_shop_banner_item as the child
 * binding inLayout and observes it as local field 0. A change reported by the child sets dirty bit
 * 0x1 through onFieldChange, and invalidateAll sets 0x2 and also invalidates the child.
 * executeBindings clears the flags and then runs the child's pending bindings, so parent and child
 * update in one pass. setLifecycleOwner is forwarded to the child as well.
 */
package com.mk.module.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mk.module.dashboard.BR;
import com.mk.module.dashboard.R;

public class DashboardAppsItemBindingImpl extends DashboardAppsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to the 5 binding slots. setIncludes(0, ...) records that the
        // include sits inside slot 0, the root, and that its binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"dashboard_shop_banner_item"},
            new int[] {1},
            new int[] {R.layout.dashboard_shop_banner_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold the plain views, after slot 0 for the root and slot 1 for the include.
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.scroll_text, 3);
        sViewsWithIds.put(R.id.right_icon, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DashboardAppsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DashboardAppsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for inLayout. Arguments follow the constructor's
        // parameter order, not slot order: rightIcon comes from slot 4 and scrollText from slot 3.
        super(bindingComponent, root, 1
            , (com.mk.module.dashboard.databinding.DashboardShopBannerItemBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.mk.module.dashboard.ui.widget.ScrollTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers inLayout as a contained binding so its rebind requests go through this parent.
        setContainedBinding(this.inLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks this binding itself, while 0x1 is kept for changes reported by
                // inLayout. The child is invalidated too, so a full refresh reaches both.
                mDirtyFlags = 0x2L;
        }
        inLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the child has dirty bindings and this binding's own
        // flags are zero.
        if (inLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle as its host.
        inLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the included binding; any other local id reports no change.
                return onChangeInLayout((com.mk.module.dashboard.databinding.DashboardShopBannerItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInLayout(com.mk.module.dashboard.databinding.DashboardShopBannerItemBinding InLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; any other field id
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's bindings immediately, after this binding's flags are cleared.
        executeBindingsOn(inLayout);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
