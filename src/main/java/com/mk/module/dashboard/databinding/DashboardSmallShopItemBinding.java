/*
 * Holds references to three image views and a linear layout in the dashboard_small_shop_item
 * layout. It creates the binding by inflating that layout or by wrapping a view already inflated
 * from it. The data binding library builds the concrete subclass from the layout id and the
 * default component. That subclass passes the found views to the protected constructor, which
 * stores each one once in a final field.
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

/** Base binding of dashboard_small_shop_item: the views with ids that its callers read. */
public abstract class DashboardSmallShopItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivOneSmallShop;

  @NonNull
  public final android.widget.LinearLayout llSmallShop;

  @NonNull
  public final android.widget.ImageView ivSmallShop;

  @NonNull
  public final android.widget.ImageView ivMyCoach;

  /**
   * The parameter order must match the order in which the subclass casts its bindings slots 1 to
   * 4, or views land in the wrong fields.
   */
  protected DashboardSmallShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivOneSmallShop, android.widget.LinearLayout llSmallShop, android.widget.ImageView ivSmallShop, android.widget.ImageView ivMyCoach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOneSmallShop = ivOneSmallShop;
    this.llSmallShop = llSmallShop;
    this.ivSmallShop = ivSmallShop;
    this.ivMyCoach = ivMyCoach;
  }

  public static DashboardSmallShopItemBinding bind(@NonNull View view) {
    return (DashboardSmallShopItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_small_shop_item);
  }

  @NonNull
  public static DashboardSmallShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so placing the returned root is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSmallShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the new root to root only if attachToRoot is true.
    return (DashboardSmallShopItemBinding) inflateInternal(inflater, R.layout.dashboard_small_shop_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
