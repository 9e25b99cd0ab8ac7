/*
 * Binds a titled course row that includes item_message_course_view, and keeps the included binding
 * in step with this one. The binding declares one local field, so bit 0 of mDirtyFlags belongs to
 * that field and invalidateAll uses bit 1 (2L) instead. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to itemMessageCourseView as well.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

public class ItemCourseTiemViewBindingImpl extends ItemCourseTiemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 3 slots: the root in slot 0, the title in slot 1 and the include's binding in slot 2,
        // under parent index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"item_message_course_view"}, new int[] {2}, new int[] {R.layout.item_message_course_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_time_title, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ItemCourseTiemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCourseTiemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local-field count of 1, which is why onFieldChange accepts only id 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (ItemMessageCourseViewBinding) bindings[2]
        );
        // Makes the included binding a child of this one before the first invalidateAll reaches
        // it.
        setContainedBinding(this.itemMessageCourseView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind flag because bit 0 belongs to local field 0.
            mDirtyFlags = 2L;
        }
        // Invalidates the include as well, so both bindings rebind together.
        itemMessageCourseView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags are found clear.
        if (itemMessageCourseView.hasPendingBindings()) {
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
        // Gives the include the same owner, so both share one lifecycle.
        itemMessageCourseView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is in range. It sets bit 1L << 0, which is 1, and returns true.
        // Any other id returns false and leaves the flags unchanged.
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
        // Runs the include's pass after this binding's flags are cleared.
        executeBindingsOn(itemMessageCourseView);
    }
}
