/*
 * Declares the view fields of an article comment row for a subclass to fill. The constructor takes
 * every view in a fixed order and stores each in its final field, and the subclass calls it with
 * the same view for both names of a pair. The voice clip is held as a nested
 * VoicePlayLayoutBinding rather than a view, so its own views are reached through it.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** One voice comment row of an article: author, time, the voice clip, like/reply/more controls and the latest replies. Its callers name several views two ways; each pair is one view. */
public abstract class ItemArticleCommentBinding extends ViewDataBinding {
    /**
     * avatar and avatarView get the same view, found under avatar_view; authorName and nameText
     * likewise share the author_name view.
     */
    @NonNull
    public final com.torderio.elearning.ui.widget.AvatarView avatar;
    @NonNull
    public final com.torderio.elearning.ui.widget.AvatarView avatarView;
    @NonNull
    public final android.widget.TextView authorName;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * createdTime and timeText are one view, found under created_time.
     */
    @NonNull
    public final android.widget.TextView createdTime;
    @NonNull
    public final android.widget.TextView timeText;
    /**
     * likeButton and likeText are one view, the comment_like id.
     */
    @NonNull
    public final android.widget.TextView likeButton;
    @NonNull
    public final android.widget.TextView likeText;
    /**
     * replyCount and replyText are one view, the comment_reply_count id.
     */
    @NonNull
    public final android.widget.TextView replyCount;
    @NonNull
    public final android.widget.TextView replyText;
    /**
     * informButton and deleteText share the comment_inform view, so text or listeners set through
     * either name land on that one view.
     */
    @NonNull
    public final android.widget.TextView informButton;
    @NonNull
    public final android.widget.TextView deleteText;
    /**
     * subCommentLayout and subCommentText each have their own view and no second name.
     */
    @NonNull
    public final android.widget.LinearLayout subCommentLayout;
    @NonNull
    public final android.widget.TextView subCommentText;
    /**
     * viewAllReplies and moreRepliesText are both the view_all_replies view.
     */
    @NonNull
    public final android.widget.TextView viewAllReplies;
    @NonNull
    public final android.widget.TextView moreRepliesText;
    @NonNull
    public final android.view.View divider;
    /**
     * voiceLayout and voicePlay hold the same included voice_play_layout binding.
     */
    @NonNull
    public final VoicePlayLayoutBinding voiceLayout;
    @NonNull
    public final VoicePlayLayoutBinding voicePlay;

    /**
     * Several parameters share a type, so swapping two of them still compiles but stores the wrong
     * view. The subclass relies on this exact order.
     */
    protected ItemArticleCommentBinding(Object bindingComponent, View root, int localFieldCount,
            com.torderio.elearning.ui.widget.AvatarView avatar,
            com.torderio.elearning.ui.widget.AvatarView avatarView,
            android.widget.TextView authorName,
            android.widget.TextView nameText,
            android.widget.TextView createdTime,
            android.widget.TextView timeText,
            android.widget.TextView likeButton,
            android.widget.TextView likeText,
            android.widget.TextView replyCount,
            android.widget.TextView replyText,
            android.widget.TextView informButton,
            android.widget.TextView deleteText,
            android.widget.LinearLayout subCommentLayout,
            android.widget.TextView subCommentText,
            android.widget.TextView viewAllReplies,
            android.widget.TextView moreRepliesText,
            android.view.View divider,
            VoicePlayLayoutBinding voiceLayout,
            VoicePlayLayoutBinding voicePlay) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.avatarView = avatarView;
        this.authorName = authorName;
        this.nameText = nameText;
        this.createdTime = createdTime;
        this.timeText = timeText;
        this.likeButton = likeButton;
        this.likeText = likeText;
        this.replyCount = replyCount;
        this.replyText = replyText;
        this.informButton = informButton;
        this.deleteText = deleteText;
        this.subCommentLayout = subCommentLayout;
        this.subCommentText = subCommentText;
        this.viewAllReplies = viewAllReplies;
        this.moreRepliesText = moreRepliesText;
        this.divider = divider;
        this.voiceLayout = voiceLayout;
        this.voicePlay = voicePlay;
    }
}
