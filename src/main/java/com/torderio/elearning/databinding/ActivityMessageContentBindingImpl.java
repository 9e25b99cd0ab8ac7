/*
 * Binds the message content layout: a FrameLayout root around a RelativeLayout that holds two
 * included layouts, plus a series content view, a pull-to-refresh list and a content frame.
 * mapBindings fills a seven-slot array from the static tables, and the private constructor passes
 * the slots to the base class. Before passing it, the constructor wraps the series content view
 * with SeriesContentBinding.bind. The dirty bits, shared under the object lock, are 0x1 for the
 * course action bar, 0x2 for the comment/like empty layout and 0x4 for a full invalidation.
 * executeBindings clears them and runs both included bindings.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityMessageContentBindingImpl extends ActivityMessageContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: 0 is the root, 1 the RelativeLayout, 3 and 4 the two includes,
        // and 2, 5 and 6 the views found by id. setIncludes(1, ...) records that both includes sit
        // inside slot 1, not inside the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"course_action_bar_view", "comment_like_layout_empty"},
            new int[] {3, 4},
            new int[] {LayoutResourceIds.course_action_bar_view, LayoutResourceIds.comment_like_layout_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.series_content, 2);
        sViewsWithIds.put(ViewIds.message_recycler_view, 5);
        sViewsWithIds.put(ViewIds.message_content_frame, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;

    public ActivityMessageContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMessageContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per include, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (CourseActionBarViewBinding) bindings[3]
            , (CommentLikeLayoutEmptyBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[5]
            , (bindings[2] != null) ? SeriesContentBinding.bind((android.view.View) bindings[2]) : null
            );
        setContainedBinding(this.courseActionBar);
        setContainedBinding(this.commentLikeLayoutEmpty);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is kept only to clear its tag; nothing else reads this field.
        this.relativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two field bits, 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated, because executeBindings only forwards to them.
        courseActionBar.invalidateAll();
        commentLikeLayoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include makes this binding report pending work too.
        if (courseActionBar.hasPendingBindings()) {
            return true;
        }
        if (commentLikeLayoutEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are field slots: 0 is the course action bar and 1 is the comment/like
        // layout. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onCourseActionBarChanged((CourseActionBarViewBinding) object, fieldId);
            case 1 :
                return onCommentLikeLayoutChanged((CommentLikeLayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCourseActionBarChanged(CourseActionBarViewBinding object, int fieldId) {
        switch (fieldId) {
            case DefaultResourceIds._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCommentLikeLayoutChanged(CommentLikeLayoutEmptyBinding object, int fieldId) {
        switch (fieldId) {
            case DefaultResourceIds._all: {
                synchronized(this) {
                        // The two field bits can be set together. If both includes report _all,
                        // the flags become 0x3.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to both includes, so their observed data follows the same
        // lifecycle.
        courseActionBar.setLifecycleOwner(lifecycleOwner);
        commentLikeLayoutEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before forwarding, so a change that arrives during the pass
            // sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(courseActionBar);
        // Each include runs its own pending bindings now, in the same order as in invalidateAll.
        executeBindingsOn(commentLikeLayoutEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
