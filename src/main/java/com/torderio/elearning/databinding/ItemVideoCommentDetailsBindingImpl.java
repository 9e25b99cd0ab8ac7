/*
 * Turns an inflated comment-details row into a typed binding. A static id-to-slot table drives one
 * mapBindings walk over the view tree. The private constructor casts the filled slots into the
 * base class's view fields, tags the root and marks the binding dirty. The only state is
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it and executeBindings clears it
 * without touching any view, since setVariable and onFieldChange accept nothing.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binds layout/item_video_comment_details: views looked up by id, no variables. */
public class ItemVideoCommentDetailsBindingImpl extends ItemVideoCommentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names the array slot mapBindings puts that view in. Slot 0 is kept for the root,
        // so the ids take slots 1 to 14, and any change here must match the cast order in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.author_name, 2);
        sViewsWithIds.put(R.id.created_time, 3);
        sViewsWithIds.put(R.id.hot_icon, 4);
        sViewsWithIds.put(R.id.content_text, 5);
        sViewsWithIds.put(R.id.audit_content_text, 6);
        sViewsWithIds.put(R.id.like_count_text, 7);
        sViewsWithIds.put(R.id.comment_count_text, 8);
        sViewsWithIds.put(R.id.reply_list_layout, 9);
        sViewsWithIds.put(R.id.first_reply_text, 10);
        sViewsWithIds.put(R.id.second_reply_text, 11);
        sViewsWithIds.put(R.id.more_replies_text, 12);
        sViewsWithIds.put(R.id.empty_reply_space, 13);
        sViewsWithIds.put(R.id.footer_view, 14);
    }

    public ItemVideoCommentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: slot 0 for the root plus the fourteen mapped ids. It has to grow
        // together with the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemVideoCommentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout and slots 1 to 14 to the widget types listed. A
        // layout whose view at a slot has another type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's plain tag has been cleared. It stores this binding under the
        // data-binding tag key, so the binding can be fetched again from the root view.
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings reports true until the
        // first executeBindings pass clears it.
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
     * Starts with every bit set. Field initializers run before the constructor body, so the
     * invalidateAll call there replaces this with 1 before any other method can read it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
