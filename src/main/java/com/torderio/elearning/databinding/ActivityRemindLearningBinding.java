/*
 * Holds the views of the learning reminder screen: an included course action bar, a button, a
 * horizontal recycler view, six text views, an icon, a content layout, a divider, a sliding tab
 * layout, an inner ConstraintLayout and a view pager. All fields are final and set once from
 * constructor arguments that a subclass supplies after it maps the inflated layout. Nothing here
 * observes data or does any binding work.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.HRecyclerView;
import com.torderio.elearning.ui.widget.MainViewPager;
import com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout;

public abstract class ActivityRemindLearningBinding extends ViewDataBinding {

    @NonNull
    public final CourseActionBarViewBinding courseActionBar;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final HRecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final SlidingTabLayout tabLayout;
    /**
     * ActivityRemindLearningBindingImpl fills this with the inner ConstraintLayout from slot 6,
     * not with the layout's root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final MainViewPager viewPager;
    @NonNull
    public final TextView countText;

    /**
     * Six arguments are TextViews, so the compiler cannot catch a swapped order. The subclass must
     * cast its slots in exactly this sequence.
     */
    protected ActivityRemindLearningBinding(Object bindingComponent, View root, int localFieldCount
        , CourseActionBarViewBinding courseActionBar
        , Button actionButton
        , HRecyclerView recyclerView
        , TextView titleText
        , TextView subtitleText
        , ImageView iconImage
        , LinearLayout contentLayout
        , View divider
        , SlidingTabLayout tabLayout
        , ConstraintLayout rootLayout
        , TextView emptyText
        , TextView timeText
        , TextView dateText
        , MainViewPager viewPager
        , TextView countText
         ) {
        // localFieldCount sizes the base class's table of observed fields.
        // ActivityRemindLearningBindingImpl passes 1, for the included action bar.
        super(bindingComponent, root, localFieldCount);
        this.courseActionBar = courseActionBar;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.viewPager = viewPager;
        this.countText = countText;
    }

}
