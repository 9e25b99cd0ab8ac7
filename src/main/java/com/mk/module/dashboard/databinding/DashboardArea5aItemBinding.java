/*
 * Holds typed references for the dashboard_area5a_item layout: the root ConstraintLayout, a
 * section header, a RecyclerView for the area content and a page indicator row. The header is held
 * as its own DashboardAreaSectionHeaderBinding rather than as a raw view. Static inflate and bind
 * delegate to ViewDataBinding with R.layout.dashboard_area5a_item, and the concrete class fills
 * the final fields once through the protected constructor.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.module.dashboard.R;

public abstract class DashboardArea5aItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView areaContent;

  /**
   * Nested binding for the header part of the layout; its views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  @NonNull
  public final ConstraintLayout consView;

  @NonNull
  public final LinearLayout pageIndicator;

  /**
   * Stores the views and header binding passed in by the subclass without changing them.
   */
  protected DashboardArea5aItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView areaContent, DashboardAreaSectionHeaderBinding areaHeader,
      ConstraintLayout consView, LinearLayout pageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaContent = areaContent;
    this.areaHeader = areaHeader;
    this.consView = consView;
    this.pageIndicator = pageIndicator;
  }

  /**
   * Uses the default binding component and inflates with no parent and without attaching.
   */
  @NonNull
  public static DashboardArea5aItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, root must be non-null so the inflated tree can be added to it.
   */
  @NonNull
  public static DashboardArea5aItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is passed explicitly; inflateInternal builds the binding
   * registered for this layout id.
   */
  @Deprecated
  @NonNull
  public static DashboardArea5aItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardArea5aItemBinding>inflateInternal(inflater, R.layout.dashboard_area5a_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DashboardArea5aItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardArea5aItemBinding>inflateInternal(inflater, R.layout.dashboard_area5a_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated dashboard_area5a_item.
   */
  public static DashboardArea5aItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardArea5aItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardArea5aItemBinding)bind(component, view, R.layout.dashboard_area5a_item);
  }
}
