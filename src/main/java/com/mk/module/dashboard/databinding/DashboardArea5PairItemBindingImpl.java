/*
 * Concrete binding for dashboard_area5_pair_item, which declares no layout variables. The public
 * constructor walks the inflated view tree once through mapBindings, which uses sViewsWithIds to
 * place each view into a 23-slot array by its id. The private constructor then casts those slots
 * and passes them to the parent fields. The dirty-flag methods form the rebind cycle:
 * invalidateAll sets a bit and requestRebind schedules executeBindings. Because there are no
 * expressions, executeBindings only clears the bit, so hasPendingBindings is true just between
 * those two calls.
 */
package com.mk.module.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mk.module.dashboard.R;

public class DashboardArea5PairItemBindingImpl extends DashboardArea5PairItemBinding {

    /**
     * No included layouts, so mapBindings treats every view as a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 22 are used here, and slot 0
     * is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_row, 1);
        sViewsWithIds.put(R.id.left_header, 2);
        sViewsWithIds.put(R.id.tv_left_name, 3);
        sViewsWithIds.put(R.id.tv_left_target, 4);
        sViewsWithIds.put(R.id.right_header, 5);
        sViewsWithIds.put(R.id.tv_right_name, 6);
        sViewsWithIds.put(R.id.tv_right_target, 7);
        sViewsWithIds.put(R.id.area_content, 8);
        sViewsWithIds.put(R.id.left_column, 9);
        sViewsWithIds.put(R.id.left_pager, 10);
        sViewsWithIds.put(R.id.left_page_indicator, 11);
        sViewsWithIds.put(R.id.right_stack, 12);
        sViewsWithIds.put(R.id.right_top_card, 13);
        sViewsWithIds.put(R.id.right_top_slot, 14);
        sViewsWithIds.put(R.id.img_right_top, 15);
        sViewsWithIds.put(R.id.img_right_top_lock, 16);
        sViewsWithIds.put(R.id.img_right_top_lock_icon, 17);
        sViewsWithIds.put(R.id.right_bottom_card, 18);
        sViewsWithIds.put(R.id.right_bottom_slot, 19);
        sViewsWithIds.put(R.id.img_right_bottom, 20);
        sViewsWithIds.put(R.id.img_right_bottom_lock, 21);
        sViewsWithIds.put(R.id.img_right_bottom_lock_icon, 22);
    }

    public DashboardArea5PairItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 23 must exceed the highest slot (22). A new id mapped to 23 would need
        // this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DashboardArea5PairItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout; a mismatch fails here with a
        // ClassCastException. For example, slot 10 must be a RecyclerView because leftPager is
        // one.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Once mapping is done, the root's tag is cleared, and setRootTag stores this binding on
        // the root so later lookups of that view return this instance.
        this.consView.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this so a write here cannot interleave with the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so only the dirty bits are cleared, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending; the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
