/*
 * Builds the video-course binding from an 11-slot view tree with two included layouts, and
 * coordinates their rebinds with its own. mapBindings fills the array from sIncludes and
 * sViewsWithIds, and the private constructor casts the slots into the base fields and schedules
 * the first pass. dirtyFlags uses 0x1 for the cover include, 0x2 for the chat include and 0x4 for
 * a full invalidation, all under this object's lock. hasPendingBindings, invalidateAll,
 * executeBindings and setLifecycleOwner each act on this binding and then on both includes.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class ActivityBaseVideoCourseViewBindingImpl extends ActivityBaseVideoCourseViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, contains course_view_chat_input, whose binding goes to slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"course_view_chat_input"},
                new int[]{3},
                new int[]{LayoutResourceIds.course_view_chat_input});
        // Slot 1, the info layout, contains layout_vertical_cover_show, whose binding goes to slot
        // 2.
        sIncludes.setIncludes(1,
                new String[]{"layout_vertical_cover_show"},
                new int[]{2},
                new int[]{LayoutResourceIds.layout_vertical_cover_show});
        // Id-bearing views get slots 4 to 10; these indexes must match the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.playerLayout, 4);
        sViewsWithIds.put(ViewIds.backImage, 5);
        sViewsWithIds.put(ViewIds.likeImage, 6);
        sViewsWithIds.put(ViewIds.timeText, 7);
        sViewsWithIds.put(ViewIds.videoView, 8);
        sViewsWithIds.put(ViewIds.shareImage, 9);
        sViewsWithIds.put(ViewIds.titleText, 10);
    }

    /**
     * -1 sets every bit, so work reads as pending until the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ActivityBaseVideoCourseViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private ActivityBaseVideoCourseViewBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // A local field count of 2 covers ids 0 and 1 in onFieldChange. The casts follow the base
        // constructor's order: slot 8 is the video view and slot 4 the player layout.
        super(bindingComponent, root, 2
                , (BaseVideoView) bindings[8]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (LayoutVerticalCoverShowBinding) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (CourseViewChatInputBinding) bindings[3]);

        // The info layout has no id in sViewsWithIds and is reached only as an include parent, so
        // its mapBindings tag is cleared here, like the root's below.
        this.infoLayout.setTag(null);
        setContainedBinding(this.coverShow);
        // The root is kept privately because the base class has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.chatInput);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Each include is checked in turn, and the first one with pending work returns true.
        if (coverShow.hasPendingBindings()) {
            return true;
        }
        if (chatInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit just above the two per-include bits; both includes are invalidated
            // too, so the scheduled pass rebuilds all three.
            dirtyFlags = 0x4L;
        }
        coverShow.invalidateAll();
        chatInput.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 is treated as the cover include and id 1 as the chat include; any other id
                // returns false.
                return onCoverShowChanged(
                        (LayoutVerticalCoverShowBinding) object, fieldId);
            case 1:
                return onChatInputChanged(
                        (CourseViewChatInputBinding) object, fieldId);
        }
        return false;
    }

    private boolean onCoverShowChanged(LayoutVerticalCoverShowBinding CoverShow, int fieldId) {
        // Only this fieldId is recorded: flags 0x0 become 0x1, and true requests a rebind.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChatInputChanged(CourseViewChatInputBinding ChatInput, int fieldId) {
        // Uses bit 0x2, so both includes can be pending at once; for example, 0x1 becomes 0x3.
        if (fieldId == DefaultResourceIds.zeroValue) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means a change reported while the includes execute leaves a new bit
            // set instead of being lost.
            dirtyFlags = 0;
        }
        executeBindingsOn(coverShow);
        executeBindingsOn(chatInput);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both includes share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        coverShow.setLifecycleOwner(lifecycleOwner);
        chatInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }
}
