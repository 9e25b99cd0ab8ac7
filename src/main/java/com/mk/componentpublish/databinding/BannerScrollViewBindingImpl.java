/*
 * Concrete binding for banner_scroll_view. mapBindings walks the view tree into a three-slot
 * array, where slot 0 is the root and slots 1 and 2 are the views whose IDs appear in
 * sViewsWithIds. Those slots are handed to BannerScrollViewBinding. The layout has no variables or
 * observed fields, so mDirtyFlags only records whether a rebind is pending, and executeBindings
 * just clears it.
 */
package com.mk.componentpublish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.componentpublish.R;

public class BannerScrollViewBindingImpl extends BannerScrollViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slot indices into the bindings array: img_catalog1 lands in bindings[1],
        // which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.img_catalog1, 1);
        sViewsWithIds.put(R.id.img_catalog2, 2);
    }

    /**
     * The flags start all-dirty, but the constructor's invalidateAll replaces this with the single
     * bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public BannerScrollViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the array size: the root plus the two IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BannerScrollViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The root's layout tag is cleared once it has been checked, and setRootTag then records
        // this binding on the root view so later lookups find it.
        this.conImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, here and in hasPendingBindings and
        // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
