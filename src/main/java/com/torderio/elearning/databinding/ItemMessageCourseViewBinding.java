/*
 * Abstract binding for a course reminder row, holding the custom AvatarView, an unread ImageView
 * and three text views that are stored from the constructor in the order given.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.torderio.elearning.ui.widget.AvatarView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A course reminder row: sender avatar and name, title, unread dot and time. */
public abstract class ItemMessageCourseViewBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView userNameView;
    @NonNull
    public final ImageView unreadView;
    @NonNull
    public final TextView timeView;

    /**
     * titleView, userNameView and timeView are all TextView, so only their position in the call
     * tells them apart.
     */
    protected ItemMessageCourseViewBinding(Object bindingComponent, View root, int localFieldCount
            , AvatarView avatarView
            , TextView titleView
            , TextView userNameView
            , ImageView unreadView
            , TextView timeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.userNameView = userNameView;
        this.unreadView = unreadView;
        this.timeView = timeView;
    }
}
