/*
 * Holds the three views the feedback screen reads: the included action bar, kept as its own
 * binding object rather than a plain view, plus a tab layout and a view pager. The subclass passes
 * all three in, in parameter order.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedBackViewBinding extends ViewDataBinding {
    @NonNull
    public final CourseActionBarViewBinding actionBar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityFeedBackViewBinding(Object bindingComponent, View root, int localFieldCount
            , CourseActionBarViewBinding actionBar
            , com.google.android.material.tabs.TabLayout tabLayout
            , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
