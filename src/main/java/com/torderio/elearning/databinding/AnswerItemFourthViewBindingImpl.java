/*
 * Binds a layout of a constraint-layout root and four text views with ids, with no includes,
 * variables or observed fields. The constructor maps the tree into five slots, hands slots 1 to 4
 * to the base fields out of order, clears the root's tag and requests a first bind. dirtyFlags
 * carries one bit, 0x1, set by invalidateAll and cleared by executeBindings.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torderio.elearning.ViewIds;

public class AnswerItemFourthViewBindingImpl extends AnswerItemFourthViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor passes slots 2, 4, 1 and 3, so textViewFirst is answerFourthText,
        // textViewSecond is answerSecondaryText, textViewThird is titleText and textViewFourth is
        // answerText.
        sViewsWithIds.put(ViewIds.titleText, 1);
        sViewsWithIds.put(ViewIds.answerFourthText, 2);
        sViewsWithIds.put(ViewIds.answerText, 3);
        sViewsWithIds.put(ViewIds.answerSecondaryText, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // runtime fields
    private long dirtyFlags = -1;

    public AnswerItemFourthViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AnswerItemFourthViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only flag and schedules a rebind; hasPendingBindings then reports true.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id, ignores the value and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; no expression exists to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
