/*
 * Stores the avatar and four text views of one reply row as final fields, set once by the
 * constructor. The root and the local-field count go on to ViewDataBinding.
 * ItemCommentDetailsBindingImpl supplies one distinct view per field, taken from slots 1 to 5.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** One reply row of the comment details list: avatar, text (first), time (second), author (third) and the tap target (fourth). */
public abstract class ItemCommentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.torderio.elearning.ui.widget.AvatarView avatarView;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView fourthText;

    /**
     * The Impl passes 0 for localFieldCount, because this row observes nothing.
     */
    protected ItemCommentDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            com.torderio.elearning.ui.widget.AvatarView avatarView,
            android.widget.TextView firstText,
            android.widget.TextView secondText,
            android.widget.TextView thirdText,
            android.widget.TextView fourthText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
