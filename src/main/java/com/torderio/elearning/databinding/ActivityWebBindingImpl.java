/*
 * Binds a layout whose root frame wraps a constraint layout holding an included action bar, a
 * bridge web view, a text view, a button and a frame. The static tables tell mapBindings which
 * slot of the result array each view fills. The private constructor casts those slots into the
 * base-class fields and keeps the two containers for itself. No variables or expressions exist, so
 * the only work is the included action bar. dirtyFlags bit 0x1 marks a whole-object change
 * reported by the action bar, bit 0x2 marks a full invalidation, and executeBindings clears both
 * before rebinding it.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.torderio.elearning.BR;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root frame, 1 the constraint layout, 2 the action bar, and 3 to 6
        // the views with ids. The include is registered under slot 1 because it sits inside that
        // constraint layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"course_action_bar_view"},
            new int[] {2},
            new int[] {LayoutResourceIds.course_action_bar_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor, e.g. webView
        // fills slot 3, which becomes the BridgeWebView field.
        sViewsWithIds.put(ViewIds.webView, 3);
        sViewsWithIds.put(ViewIds.webText, 4);
        sViewsWithIds.put(ViewIds.webButton, 5);
        sViewsWithIds.put(ViewIds.webFrame, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // runtime fields
    private long dirtyFlags = -1;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the action bar is observed as local field 0, the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.torderio.elearning.databinding.CourseActionBarViewBinding) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.torderio.elearning.utils.jsbridge.BridgeWebView) bindings[3]
            );
        // Routes the action bar's change notices back to this binding through onFieldChange.
        setContainedBinding(this.actionBar);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first frame binds the action bar.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 alone, cascades to the action bar, then schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    /**
     * Also true while only the action bar has work left, even when dirtyFlags is zero; the lock
     * covers only the flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist: any id is accepted, the value ignored and true returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((com.torderio.elearning.databinding.CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; a single-property change
     * returns false.
     */
    private boolean onActionBarChanged(com.torderio.elearning.databinding.CourseActionBarViewBinding ActionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the work so a change arriving during the pass marks the binding
     * dirty again; the remaining step runs the action bar's own pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(actionBar);
    }
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
