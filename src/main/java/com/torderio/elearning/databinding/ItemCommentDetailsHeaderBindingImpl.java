/*
 * Binds the comment details header by id and drives the included voice_play_layout binding along
 * with itself. sIncludes tells mapBindings that the root holds that include, so slot 7 receives a
 * VoicePlayLayoutBinding rather than a view. Each lifecycle step is mirrored on the include:
 * invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings runs it after
 * clearing this binding's own flags.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binds layout/item_comment_details_header: views looked up by id, no variables. */
public class ItemCommentDetailsHeaderBindingImpl extends ItemCommentDetailsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots. setIncludes registers voice_play_layout under parent index 0, the root, and
        // puts its binding in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"voice_play_layout"}, new int[] {7}, new int[] {R.layout.voice_play_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.author_name_text, 2);
        sViewsWithIds.put(R.id.time_text, 3);
        sViewsWithIds.put(R.id.hot_icon, 4);
        sViewsWithIds.put(R.id.content_text, 5);
        sViewsWithIds.put(R.id.audit_content_text, 6);
        // Slot 7 is skipped here because the include fills it, so the ids use slots 1 to 6 and 8.
        sViewsWithIds.put(R.id.comment_count, 8);
    }

    public ItemCommentDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the nine slots counted above, including the include's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemCommentDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.torderio.elearning.ui.widget.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (VoicePlayLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[8]);
        // Links the voice binding as a child of this binding, so later calls on this binding can
        // drive it.
        setContainedBinding((VoicePlayLayoutBinding) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        ((VoicePlayLayoutBinding) getIncluded7()).invalidateAll();
        // Requested after the include is invalidated, so one rebind covers both bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports a pending rebind when either this binding or the voice binding has one.
        return getIncluded7().hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the voice binding's pass right after this binding's own pass, which only clears
        // flags.
        executeBindingsOn(getIncluded7());
    }

    /**
     * Returns the voiceLayout field, so the include's slot number and the field always refer to
     * one object.
     */
    private ViewDataBinding getIncluded7() {
        return voiceLayout;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
