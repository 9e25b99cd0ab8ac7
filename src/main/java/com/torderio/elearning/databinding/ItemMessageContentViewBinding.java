/*
 * Abstract binding for a content message row, holding a CardView, two images and three text views
 * that are stored from the constructor in the order given.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A content message row: cover, title, learning status, unread dot and time. */
public abstract class ItemMessageContentViewBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final ImageView unreadView;
    @NonNull
    public final TextView timeView;

    /**
     * coverView and unreadView are both ImageView and the three TextViews share a type, so
     * argument order alone decides which field each view lands in.
     */
    protected ItemMessageContentViewBinding(Object bindingComponent, View root, int localFieldCount
            , CardView cardView
            , ImageView coverView
            , TextView titleView
            , TextView statusView
            , ImageView unreadView
            , TextView timeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.statusView = statusView;
        this.unreadView = unreadView;
        this.timeView = timeView;
    }
}
