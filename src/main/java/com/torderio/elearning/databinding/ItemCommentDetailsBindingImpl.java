/*
 * Binds the reply row layout by id and runs an empty binding pass, since the layout declares no
 * variables. mapBindings fills a six-slot array: the root in slot 0 and the five ids registered in
 * sViewsWithIds in slots 1 to 5. mDirtyFlags marks a pending rebind: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binds layout/item_comment_details: views looked up by id, no variables. */
public class ItemCommentDetailsBindingImpl extends ItemCommentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 5 because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.first_text, 2);
        sViewsWithIds.put(R.id.second_text, 3);
        sViewsWithIds.put(R.id.third_text, 4);
        sViewsWithIds.put(R.id.fourth_text, 5);
    }

    public ItemCommentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids. There are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCommentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to exactly one field, in the same order as the ids registered above.
        super(bindingComponent, root, 0
            , (com.torderio.elearning.ui.widget.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so the first binding pass clears the flags.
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
            // The check is inside the lock, so it sees what invalidateAll and executeBindings last
            // wrote.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is rejected.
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
     * All ones until the constructor's invalidateAll sets it to 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
