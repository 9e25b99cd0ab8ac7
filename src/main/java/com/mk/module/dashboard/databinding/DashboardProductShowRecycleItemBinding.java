/*
 * Abstract binding for dashboard_product_show_recycle_item that exposes six views: a LinearLayout,
 * a RelativeLayout, a logo ImageView and three TextViews. The protected constructor receives them
 * in that order, and the Impl's slots 1 to 6 follow the same sequence. bind and inflate go through
 * ViewDataBinding with the layout id and the default DataBindingComponent and cast the result.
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

/** Base binding of dashboard_product_show_recycle_item: the views with ids that its callers read. */
public abstract class DashboardProductShowRecycleItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llItemContent;

  @NonNull
  public final android.widget.RelativeLayout rlTopContent;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.TextView tvProductTitle;

  @NonNull
  public final android.widget.TextView tvProductDes;

  @NonNull
  public final android.widget.TextView tvSaleShare;

  /**
   * The three TextView parameters share a type, so swapping two of them compiles yet wires the
   * wrong views; keep them in the order of the Impl's bindings[4] to bindings[6].
   */
  protected DashboardProductShowRecycleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llItemContent, android.widget.RelativeLayout rlTopContent, android.widget.ImageView ivLogo, android.widget.TextView tvProductTitle, android.widget.TextView tvProductDes, android.widget.TextView tvSaleShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItemContent = llItemContent;
    this.rlTopContent = rlTopContent;
    this.ivLogo = ivLogo;
    this.tvProductTitle = tvProductTitle;
    this.tvProductDes = tvProductDes;
    this.tvSaleShare = tvSaleShare;
  }

  public static DashboardProductShowRecycleItemBinding bind(@NonNull View view) {
    return (DashboardProductShowRecycleItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_product_show_recycle_item);
  }

  @NonNull
  public static DashboardProductShowRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardProductShowRecycleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashboardProductShowRecycleItemBinding) inflateInternal(inflater, R.layout.dashboard_product_show_recycle_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
