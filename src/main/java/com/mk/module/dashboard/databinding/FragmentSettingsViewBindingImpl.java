/*
 * Builds the fragment_settings_view binding over a LinearLayout root. Static setup maps eight ids
 * to slots 1 to 8, and the public constructor asks mapBindings for a nine-slot array. The private
 * constructor casts those slots into the base fields, clears the root's plain tag, stores the
 * binding on it and calls invalidateAll. The dirty flag is the only state, guarded by the object's
 * lock.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mk.module.dashboard.R;

public class FragmentSettingsViewBindingImpl extends FragmentSettingsViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.lin_bind, 2);
        sViewsWithIds.put(R.id.switch_push_setting, 3);
        sViewsWithIds.put(R.id.lin_sister, 4);
        sViewsWithIds.put(R.id.lin_help, 5);
        sViewsWithIds.put(R.id.lin_privacy, 6);
        sViewsWithIds.put(R.id.lin_cancel, 7);
        // logout takes slot 8, the highest, which is why the array has 9 slots.
        sViewsWithIds.put(R.id.logout, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentSettingsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so onFieldChange never has observables to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 with a rebind requested, so hasPendingBindings is true until
        // executeBindings runs.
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

    /**
     * Claims every variable id without keeping its value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions exist, so the rebind only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
