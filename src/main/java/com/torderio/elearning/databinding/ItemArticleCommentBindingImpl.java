/*
 * Builds the article comment row binding: mapBindings walks the layout once, placing ten id'd
 * views and the included voice-clip binding into a 12-slot array. The constructor casts the slots
 * and passes most of them twice to the base class. The voice binding is registered as contained,
 * and invalidateAll, hasPendingBindings and executeBindings each reach into it as well as this
 * binding's one dirty flag.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binds layout/item_article_comment: views looked up by id, no variables. */
public class ItemArticleCommentBindingImpl extends ItemArticleCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 matches the array length. The one include sits under the root at slot 0, and its
        // binding, of layout voice_play_layout, fills slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"voice_play_layout"}, new int[] {11}, new int[] {R.layout.voice_play_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 10, between the root at 0 and the include at 11.
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.author_name, 2);
        sViewsWithIds.put(R.id.created_time, 3);
        sViewsWithIds.put(R.id.comment_like, 4);
        sViewsWithIds.put(R.id.comment_reply_count, 5);
        sViewsWithIds.put(R.id.comment_inform, 6);
        sViewsWithIds.put(R.id.sub_comment_layout, 7);
        sViewsWithIds.put(R.id.sub_comment_text, 8);
        sViewsWithIds.put(R.id.view_all_replies, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    public ItemArticleCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemArticleCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot feeds both names of a pair; slots 7, 8 and 10 are passed only once.
        super(bindingComponent, root, 0
            , (com.torderio.elearning.ui.widget.AvatarView) bindings[1]
            , (com.torderio.elearning.ui.widget.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (VoicePlayLayoutBinding) bindings[11]
            , (VoicePlayLayoutBinding) bindings[11]);
        // Marks the voice binding as contained in this one, so its rebind requests go through this
        // binding.
        setContainedBinding((VoicePlayLayoutBinding) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This also invalidates the voice binding, so one rebind refreshes both.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        ((VoicePlayLayoutBinding) getIncluded11()).invalidateAll();
        requestRebind();
    }

    /**
     * If this flag is clear, the answer comes from the voice binding, so a change inside the
     * include alone still counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return getIncluded11().hasPendingBindings();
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
        executeBindingsOn(getIncluded11());
    }

    private ViewDataBinding getIncluded11() {
        return voiceLayout;
    }

    /**
     * Although declared last, this is set to all ones right after the super constructor returns;
     * the constructor body's invalidateAll then makes it 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
