/*
 * Concrete binding whose constructor gathers all views in one mapBindings walk into a ten-slot
 * array, then passes slots 1 to 9 to the superclass and keeps slot 0 as the root LinearLayout.
 * invalidateAll sets the single dirty flag and requests a rebind; executeBindings only clears it,
 * so once bindings run hasPendingBindings is false until the next invalidateAll.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ProcessingItemInfoBindingImpl extends ProcessingItemInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's value is its slot in the bindings array; field names differ from the ids, e.g.
        // R.id.processing_empty_text fills slot 7, which the constructor casts to TextView and
        // stores as tvEmpty.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.processing_title, 1);
        sViewsWithIds.put(R.id.processing_count, 2);
        sViewsWithIds.put(R.id.processing_img_down, 3);
        sViewsWithIds.put(R.id.processing_progress, 4);
        sViewsWithIds.put(R.id.processing_recycler_view, 5);
        sViewsWithIds.put(R.id.processing_empty_layout, 6);
        sViewsWithIds.put(R.id.processing_empty_text, 7);
        sViewsWithIds.put(R.id.processing_list_footer, 8);
        sViewsWithIds.put(R.id.processing_empty_footer, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ProcessingItemInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root at slot 0 plus the nine mapped slots; adding an id means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProcessingItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker mapBindings read; setRootTag then
        // records this binding under its own keyed tag.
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
        // Only forwards to ViewDataBinding; with no LiveData fields, the owner does not change
        // what this binding shows.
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
