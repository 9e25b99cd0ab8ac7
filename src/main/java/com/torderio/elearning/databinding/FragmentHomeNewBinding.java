/*
 * Declares typed references to the views of a layout that combines a banner, a pull-to-refresh
 * frame, a header, a sliding tab strip with a ViewPager, a content frame and a divider, plus two
 * nested bindings for included layouts. A concrete subclass supplies every view to the
 * constructor, which passes the shared arguments to ViewDataBinding and stores each reference in a
 * final field, so the set of views is fixed for the binding's whole life.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.teltator.banner.ConvenientBanner;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.ui.widget.hometab.slidingTab.SlidingTabLayout;

public abstract class FragmentHomeNewBinding extends ViewDataBinding {
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final PtrClassicFrameLayout refreshLayout;
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * A binding object rather than a view, like columnLayout; the included layout's child views
     * are reached through its own fields.
     */
    @NonNull
    public final LayoutHomeSearchBinding searchLayout;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final IncludeHomeColumnBinding columnLayout;
    @NonNull
    public final View divider;

    protected FragmentHomeNewBinding(Object bindingComponent, View root, int localFieldCount
            , ConvenientBanner banner
            , PtrClassicFrameLayout refreshLayout
            , LinearLayout headerLayout
            , LayoutHomeSearchBinding searchLayout
            , SlidingTabLayout tabLayout
            , FrameLayout contentFrame
            , ViewPager viewPager
            , IncludeHomeColumnBinding columnLayout
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.refreshLayout = refreshLayout;
        this.headerLayout = headerLayout;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.contentFrame = contentFrame;
        this.viewPager = viewPager;
        this.columnLayout = columnLayout;
        this.divider = divider;
    }
}
