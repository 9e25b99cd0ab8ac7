/*
 * Exposes the one banner widget of the dashboard_banner_top_item layout and offers static
 * factories to inflate the layout or bind to a tree already inflated from it. ViewDataBinding
 * performs the inflation and builds the concrete subclass, which locates the banner and passes it
 * once to the protected constructor.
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

/** Binding of layout dashboard_banner_top_item (generated form): its views by id. */
public abstract class DashboardBannerTopItemBinding extends ViewDataBinding {
  @NonNull
  public final com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight imageBannerPager;

  protected DashboardBannerTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight imageBannerPager) {
    // The banner is stored in a final field, so it cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBannerPager = imageBannerPager;
  }

  @NonNull
  public static DashboardBannerTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree joins root. When it is false, root is used only
    // for layout parameters.
    return ViewDataBinding.<DashboardBannerTopItemBinding>inflateInternal(inflater, R.layout.dashboard_banner_top_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardBannerTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the new tree detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static DashboardBannerTopItemBinding bind(@NonNull View view) {
    // The view must be the root of a dashboard_banner_top_item tree, or the lookup will not match
    // this layout id.
    return (DashboardBannerTopItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_banner_top_item);
  }
}
