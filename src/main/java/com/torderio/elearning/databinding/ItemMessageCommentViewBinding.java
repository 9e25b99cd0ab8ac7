/*
 * Abstract binding for a comment message row that holds the custom AvatarView, a CardView, two
 * images and four text views. A subclass resolves the views and hands them to the constructor,
 * whose parameters line up with the fields in declaration order.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.torderio.elearning.ui.widget.AvatarView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A comment message row: commenter avatar, the comment, the commented lesson (cover, title), reply action, unread dot and time. */
public abstract class ItemMessageCommentViewBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final ImageView unreadView;
    @NonNull
    public final TextView timeView;

    /**
     * Several parameters share a type, ImageView twice and TextView four times, so passing them
     * out of order compiles but binds the wrong views.
     */
    protected ItemMessageCommentViewBinding(Object bindingComponent, View root, int localFieldCount
            , AvatarView avatarView
            , CardView cardView
            , ImageView coverView
            , TextView commentView
            , TextView titleView
            , TextView actionView
            , ImageView unreadView
            , TextView timeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.coverView = coverView;
        this.commentView = commentView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.unreadView = unreadView;
        this.timeView = timeView;
    }
}
