/*
 * Binds the learning layout, which declares no variables, so the only binding work is tracking a
 * dirty flag. The public constructor asks mapBindings for a six-slot array: slot 0 is the
 * ConstraintLayout root and slots 1 to 5 are the views listed by id in the static block. The
 * private constructor passes slots 1 to 5 to the base class in that order. invalidateAll,
 * hasPendingBindings and executeBindings set, read and clear the flag under the instance lock, and
 * setVariable accepts no variable id.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ActivityLearningBindingImpl extends ActivityLearningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot for that id. For example, learning_rank_text is slot 2, which
        // the constructor casts to TextView and passes as rankText; if the layout held another
        // view type there, the cast would throw ClassCastException during construction.
        sViewsWithIds.put(R.id.learning_title_bar, 1);
        sViewsWithIds.put(R.id.learning_rank_text, 2);
        sViewsWithIds.put(R.id.learning_sliding_tabs, 3);
        sViewsWithIds.put(R.id.learning_view_pager, 4);
        sViewsWithIds.put(R.id.learning_bottom_view, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityLearningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLearningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
                , (android.view.View) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried while mapBindings was matching it. setRootTag then
        // records this binding on the root, so the root view can later be mapped back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
