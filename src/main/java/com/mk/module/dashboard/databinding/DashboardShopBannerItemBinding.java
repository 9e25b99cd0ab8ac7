/*
 * Creates the binding for the dashboard_shop_banner_item layout, either by inflating it or by
 * wrapping a view already inflated from it. The type exposes no view fields, so callers reach the
 * layout only through its root view. Both paths go through the data binding library with the
 * default binding component, and the library chooses the concrete subclass from the layout id.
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

/** Base binding of dashboard_shop_banner_item: the views with ids that its callers read. */
public abstract class DashboardShopBannerItemBinding extends ViewDataBinding {
  protected DashboardShopBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DashboardShopBannerItemBinding bind(@NonNull View view) {
    return (DashboardShopBannerItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_shop_banner_item);
  }

  @NonNull
  public static DashboardShopBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root is returned unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardShopBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root joins root. The cast returns the library's
    // object as this type.
    return (DashboardShopBannerItemBinding) inflateInternal(inflater, R.layout.dashboard_shop_banner_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
