/*
 * Abstract binding for a series lesson comment row that holds fifteen views. They are the root
 * ConstraintLayout, avatar and hot icon images, and a LinearLayout for the reply list. Nine text
 * views cover name, time, content, audited content, likes, reply count, two replies and a
 * more-replies line, and two plain views complete the set. A subclass passes them to the
 * constructor in field order, and each is stored once in a final field.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** One comment row of a series lesson: author, time, text (plain or with its audit state), likes, replies count and the first two replies. */
public abstract class ItemVideoCommentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.ImageView hotIcon;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView auditContentText;
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final android.widget.TextView commentCountText;
    @NonNull
    public final android.widget.LinearLayout replyListLayout;
    @NonNull
    public final android.widget.TextView firstReplyText;
    @NonNull
    public final android.widget.TextView secondReplyText;
    @NonNull
    public final android.widget.TextView moreRepliesText;
    @NonNull
    public final android.view.View emptyReplySpace;
    @NonNull
    public final android.view.View footerView;

    /**
     * Nine TextView parameters share one type, so only their order tells them apart; a swapped
     * pair compiles and fills the wrong fields.
     */
    protected ItemVideoCommentDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.ImageView avatarImage,
            android.widget.TextView nameText,
            android.widget.TextView timeText,
            android.widget.ImageView hotIcon,
            android.widget.TextView contentText,
            android.widget.TextView auditContentText,
            android.widget.TextView likeCountText,
            android.widget.TextView commentCountText,
            android.widget.LinearLayout replyListLayout,
            android.widget.TextView firstReplyText,
            android.widget.TextView secondReplyText,
            android.widget.TextView moreRepliesText,
            android.view.View emptyReplySpace,
            android.view.View footerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.hotIcon = hotIcon;
        this.contentText = contentText;
        // contentText and auditContentText are kept as two separate views, so each can be shown or
        // filled on its own.
        this.auditContentText = auditContentText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.replyListLayout = replyListLayout;
        this.firstReplyText = firstReplyText;
        this.secondReplyText = secondReplyText;
        this.moreRepliesText = moreRepliesText;
        this.emptyReplySpace = emptyReplySpace;
        this.footerView = footerView;
    }
}
