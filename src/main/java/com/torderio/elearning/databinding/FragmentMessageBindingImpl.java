/*
 * Binds the message screen layout to FragmentMessageBinding: an action bar include sits at the
 * root beside twenty-one views with ids. mapBindings fills a twenty-three-slot array, with slot 0
 * the root LinearLayout, slot 1 the included action bar binding and slots 2 to 22 the id views.
 * The constructor hands these to the superclass in its own parameter order. The action bar binding
 * is both a contained child and field 0. As a result, dirtiness, invalidation, the lifecycle owner
 * and execution all pass through to it. One dirty long, touched only under the instance lock,
 * tracks pending work, and the layout binds no variables of its own.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) places the include directly under the root in slot 0 and gives its
        // binding slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"course_action_bar_view"},
            new int[] {1},
            new int[] {LayoutResourceIds.course_action_bar_view});
        // Slots 2 to 22, one per id; slots 0 and 1 come from the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.view2, 2);
        sViewsWithIds.put(ViewIds.relativeLayout3, 3);
        sViewsWithIds.put(ViewIds.imageView4, 4);
        sViewsWithIds.put(ViewIds.messageTextView5, 5);
        sViewsWithIds.put(ViewIds.messageTextView6, 6);
        sViewsWithIds.put(ViewIds.messageTextView7, 7);
        sViewsWithIds.put(ViewIds.relativeLayout8, 8);
        sViewsWithIds.put(ViewIds.imageView9, 9);
        sViewsWithIds.put(ViewIds.textView10, 10);
        sViewsWithIds.put(ViewIds.textView11, 11);
        sViewsWithIds.put(ViewIds.textView12, 12);
        sViewsWithIds.put(ViewIds.relativeLayout13, 13);
        sViewsWithIds.put(ViewIds.imageView14, 14);
        sViewsWithIds.put(ViewIds.messageTextView15, 15);
        sViewsWithIds.put(ViewIds.messageTextView16, 16);
        sViewsWithIds.put(ViewIds.textView17, 17);
        sViewsWithIds.put(ViewIds.relativeLayout18, 18);
        sViewsWithIds.put(ViewIds.imageView19, 19);
        sViewsWithIds.put(ViewIds.textView20, 20);
        sViewsWithIds.put(ViewIds.textView21, 21);
        sViewsWithIds.put(ViewIds.textView22, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, 0 to 22, the highest index in sViewsWithIds being 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the action bar binding; each cast must match
        // the inflated view's type or a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[19]
            , (View) bindings[2]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[18]
            , (CourseActionBarViewBinding) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
        );
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);;
        // Makes the action bar binding a child of this one, so its rebinds run under this parent.
        setContainedBinding(this.actionBarBinding);
        setRootTag(root);
        // The dirty field starts with all bits set; this narrows it to 2 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, under the lock; the child is checked outside it, so the
            // result is true if either is dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 sits above the field bit 0x1 and stands for a full rebind; assignment
                // drops any bits already set.
                mDirtyFlags = 2;
        }
        // Invalidating the child too means a full rebind redraws the action bar.
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the action bar binding; other ids report no change.
        switch (localFieldId) {
            case 0: 
                return onChangeIncludeBinding((com.torderio.elearning.databinding.CourseActionBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBinding(com.torderio.elearning.databinding.CourseActionBarViewBinding ViewModel, int fieldId) {
        // A change whose fieldId equals DefaultResourceIds.zeroValue ORs in bit 0x1 and returns
        // true; for example, mDirtyFlags 0 becomes 1 and 2 becomes 3. Any other fieldId returns
        // false with the bits unchanged.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child on the same lifecycle owner.
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; the call stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Bits are cleared before the child runs, so a change arriving during the child's
                // bind sets a fresh bit and is not lost.
                mDirtyFlags = 0;
        }
        executeBindingsOn(actionBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
