/*
 * Exposes five views of the learning history record screen as final fields: a day-count text, a
 * view pager, a day detail layout, a day list layout and an empty-state text. The subclass passes
 * them positionally after locating them, so the parameter order here must match its call.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLearninghistoryrecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView learnDayCountText;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.widget.LinearLayout dayDetailLayout;
    @NonNull
    public final android.widget.LinearLayout dayListLayout;
    @NonNull
    public final android.widget.TextView emptyView;

    protected ActivityLearninghistoryrecordBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView learnDayCountText
            , androidx.viewpager.widget.ViewPager viewPager
            , android.widget.LinearLayout dayDetailLayout
            , android.widget.LinearLayout dayListLayout
            , android.widget.TextView emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.learnDayCountText = learnDayCountText;
        this.viewPager = viewPager;
        this.dayDetailLayout = dayDetailLayout;
        this.dayListLayout = dayListLayout;
        this.emptyView = emptyView;
    }
}
