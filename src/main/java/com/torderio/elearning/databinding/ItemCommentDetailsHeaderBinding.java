/*
 * Holds the views of the comment details header as final fields, along with one nested binding,
 * voiceLayout, for an included layout. The constructor stores what
 * ItemCommentDetailsHeaderBindingImpl passes and gives the root and the local-field count to
 * ViewDataBinding. commentLayout is slot 0, the root itself, so it refers to the whole header.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Header of the comment details list: the comment itself (author, time, text or voice clip) and its reply count. */
public abstract class ItemCommentDetailsHeaderBinding extends ViewDataBinding {
    /**
     * Receives slot 0 in the Impl, which is the root view of the header.
     */
    @NonNull
    public final android.widget.LinearLayout commentLayout;
    @NonNull
    public final com.torderio.elearning.ui.widget.AvatarView avatarView;
    @NonNull
    public final android.widget.TextView authorNameText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.ImageView hotIcon;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView auditContentText;
    /**
     * A binding object, not a view: the Impl gets it from slot 7 of mapBindings and registers it
     * as a contained binding so its passes run together with this one.
     */
    @NonNull
    public final VoicePlayLayoutBinding voiceLayout;
    @NonNull
    public final android.widget.TextView commentCount;

    /**
     * The Impl passes localFieldCount as 0, so no observable fields are tracked here.
     */
    protected ItemCommentDetailsHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout commentLayout,
            com.torderio.elearning.ui.widget.AvatarView avatarView,
            android.widget.TextView authorNameText,
            android.widget.TextView timeText,
            android.widget.ImageView hotIcon,
            android.widget.TextView contentText,
            android.widget.TextView auditContentText,
            VoicePlayLayoutBinding voiceLayout,
            android.widget.TextView commentCount) {
        super(bindingComponent, root, localFieldCount);
        this.commentLayout = commentLayout;
        this.avatarView = avatarView;
        this.authorNameText = authorNameText;
        this.timeText = timeText;
        this.hotIcon = hotIcon;
        this.contentText = contentText;
        this.auditContentText = auditContentText;
        this.voiceLayout = voiceLayout;
        this.commentCount = commentCount;
    }
}
