/*
 * Concrete binding for pl_media_controller that locates the layout's views once and hands them to
 * PlMediaControllerBinding. It keeps a single dirty flag that drives an empty rebind cycle,
 * because the layout declares no variables. The public constructor runs mapBindings over the root,
 * and the private one casts each array slot to its field's type. The root is then tagged with this
 * binding and marked dirty, so hasPendingBindings stays true until the framework calls
 * executeBindings, which only clears the flag.
 */
package com.mk.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

public class PlMediaControllerBindingImpl extends PlMediaControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pause, 1);
        sViewsWithIds.put(R.id.pl_past_seekbar_content, 2);
        sViewsWithIds.put(R.id.time_current, 3);
        sViewsWithIds.put(R.id.mediacontroller_progress, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.pl_controller_animation, 6);
        sViewsWithIds.put(R.id.img_animation, 7);
        sViewsWithIds.put(R.id.pl_controller_send_flower, 8);
        sViewsWithIds.put(R.id.pl_past_download_btn, 9);
        sViewsWithIds.put(R.id.pl_past_download_icon, 10);
        sViewsWithIds.put(R.id.img_speed, 11);
        sViewsWithIds.put(R.id.pl_controller_quality, 12);
        sViewsWithIds.put(R.id.pl_controller_fullscreen, 13);
        sViewsWithIds.put(R.id.pl_controller_chat_room, 14);
        sViewsWithIds.put(R.id.img_chat, 15);
        sViewsWithIds.put(R.id.pl_controller_chat_room_tv, 16);
    }

    /**
     * Starts with all bits set and is set to 1 by invalidateAll; any nonzero value means a rebind
     * is pending.
     */
    private long mDirtyFlags = -1L;

    public PlMediaControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root plus the 16 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PlMediaControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag so that setRootTag can record this binding on that view for later
        // lookups.
        this.videoContainerBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags hold the lock on this binding.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to apply, so clearing the flag is all that ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
