/*
 * Holds thirteen views of course_action_bar_view handed in by the subclass, plus two aliases.
 * rightButton is the same ImageView as ivActionBarRight, and menuLayout the same TextView as
 * shareButton. The constructor also wires the back arrow so that its taps are forwarded to another
 * button. The inflate overloads and bind all end in CourseActionBarViewBindingImpl with the
 * default binding component.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the action bar of the course screens. */
public abstract class CourseActionBarViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final android.widget.TextView button;
    @NonNull
    public final android.widget.TextView shareButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView tvActionTitle;
    @NonNull
    public final android.widget.ImageView ivActionBarBack;
    @NonNull
    public final android.widget.ImageView ivActionBarRight;
    @NonNull
    public final android.widget.ImageView actionIcon;
    /**
     * Typed as plain View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final android.view.View actionBarExtraView;
    @NonNull
    public final android.widget.TextView contentLayout;
    @NonNull
    public final android.widget.TextView iconImage;
    @NonNull
    public final android.widget.TextView statusMessage;
    /** The right-hand icon under the name the report screen reads. */
    @NonNull
    public final android.widget.ImageView rightButton;
    /** The share button under the name the article page shows and hides it by. */
    @NonNull
    public final android.widget.TextView menuLayout;

    /**
     * Many arguments share the type TextView, so swapping two in the subclass call still compiles
     * but binds the wrong views.
     */
    protected CourseActionBarViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView actionButton
            , android.widget.TextView backButton
            , android.widget.TextView button
            , android.widget.TextView shareButton
            , android.widget.TextView titleText
            , android.widget.TextView tvActionTitle
            , android.widget.ImageView ivActionBarBack
            , android.widget.ImageView ivActionBarRight
            , android.widget.ImageView actionIcon
            , android.view.View actionBarExtraView
            , android.widget.TextView contentLayout
            , android.widget.TextView iconImage
            , android.widget.TextView statusMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.button = button;
        this.shareButton = shareButton;
        this.titleText = titleText;
        this.tvActionTitle = tvActionTitle;
        this.ivActionBarBack = ivActionBarBack;
        this.ivActionBarRight = ivActionBarRight;
        // Alias, not a second view: a listener or visibility set through rightButton acts on
        // ivActionBarRight.
        this.rightButton = ivActionBarRight;
        // Likewise, hiding menuLayout hides shareButton, because both fields name one object.
        this.menuLayout = shareButton;
        this.actionIcon = actionIcon;
        this.actionBarExtraView = actionBarExtraView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.statusMessage = statusMessage;
        // the arrow is what shows: screens that listen on back_button (else action_button) get its taps
        ivActionBarBack.setOnClickListener(v -> { if (!backButton.performClick()) actionButton.performClick(); });
    }

    @NonNull
    public static CourseActionBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseActionBarViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only gives layout params. The root is added to parent
        // afterwards only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.course_action_bar_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CourseActionBarViewBinding bind(@NonNull View view) {
        // getDefaultComponent returns null unless a default component was set through
        // DataBindingUtil.
        return new CourseActionBarViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
