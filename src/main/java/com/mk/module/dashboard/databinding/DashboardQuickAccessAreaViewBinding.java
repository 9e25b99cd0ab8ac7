/*
 * Abstract binding for dashboard_quick_access_area_view exposing five views: the LinearLayout
 * consRoot, a TextView, a HomeTopicHRecyclerView, a FrameLayout and a plain View. The concrete
 * subclass supplies them through the protected constructor. The static inflate overloads and bind
 * pass the layout id and the default DataBindingComponent to ViewDataBinding.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** Binding of layout dashboard_quick_access_area_view (generated form): its views by id. */
public abstract class DashboardQuickAccessAreaViewBinding extends ViewDataBinding {
  /**
   * consRoot is the layout's root view, read from slot 0 of the bindings array rather than from
   * the id table.
   */
  @NonNull
  public final android.widget.LinearLayout consRoot;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView quickAccessList;

  @NonNull
  public final android.widget.FrameLayout scrollIndicator;

  /**
   * Declared as android.view.View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final android.view.View scrollIndicatorThumb;

  protected DashboardQuickAccessAreaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout consRoot,
      android.widget.TextView tvMore,
      com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView quickAccessList,
      android.widget.FrameLayout scrollIndicator,
      android.view.View scrollIndicatorThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consRoot = consRoot;
    this.tvMore = tvMore;
    this.quickAccessList = quickAccessList;
    this.scrollIndicator = scrollIndicator;
    this.scrollIndicatorThumb = scrollIndicatorThumb;
  }

  @NonNull
  public static DashboardQuickAccessAreaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The explicit type argument lets inflateInternal return this type directly, where bind below
    // casts.
    return ViewDataBinding.<DashboardQuickAccessAreaViewBinding>inflateInternal(inflater, R.layout.dashboard_quick_access_area_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardQuickAccessAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DashboardQuickAccessAreaViewBinding bind(@NonNull View view) {
    return (DashboardQuickAccessAreaViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_quick_access_area_view);
  }
}
