/*
 * Binds a comment-message item with a ConstraintLayout root to eight child views, including an
 * AvatarView, a CardView and two ImageViews, and binds no variables. mapBindings fills a nine-slot
 * array once. The private constructor reorders those slots into the superclass arguments and keeps
 * slot 0 as the root. invalidateAll and executeBindings only set and clear a dirty flag, so view
 * content is left to other code.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.AvatarView;

public class ItemMessageCommentViewBindingImpl extends ItemMessageCommentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Eight ids take slots 1 to 8 in the order listed. Slot 0 stays reserved for the root.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(ViewIds.avatarView, 1);
        viewIdArray.put(ViewIds.avatarText, 2);
        viewIdArray.put(ViewIds.messageText, 3);
        viewIdArray.put(ViewIds.cardView, 4);
        viewIdArray.put(ViewIds.cardImage, 5);
        viewIdArray.put(ViewIds.itemText, 6);
        viewIdArray.put(ViewIds.commentText, 7);
        viewIdArray.put(ViewIds.messageImage, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ItemMessageCommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Size 9 is the root plus eight ids. An id mapped to 9 or higher would fall outside this
        // array.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, includedLayouts, viewIdArray));
    }

    private ItemMessageCommentViewBindingImpl(DataBindingComponent bindingComponent,
                                              View rootView, Object[] bindings) {
        // Argument order differs from slot order. The AvatarView from slot 1 comes first, then
        // cardView (slot 4) and cardImage (slot 5). commentText (slot 7) precedes messageText
        // (slot 3), and itemText (slot 6) is last.
        super(bindingComponent, rootView, 0
                , (AvatarView) bindings[1]
                , (CardView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[8]
                , (TextView) bindings[6]
        );
        // Starts fully dirty. invalidateAll at the end of the constructor narrows this to 1.
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports that no rebind
        // is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Accepts any variable id and object, stores nothing and reports true.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (dirtyFlags != 0) {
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
