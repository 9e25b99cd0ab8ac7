/*
 * Holds the typed views of the comment-details header layout for callers to fill in. The
 * constructor forwards the component, root and local field count to ViewDataBinding and stores
 * each view in a final field, so these references stay fixed for the binding's life.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Header of the series comment details sheet: the comment itself, its audit tag, likes and reply count. */
public abstract class ItemVideoCommentDetailsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView authorName;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.ImageView hotIcon;
    @NonNull
    public final android.widget.TextView statusTag;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView likeText;
    @NonNull
    public final android.widget.TextView commentCount;
    @NonNull
    public final android.widget.TextView replyCount;

    /**
     * Views arrive in the order the generated subclass casts them from its bindings array. Several
     * parameters share the TextView type, so reordering them here without matching that subclass
     * would swap fields without any compile error.
     */
    protected ItemVideoCommentDetailsHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView avatarImage,
            android.widget.TextView authorName,
            android.widget.TextView timeText,
            android.widget.ImageView hotIcon,
            android.widget.TextView statusTag,
            android.widget.TextView contentText,
            android.widget.TextView likeText,
            android.widget.TextView commentCount,
            android.widget.TextView replyCount) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.authorName = authorName;
        this.timeText = timeText;
        this.hotIcon = hotIcon;
        this.statusTag = statusTag;
        this.contentText = contentText;
        this.likeText = likeText;
        this.commentCount = commentCount;
        this.replyCount = replyCount;
    }
}
