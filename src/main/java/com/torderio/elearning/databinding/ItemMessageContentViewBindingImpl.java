/*
 * Binds a message-content item with a LinearLayout root to six child views: a CardView, two
 * ImageViews and three TextViews. It binds no variables. mapBindings fills a seven-slot array
 * once, the private constructor passes slots 1 to 6 to the superclass and keeps slot 0 as the
 * root, and a dirty flag marks a pending rebind between invalidateAll and executeBindings.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;

public class ItemMessageContentViewBindingImpl extends ItemMessageContentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Six ids fill slots 1 to 6. itemText takes slot 1, even though it is passed to the
        // superclass last.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ViewIds.itemText, 1);
        viewIdArray.put(ViewIds.cardView, 2);
        viewIdArray.put(ViewIds.cardImage, 3);
        viewIdArray.put(ViewIds.messageText, 4);
        viewIdArray.put(ViewIds.contentText, 5);
        viewIdArray.put(ViewIds.messageImage, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ItemMessageContentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 7 covers the root in slot 0 and the six mapped ids.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, includedLayouts, viewIdArray));
    }

    private ItemMessageContentViewBindingImpl(DataBindingComponent bindingComponent,
                                              View rootView, Object[] bindings) {
        // Slots 2 to 6 go first in ascending order: card, card image, message text, content text,
        // message image. Slot 1, the itemText view, comes last.
        super(bindingComponent, rootView, 0
                , (CardView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[1]
        );
        // -1 marks the binding fully dirty before invalidateAll resets the flag to exactly 1.
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag from mapBindings before setRootTag records this binding on the
        // root view.
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes never lead to a rebind from here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 rather than OR-ing bits is enough, because this binding tracks a single
            // dirty state.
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
            // Clearing the flag is all that binding does here. No view property is set.
            dirtyFlags = 0L;
        }
    }
}
