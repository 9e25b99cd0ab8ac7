/*
 * Builds the feedback screen binding from one mapBindings pass over twelve slots: the root
 * LinearLayout at 0 and eleven views at the indexes set in sViewsWithIds. The three sub-layouts
 * are wrapped by calling their own bind methods on the found views rather than through includes. A
 * dirty flag drives rebinding, but executeBindings only clears it, because there are no variables
 * or observed fields.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class SubmitFeedBackActivityBindingImpl extends SubmitFeedBackActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes. The sub-layouts are reached by id and wrapped by hand in the
        // constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor reads, so the two tables must change together.
        // For example, submit_feedback_content fills slot 7, which is cast to EditText for
        // etContent.
        sViewsWithIds.put(R.id.submit_feedback_header_view, 1);
        sViewsWithIds.put(R.id.submit_feedback_title_view, 2);
        sViewsWithIds.put(R.id.submit_feedback_form, 3);
        sViewsWithIds.put(R.id.submit_feedback_type_layout, 4);
        sViewsWithIds.put(R.id.submit_feedback_type, 5);
        sViewsWithIds.put(R.id.submit_feedback_edit_layout, 6);
        sViewsWithIds.put(R.id.submit_feedback_content, 7);
        sViewsWithIds.put(R.id.submit_feedback_count, 8);
        sViewsWithIds.put(R.id.submit_feedback_pictures, 9);
        sViewsWithIds.put(R.id.submit_feedback_button, 10);
        sViewsWithIds.put(R.id.submit_feedback_success_view, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public SubmitFeedBackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root at 0 plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SubmitFeedBackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A sub-binding is built only when its view was found; otherwise the field gets null. The
        // header's bind casts the found view to LinearLayout.
        super(bindingComponent, root, 0
                , (bindings[1] != null) ? SubmitFeedbackHeaderBinding.bind((View) bindings[1]) : null
                , (bindings[2] != null) ? SubmitFeedbackTitleBinding.bind((View) bindings[2]) : null
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (bindings[11] != null) ? SubmitFeedbackSuccessBinding.bind((View) bindings[11]) : null
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapBindings place the root layout in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first rebind runs.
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
            // Reports true from construction until executeBindings clears the flag.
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
        // Only passes the owner to the base class, since this binding observes no fields.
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
