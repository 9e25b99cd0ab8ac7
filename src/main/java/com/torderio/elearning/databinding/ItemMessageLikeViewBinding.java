/*
 * Abstract data-binding base that exposes eight views of a like-message item as public final
 * fields: an avatar, a card, two images, a RelativeLayout container and three text views. A
 * subclass finds the views and hands them to the constructor, which stores each one after
 * ViewDataBinding is initialised.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.AvatarView;

public abstract class ItemMessageLikeViewBinding extends ViewDataBinding {

    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    /**
     * Stores each argument in its matching field after the base constructor runs. The fields are
     * final, so these references stay fixed for the binding's life.
     */
    protected ItemMessageLikeViewBinding(Object bindingComponent, View root, int localFieldCount,
                                         AvatarView avatarView, CardView cardView, ImageView imageView,
                                         ImageView iconImageView, RelativeLayout containerLayout,
                                         TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.iconImageView = iconImageView;
        this.containerLayout = containerLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
}
