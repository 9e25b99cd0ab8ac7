/*
 * Builds the comment sheet's binding in two steps. First, mapBindings walks the inflated root and
 * fills a seven-slot array: the root at slot 0 and the six buttons at 1 to 6. Then the private
 * constructor passes those buttons to the base class and calls invalidateAll, which marks the
 * binding dirty and schedules a bind pass. With no variables or observables, that pass only resets
 * the flag.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binds layout/dialog_video_comment_view: views looked up by id, no variables. */
public class DialogVideoCommentViewBindingImpl extends DialogVideoCommentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the constructor parameter order. Slot 0 is the root, hence the array
        // size of 7 below.
        sViewsWithIds.put(R.id.mention_button, 1);
        sViewsWithIds.put(R.id.copy_button, 2);
        sViewsWithIds.put(R.id.like_button, 3);
        sViewsWithIds.put(R.id.hot_button, 4);
        sViewsWithIds.put(R.id.report_button, 5);
        sViewsWithIds.put(R.id.delete_button, 6);
    }

    public DialogVideoCommentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogVideoCommentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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

    /**
     * Starts with every bit set, but the constructor's invalidateAll call lowers it to 1 before
     * any bind can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
