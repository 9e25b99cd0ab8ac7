/*
 * Wires fragment_personal_view to its binding over a LinearLayout root. sViewsWithIds gives each
 * of twenty-one ids a fixed slot, and mapBindings walks the inflated tree into a 22-slot array.
 * The private constructor casts slots 1 to 21 to the base-class field types in declaration order.
 * The root then carries the binding as its tag and a rebind is requested. With no variables or
 * observables, executeBindings only resets mDirtyFlags.
 */
package com.mk.module.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mk.module.dashboard.R;

public class FragmentPersonalViewBindingImpl extends FragmentPersonalViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each put links a view id to its array slot. A slot number here and the index cast below
        // must stay equal, or a field gets the wrong view.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.tv_business_card, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.head_portrait, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tag_content, 7);
        sViewsWithIds.put(R.id.tv_personal_signature, 8);
        sViewsWithIds.put(R.id.tv_personal_address, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.tv_wechat, 11);
        sViewsWithIds.put(R.id.tv_qq, 12);
        sViewsWithIds.put(R.id.tv_address, 13);
        sViewsWithIds.put(R.id.tv_number_info, 14);
        sViewsWithIds.put(R.id.tv_professional_info, 15);
        sViewsWithIds.put(R.id.tv_job_status_info, 16);
        sViewsWithIds.put(R.id.tv_recruiter, 17);
        sViewsWithIds.put(R.id.tv_recruiter_info, 18);
        sViewsWithIds.put(R.id.tv_director, 19);
        sViewsWithIds.put(R.id.tv_director_info, 20);
        sViewsWithIds.put(R.id.grid_tab, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPersonalViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: slot 0 for the root plus the 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private FragmentPersonalViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the element type in the layout; a mismatch, such as grid_tab not
        // being a GridView, throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.mk.module.dashboard.ui.widget.FlowLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.GridView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root LinearLayout; its plain tag is cleared before setRootTag ties
        // the binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and schedules the first executeBindings.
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
     * Returns true for any id without storing anything.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Read and written only inside synchronized(this) blocks in this class; any non-zero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
