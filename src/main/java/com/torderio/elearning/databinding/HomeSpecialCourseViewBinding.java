/*
 * Holds the views of the special-course screen: a nested action-bar binding, a header with icon,
 * title and tag row, dividers and a shadow, a tab layout over a view pager, a content area and a
 * button. Both inflate overloads build home_special_course_view and pass the root to bind, which
 * wraps it in the concrete subclass with the default binding component, so callers read the views
 * as fields.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the special-course screen. */
public abstract class HomeSpecialCourseViewBinding extends ViewDataBinding {
    /**
     * This is a binding rather than a view; the action bar's own views are read through it.
     */
    @NonNull
    public final com.torderio.elearning.databinding.CourseActionBarViewBinding actionBar;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.view.View shadowView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * tagView is a LinearLayout container, not a text view.
     */
    @NonNull
    public final android.widget.LinearLayout tagView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View topDivider;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.view.View contentLayout;
    @NonNull
    public final android.widget.TextView button;

    /**
     * The subclass passes its lookups in exactly this parameter order, with contentLayout and
     * button last. The assignments below start with those two, which does no harm because each
     * writes its own field.
     */
    protected HomeSpecialCourseViewBinding(Object bindingComponent, View root, int localFieldCount
            , com.torderio.elearning.databinding.CourseActionBarViewBinding actionBar
            , android.view.View bottomDivider
            , android.widget.ImageView leftIcon
            , android.view.View shadowView
            , com.google.android.material.tabs.TabLayout tabLayout
            , android.widget.LinearLayout tagView
            , android.widget.TextView titleText
            , android.view.View topDivider
            , androidx.viewpager.widget.ViewPager viewPager
            , android.view.View contentLayout
            , android.widget.TextView button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
        this.bottomDivider = bottomDivider;
        this.leftIcon = leftIcon;
        this.shadowView = shadowView;
        this.tabLayout = tabLayout;
        this.tagView = tagView;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HomeSpecialCourseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSpecialCourseViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent only for layout params; the next line attaches
        // it when attachToParent is true and parent is not null.
        View root = inflater.inflate(R.layout.home_special_course_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeSpecialCourseViewBinding bind(@NonNull View view) {
        return new HomeSpecialCourseViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
