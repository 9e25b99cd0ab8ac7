/*
 * Abstract data-binding base for a reminder item. It exposes eight views as public final fields:
 * three images, an avatar, and text views for a title, a name and a time. A subclass locates the
 * views and supplies them through the constructor, which stores each one after initialising
 * ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.AvatarView;

public abstract class ItemRemindLearningBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final TextView timeTextView;

    /**
     * Assigns each argument to its matching field once the base is built. The fields are final, so
     * the references cannot be replaced later.
     */
    protected ItemRemindLearningBinding(Object bindingComponent, View root, int localFieldCount,
                                        ImageView imageView, TextView titleTextView, ImageView iconImageView,
                                        AvatarView avatarView, TextView nameTextView, ImageView firstImageView,
                                        ImageView secondImageView, TextView timeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.iconImageView = iconImageView;
        this.avatarView = avatarView;
        this.nameTextView = nameTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.timeTextView = timeTextView;
    }
}
