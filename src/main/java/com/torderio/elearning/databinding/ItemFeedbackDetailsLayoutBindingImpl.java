/*
 * Binds the feedback details layout, whose root LinearLayout holds an included action bar binding
 * and nine views found by id. The static tables fix each view's slot before mapBindings fills one
 * eleven-slot array. The constructor passes those slots to the parent in index order, registers
 * the included binding, then marks everything dirty. With no variables, the dirty flags only track
 * the included binding (bit 0) and a full invalidation (bit 1). executeBindings clears the flags
 * and rebinds the action bar.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ItemFeedbackDetailsLayoutBindingImpl extends ItemFeedbackDetailsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0, the root, contains one include tagged course_action_bar_view. Its binding goes
        // in slot 1 and is inflated from R.layout.course_action_bar_view.
        sIncludes.setIncludes(0, new String[] {"course_action_bar_view"}, new int[] {1}, new int[] {R.layout.course_action_bar_view});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 10, and these numbers must match the bindings indexes cast in the
        // private constructor.
        sViewsWithIds.put(R.id.feedback_user_name, 2);
        sViewsWithIds.put(R.id.feedback_created_time, 3);
        sViewsWithIds.put(R.id.feedback_content_text, 4);
        sViewsWithIds.put(R.id.feedback_pictures, 5);
        sViewsWithIds.put(R.id.feedback_reply_layout, 6);
        sViewsWithIds.put(R.id.feedback_reply_user, 7);
        sViewsWithIds.put(R.id.feedback_reply_time, 8);
        sViewsWithIds.put(R.id.feedback_reply_content, 9);
        sViewsWithIds.put(R.id.feedback_reply_pictures, 10);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;

    public ItemFeedbackDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemFeedbackDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for watching the included action bar
        // binding.
        super(bindingComponent, root, 1
                , (CourseActionBarViewBinding) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
        );
        // Makes this binding the container of the included one, so the included binding's pending
        // work runs through this binding.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once mapBindings has located the views, so
        // it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 sets bit 1, the invalidate-all bit, which sits above bit 0 that
            // onFieldChange uses for the action bar.
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so a full rebind reaches its views.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, the action bar, is valid. For it, 1L << 0 = 1 is set and true requests
        // a rebind; any other id returns false.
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
            // Flags are cleared under the lock before the action bar rebinds, so a change arriving
            // during that rebind sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // The included binding is the only one with work, and it runs its own pending bindings
        // here.
        executeBindingsOn(actionBar);
    }
}
