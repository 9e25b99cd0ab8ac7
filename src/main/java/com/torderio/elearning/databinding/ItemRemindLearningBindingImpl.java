/*
 * Binds a reminder item with a ConstraintLayout root to eight child views and no variables.
 * mapBindings fills a nine-slot array once. The private constructor routes those slots into the
 * superclass fields and keeps slot 0 as the root. invalidateAll marks a rebind as pending, and
 * executeBindings only clears that mark.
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

public class ItemRemindLearningBindingImpl extends ItemRemindLearningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Eight reminder ids take slots 1 to 8 in the order listed. For example, remindIcon gets
        // slot 6 and remindTimeText gets slot 8.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ViewIds.remindImage, 1);
        viewIdArray.put(ViewIds.remindAvatar, 2);
        viewIdArray.put(ViewIds.remindNameText, 3);
        viewIdArray.put(ViewIds.remindTitleText, 4);
        viewIdArray.put(ViewIds.remindFirstImage, 5);
        viewIdArray.put(ViewIds.remindIcon, 6);
        viewIdArray.put(ViewIds.remindSecondImage, 7);
        viewIdArray.put(ViewIds.remindTimeText, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ItemRemindLearningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 9 covers the root in slot 0 and the eight mapped ids.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, includedLayouts, viewIdArray));
    }

    private ItemRemindLearningBindingImpl(DataBindingComponent bindingComponent,
                                          View rootView, Object[] bindings) {
        // Traced against the superclass: imageView gets slot 1 and titleTextView slot 4.
        // iconImageView gets slot 6, avatarView slot 2 and nameTextView slot 3. firstImageView,
        // secondImageView and timeTextView get slots 5, 7 and 8.
        super(bindingComponent, rootView, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (AvatarView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
        );
        // -1 marks every bit dirty until invalidateAll narrows the flag to 1.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag from mapBindings, then setRootTag attaches this binding to the
        // root.
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed and no rebind starts here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the binding's monitor, the lock shared with hasPendingBindings and
            // executeBindings.
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 ends the pending state. No view in the item is updated.
            dirtyFlags = 0L;
        }
    }
}
