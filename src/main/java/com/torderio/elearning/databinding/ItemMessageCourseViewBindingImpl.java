/*
 * Binds a course-message item with a ConstraintLayout root to five child views: an AvatarView, an
 * ImageView and three TextViews. It holds no variables. mapBindings collects the views into a
 * six-slot array once. The private constructor passes them to the superclass in its own argument
 * order and keeps slot 0 as the root. invalidateAll raises a dirty flag and executeBindings lowers
 * it without touching any view.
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
import com.torderio.elearning.ui.widget.AvatarView;

public class ItemMessageCourseViewBindingImpl extends ItemMessageCourseViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Five ids fill slots 1 to 5, with slot 0 left for the root ConstraintLayout.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ViewIds.avatarView, 1);
        viewIdArray.put(ViewIds.avatarText, 2);
        viewIdArray.put(ViewIds.itemText, 3);
        viewIdArray.put(ViewIds.messageImage, 4);
        viewIdArray.put(ViewIds.messageText, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ItemMessageCourseViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 6 is one root slot plus five mapped ids.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, includedLayouts, viewIdArray));
    }

    private ItemMessageCourseViewBindingImpl(DataBindingComponent bindingComponent,
                                             View rootView, Object[] bindings) {
        // Slot order is reshuffled. The avatar from slot 1 goes first, then messageText (slot 5),
        // avatarText (slot 2), messageImage (slot 4) and itemText (slot 3).
        super(bindingComponent, rootView, 0
                , (AvatarView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
        );
        // Starts fully dirty, then invalidateAll below sets the flag to 1 and requests a rebind.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the binding's own lock so hasPendingBindings and executeBindings see a
            // consistent value.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any nonzero value means a bind is still owed. That holds from construction until
                // the first executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
