/*
 * Declares the typed handle for a tabbed layout: two icons, a tab container, a content frame, a
 * TabLayout and a NoScrollViewPager. The subclass constructor assigns each public final field
 * once, and callers use the fields instead of looking views up.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.hp.torderio.widget.NoScrollViewPager;

public abstract class ActivityCommentLikeTabViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * The parameter order is the order the subclass casts its slots in. The local field count is
     * handed to the base class unchanged, and this type adds only the six views.
     */
    protected ActivityCommentLikeTabViewBinding(Object _bindingComponent,
                                                View _root, int _localFieldCount,
                                                ImageView leftIcon, ImageView rightIcon,
                                                LinearLayout tabContainer, FrameLayout contentFrame,
                                                TabLayout tabLayout, NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabContainer = tabContainer;
        this.contentFrame = contentFrame;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
