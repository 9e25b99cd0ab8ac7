/*
 * Builds a download row binding from one pass over the view tree. mapBindings walks the root and
 * fills an 18-slot array, using sViewsWithIds to put each known id in a fixed slot, and the
 * private constructor casts the slots into the base class fields. A dirty-flag word, guarded by
 * the instance lock, tracks whether a rebinding pass is due. The constructor marks it dirty and
 * requests a pass, and executeBindings only clears it, since no data is bound.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class CourseItemDownloadBindingImpl extends CourseItemDownloadBinding {

    /**
     * Null because no included layouts are declared, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 is left out and is read as
        // the root, so the 17 entries use 1 through 17. For example, R.id.download_item_size maps
        // to 5, and bindings[5] becomes both sizeText and sizeTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_item_downloading, 1);
        sViewsWithIds.put(R.id.download_item_info, 2);
        sViewsWithIds.put(R.id.download_item_paused, 3);
        sViewsWithIds.put(R.id.download_item_progress, 4);
        sViewsWithIds.put(R.id.download_item_size, 5);
        sViewsWithIds.put(R.id.download_item_status_icon, 6);
        sViewsWithIds.put(R.id.download_item_actions, 7);
        sViewsWithIds.put(R.id.download_check_position, 8);
        sViewsWithIds.put(R.id.download_item_content, 9);
        sViewsWithIds.put(R.id.download_item_cover, 10);
        sViewsWithIds.put(R.id.download_item_duration, 11);
        sViewsWithIds.put(R.id.download_item_error, 12);
        sViewsWithIds.put(R.id.download_item_export, 13);
        sViewsWithIds.put(R.id.download_item_name, 14);
        sViewsWithIds.put(R.id.download_item_pause, 15);
        sViewsWithIds.put(R.id.download_item_status, 16);
        sViewsWithIds.put(R.id.download_item_status_text, 17);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so the binding counts as dirty even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public CourseItemDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root slot plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CourseItemDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
        );
        // Slot 0 holds the root LinearLayout; any plain tag left on it is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebinding pass, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the lock is held only while the flag is
        // written.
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
            // Clearing the flag is the whole pass: no view is written, and hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
