/*
 * Binds a course-reminder item to a ConstraintLayout root, two ImageViews and two TextViews, and
 * holds no variables. mapBindings fills a five-slot array once, and every slot, the root included,
 * is passed to the superclass. A dirty flag set by invalidateAll and cleared by executeBindings is
 * the only state this class keeps.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;

public class ItemRemindCourseBindingImpl extends ItemRemindCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Four ids take slots 1 to 4. The root stays in slot 0.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ViewIds.courseImage, 1);
        viewIdArray.put(ViewIds.labelText, 2);
        viewIdArray.put(ViewIds.courseIcon, 3);
        viewIdArray.put(ViewIds.courseText, 4);
    }

    private long dirtyFlags;

    public ItemRemindCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 5 is the root plus four mapped ids.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, includedLayouts, viewIdArray));
    }

    private ItemRemindCourseBindingImpl(DataBindingComponent bindingComponent,
                                        View rootView, Object[] bindings) {
        // The root from slot 0 goes to the superclass as the first view. It is followed by
        // courseImage (slot 1), courseIcon (slot 3), courseText (slot 4) and labelText (slot 2).
        super(bindingComponent, rootView, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        dirtyFlags = -1L;
        // rootLayout is not declared in this class, so it is an inherited field here, not a local
        // copy of slot 0.
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the binding's lock before the rebind is requested.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings resets the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag and leaves every view unchanged.
            dirtyFlags = 0L;
        }
    }
}
