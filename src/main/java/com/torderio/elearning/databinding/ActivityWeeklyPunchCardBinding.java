/*
 * Declares typed handles for a layout: an included action bar binding and fourteen views, among
 * them a pull-to-refresh list, a tab layout, a view pager and a tag view. The fields are public
 * and final and are set once by the constructor, so callers reach views without lookups. A
 * subclass supplies the instances after mapping the view tree.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torderio.elearning.ui.widget.MyTagView;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityWeeklyPunchCardBinding extends ViewDataBinding {
  /**
   * A binding of an included layout, not a view; it carries its own pending-binding and lifecycle
   * state.
   */
  @NonNull
  public final CourseActionBarViewBinding actionBar;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout linearLayoutTop;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  /**
   * Declared only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyTagView tagView;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Several parameters share a type (three View, two ImageView, two LinearLayout, two TextView),
   * so a swapped argument in the subclass compiles yet names the wrong view.
   */
  protected ActivityWeeklyPunchCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CourseActionBarViewBinding actionBar, Button button,
      ImageView imageLeft, ImageView imageRight, LinearLayout linearLayoutTop,
      LinearLayout linearLayoutBottom, View viewFirst, View viewSecond, View viewThird,
      PullLoadMoreRecyclerView recyclerView, TabLayout tabLayout, MyTagView tagView,
      TextView textViewFirst, TextView textViewSecond, ViewPager viewPager) {
    // The local field count sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.button = button;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.linearLayoutTop = linearLayoutTop;
    this.linearLayoutBottom = linearLayoutBottom;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tagView = tagView;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.viewPager = viewPager;
  }
}
