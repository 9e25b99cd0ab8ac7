/*
 * Binds the learning points layout, which has no variables, so binding only tracks a dirty flag.
 * The public constructor fills a six-slot array from the view tree: slot 0 is the ConstraintLayout
 * root and slots 1 to 5 are the ids in the static block. The private constructor passes those
 * slots to the base class and then calls invalidateAll. The flag is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, each time under the instance lock.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ActivityLearningPointsViewBindingImpl extends ActivityLearningPointsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.points_back, 1);
        sViewsWithIds.put(R.id.points_total_text, 2);
        sViewsWithIds.put(R.id.points_empty_layout, 3);
        sViewsWithIds.put(R.id.points_empty_icon, 4);
        // Only five ids map to slots, so slot 5, points_recycler_view, is the layout's single list
        // view. The constructor passes it for both list parameters, which makes pullToRefreshView
        // and recyclerView the same object.
        sViewsWithIds.put(R.id.points_recycler_view, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at -1 with all bits set, so hasPendingBindings returns true before the first
     * executeBindings; bit 0, value 1, is the everything-dirty bit.
     */
    private long mDirtyFlags = -1;

    public ActivityLearningPointsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLearningPointsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[5]
                , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. With no expressions in the layout, the
        // later executeBindings only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
}
