/*
 * Builds the comment details sheet binding from a single mapBindings pass. The root, comment image
 * and list come from tag or id lookup, and the included chat input arrives as its own binding.
 * invalidateAll and executeBindings forward to that included binding, while a dirty flag records
 * whether this binding still has to run.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binds layout/series_video_comment_details: views looked up by id, no variables. */
public class SeriesVideoCommentDetailsBindingImpl extends SeriesVideoCommentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: the root at 0, comment_image at 1, recycler_view at 2 and the
        // included chat input at 3. setIncludes says the include sits inside slot 0's view and
        // that its binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"course_view_chat_input"}, new int[] {3}, new int[] {R.layout.course_view_chat_input});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_image, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public SeriesVideoCommentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SeriesVideoCommentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[2]
            , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[2]
            , (CourseViewChatInputBinding) bindings[3]);
        // Marks the chat input as contained in this binding, so its rebinding is driven from here.
        setContainedBinding((CourseViewChatInputBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        ((CourseViewChatInputBinding) getIncluded3()).invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks only this binding's flag. The chat input's pending state is not consulted.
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
            // The flag is cleared under the lock before the included binding runs, so an
            // invalidation made during that run stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(getIncluded3());
    }

    private ViewDataBinding getIncluded3() {
        return chatInput;
    }

    /**
     * Starts as all ones. The constructor's invalidateAll sets it to 1, and executeBindings brings
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
