/*
 * Data-binding base for dash_board_shop_item_moudle, exposing its two ImageViews img and img2,
 * which a subclass passes in through the constructor. bind wraps a view already inflated from that
 * layout, and the inflate forms create one. All go through ViewDataBinding with the default
 * component and cast to this type.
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

/** Base binding of dash_board_shop_item_moudle: the views with ids that its callers read. */
public abstract class DashBoardShopItemMoudleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.ImageView img2;

  protected DashBoardShopItemMoudleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img, android.widget.ImageView img2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.img2 = img2;
  }

  public static DashBoardShopItemMoudleBinding bind(@NonNull View view) {
    return (DashBoardShopItemMoudleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dash_board_shop_item_moudle);
  }

  @NonNull
  public static DashBoardShopItemMoudleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and does not attach, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashBoardShopItemMoudleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashBoardShopItemMoudleBinding) inflateInternal(inflater, R.layout.dash_board_shop_item_moudle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
