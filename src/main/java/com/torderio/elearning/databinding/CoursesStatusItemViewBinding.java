/*
 * Gives typed access to the five views of a courses status item, through fields the constructor
 * fills once and that are never reassigned. Callers get an instance from either inflate overload,
 * or from bind on a view that is already inflated. Each path ends in
 * CoursesStatusItemViewBindingImpl, which looks the views up by id.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout courses_status_item_view with the views its adapter reads. */
public abstract class CoursesStatusItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.view.View cardContainer;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    public final android.widget.TextView titleText;

    protected CoursesStatusItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView actionButton
            , android.view.View cardContainer
            , android.widget.TextView countText
            , android.widget.TextView tagText
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.cardContainer = cardContainer;
        this.countText = countText;
        this.tagText = tagText;
        this.titleText = titleText;
    }

    @NonNull
    public static CoursesStatusItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoursesStatusItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. The view joins parent only when attachToParent
        // is true and parent is not null.
        View root = inflater.inflate(R.layout.courses_status_item_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CoursesStatusItemViewBinding bind(@NonNull View view) {
        // getDefaultComponent returns whatever component was set as the default through
        // DataBindingUtil, and that can be null.
        return new CoursesStatusItemViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
