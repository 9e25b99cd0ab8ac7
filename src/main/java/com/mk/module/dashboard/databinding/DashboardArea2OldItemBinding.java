/*
 * Gives typed access to the views of the dashboard_area2_old_item layout and static ways to get
 * one, either by inflating a new view tree or by binding an existing view. The fields are assigned
 * once in the constructor. Every inflate and bind overload ends in ViewDataBinding with the layout
 * id dashboard_area2_old_item, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). All three child fields are community area item bindings,
 * and the header is a nested binding rather than a view.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

public abstract class DashboardArea2OldItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout areaContent;

  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  @NonNull
  public final ConstraintLayout consViews;

  @NonNull
  public final DashboardCommunityAreaItemBinding viewFirst;

  @NonNull
  public final DashboardCommunityAreaItemBinding viewSecond;

  @NonNull
  public final DashboardCommunityAreaItemBinding viewThird;

  protected DashboardArea2OldItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout areaContent, DashboardAreaSectionHeaderBinding areaHeader,
      ConstraintLayout consViews, DashboardCommunityAreaItemBinding viewFirst,
      DashboardCommunityAreaItemBinding viewSecond, DashboardCommunityAreaItemBinding viewThird) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaContent = areaContent;
    this.areaHeader = areaHeader;
    this.consViews = consViews;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  @NonNull
  public static DashboardArea2OldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardArea2OldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from this layout, because the two-argument form looks the
   * binding up by this layout id.
   */
  public static DashboardArea2OldItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardArea2OldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, creates the binding for it and returns it typed as this
    // class.
    return ViewDataBinding.<DashboardArea2OldItemBinding>inflateInternal(inflater, R.layout.dashboard_area2_old_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DashboardArea2OldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned view has no parent until the
    // caller adds it.
    return ViewDataBinding.<DashboardArea2OldItemBinding>inflateInternal(inflater, R.layout.dashboard_area2_old_item, null, false, component);
  }

  @Deprecated
  public static DashboardArea2OldItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from dashboard_area2_old_item.
    return (DashboardArea2OldItemBinding)bind(component, view, R.layout.dashboard_area2_old_item);
  }
}
