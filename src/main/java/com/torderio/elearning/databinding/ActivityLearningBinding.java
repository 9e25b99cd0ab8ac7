/*
 * Exposes five views of the learning screen as final fields set once in the constructor: a title
 * bar, a rank text, a sliding tab strip, a view pager and a bottom view. The subclass passes them
 * positionally in the declared order, so any change to the parameter order must be mirrored in its
 * call.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLearningBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.TextView rankText;
    @NonNull
    public final com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout slidingTabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.view.View bottomView;

    protected ActivityLearningBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.RelativeLayout titleBar
            , android.widget.TextView rankText
            , com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout slidingTabLayout
            , androidx.viewpager.widget.ViewPager viewPager
            , android.view.View bottomView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.rankText = rankText;
        this.slidingTabLayout = slidingTabLayout;
        this.viewPager = viewPager;
        this.bottomView = bottomView;
    }
}
