/*
 * Abstract data-binding base for the dashboard_apps_item layout. It exposes the included shop
 * banner binding, two ImageViews and a ScrollTextView. Its static bind and inflate methods pass
 * this layout id to ViewDataBinding.bind or inflateInternal and cast the result. Overloads without
 * a component use DataBindingUtil.getDefaultComponent.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;
import com.mk.module.dashboard.ui.widget.ScrollTextView;

public abstract class DashboardAppsItemBinding extends ViewDataBinding {
  /**
   * Child binding for the included dashboard_shop_banner_item, not a plain view, so its own views
   * are reached through it.
   */
  @NonNull
  public final DashboardShopBannerItemBinding inLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Custom ScrollTextView from this module, so the layout must declare that class at this id.
   */
  @NonNull
  public final ScrollTextView scrollText;

  protected DashboardAppsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashboardShopBannerItemBinding inLayout, ImageView leftIcon, ImageView rightIcon,
      ScrollTextView scrollText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inLayout = inLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.scrollText = scrollText;
  }

  public static DashboardAppsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardAppsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper uses the layout id to choose the concrete class; the cast relies on that mapping.
    return (DashboardAppsItemBinding)bind(component, view, R.layout.dashboard_apps_item);
  }

  @NonNull
  public static DashboardAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DashboardAppsItemBinding)inflateInternal(inflater, R.layout.dashboard_apps_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DashboardAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root view.
    return (DashboardAppsItemBinding)inflateInternal(inflater, R.layout.dashboard_apps_item, null, false, component);
  }
}
