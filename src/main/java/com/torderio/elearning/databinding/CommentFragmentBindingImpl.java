/*
 * Maps the comment fragment layout in one mapBindings pass into three slots: a FrameLayout, the
 * included empty-layout binding and the comment list. The included binding is handled as a child:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it
 * besides handling this binding's own dirty flags.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class CommentFragmentBindingImpl extends CommentFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots in all. The include sits under slot 0, is matched by the name
        // comment_like_layout_empty and lands in slot 1 as a binding of that layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"comment_like_layout_empty"}, new int[] {1}, new int[] {R.layout.comment_like_layout_empty});
        sViewsWithIds = new SparseIntArray();
        // comment_list is found by its id and stored in slot 2.
        sViewsWithIds.put(R.id.comment_list, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0 marks a change in local field 0 and bit 1 a full invalidation. The constructor's
     * invalidateAll sets it to 2 before anything reads it.
     */
    private long mDirtyFlags = -1;

    public CommentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CommentLikeLayoutEmptyBinding) bindings[1]
                , (com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView) bindings[2]
        );
        // Marks emptyLayout as contained, so a rebind it requests is routed through this binding.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so both are dirty before the single rebind
        // request.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are 0.
        if (emptyLayout.hasPendingBindings()) {
            return true;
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
        // Gives the included binding the same owner, so both share one lifecycle.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is valid, since one local field was declared. For it, bit 1L << 0 = 1 is set
        // and true returned; any other id changes nothing and returns false.
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs the included binding's pending work, so one
        // pass covers both.
        executeBindingsOn(emptyLayout);
    }
}
