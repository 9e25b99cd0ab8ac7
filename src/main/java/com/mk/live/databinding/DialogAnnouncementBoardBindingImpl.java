/*
 * Builds the announcement board binding from an inflated view tree and tracks whether a rebind is
 * pending. mapBindings puts the root FrameLayout in slot 0 and the three id'd views in slots 1 to
 * 3. The constructor casts those slots into the base fields, and invalidateAll marks the flag
 * dirty for executeBindings to clear.
 */
package com.mk.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

public class DialogAnnouncementBoardBindingImpl extends DialogAnnouncementBoardBinding {

    /**
     * Null because the layout includes no bound sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root container needs no entry because mapBindings always places the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_content, 1);
        sViewsWithIds.put(R.id.rv_announcements, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }

    public DialogAnnouncementBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 is the root plus dialog_content, rv_announcements and btn_close.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogAnnouncementBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base arguments: slot 3 is btnClose, 1 is
        // dialogContent, 0 is rootContainer and 2 is rvAnnouncements.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // rootContainer is the root, so this clears the root's layout tag before setRootTag stores
        // the binding on it.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Although declared last, this initializer runs right after the base constructor returns, so
     * invalidateAll in the constructor still sets the flag to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
