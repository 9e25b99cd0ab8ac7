/*
 * Binds a like-message item with a ConstraintLayout root to eight child views and binds no
 * variables. mapBindings fills a nine-slot array once. The private constructor maps those slots
 * onto the generic field names of ItemMessageLikeViewBinding and keeps slot 0 as the root. A dirty
 * flag set by invalidateAll and cleared by executeBindings is the only state that changes
 * afterward.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.AvatarView;

public class ItemMessageLikeViewBindingImpl extends ItemMessageLikeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Eight ids take slots 1 to 8. For example, avatarText gets slot 2 and likeIcon gets slot
        // 7.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ViewIds.avatarView, 1);
        viewIdArray.put(ViewIds.avatarText, 2);
        viewIdArray.put(ViewIds.labelText, 3);
        viewIdArray.put(ViewIds.containerLayout, 4);
        viewIdArray.put(ViewIds.cardView, 5);
        viewIdArray.put(ViewIds.cardImage, 6);
        viewIdArray.put(ViewIds.likeIcon, 7);
        viewIdArray.put(ViewIds.itemText, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ItemMessageLikeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 9 is the root plus eight ids. Slot 0 is read back below as the ConstraintLayout
        // root.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, includedLayouts, viewIdArray));
    }

    private ItemMessageLikeViewBindingImpl(DataBindingComponent bindingComponent,
                                           View rootView, Object[] bindings) {
        // Traced against the superclass: avatarView gets slot 1, cardView slot 5, imageView slot 6
        // (cardImage), iconImageView slot 7 (likeIcon), and containerLayout slot 4. firstTextView
        // gets slot 2 (avatarText), secondTextView slot 8 (itemText) and thirdTextView slot 3
        // (labelText).
        super(bindingComponent, rootView, 0
                , (AvatarView) bindings[1]
                , (CardView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
        );
        // -1 marks all bits dirty. invalidateAll then narrows the flag to 1.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes are never acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        // Requested after the lock is released. The scheduled rebind ends in executeBindings,
        // which resets the flag.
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
            // Only resets the flag. The views passed to the superclass are not updated here.
            dirtyFlags = 0L;
        }
    }
}
