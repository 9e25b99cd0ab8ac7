/*
 * Binds the download list layout by id alone. A static table gives nine ids their slots,
 * mapBindings fills a ten-slot array from root, and the constructor casts each slot into the base
 * fields. With no variables and no observed fields, the dirty flag only records whether
 * executeBindings has run since the last invalidateAll.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ActivityDowloadListBindingImpl extends ActivityDowloadListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There is no include table, so the title bar is found as an ordinary view at slot 1 and
        // wrapped in its own binding below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_title_bar_view, 1);
        sViewsWithIds.put(R.id.download_content_layout, 2);
        sViewsWithIds.put(R.id.download_list, 3);
        sViewsWithIds.put(R.id.download_loading_bar, 4);
        sViewsWithIds.put(R.id.download_loading_text, 5);
        sViewsWithIds.put(R.id.goto_download, 6);
        sViewsWithIds.put(R.id.download_select_all, 7);
        sViewsWithIds.put(R.id.download_delete, 8);
        sViewsWithIds.put(R.id.download_test_button, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityDowloadListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the root view and slots 1 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityDowloadListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable values are watched and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (bindings[1] != null) ? DownloadTitleBarBinding.bind((View) bindings[1]) : null
                , (android.widget.LinearLayout) bindings[2]
                , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
        );
        // Slot 0 is the root view itself, cast to ConstraintLayout; a root of another class fails
        // this cast.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Returns false for every id because this binding accepts no variables.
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
            // Clearing the flag is the whole bind step; no view is written.
            mDirtyFlags = 0;
        }
    }
}
