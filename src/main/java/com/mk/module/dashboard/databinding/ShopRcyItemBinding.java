/*
 * Holds the image and title views of shop_rcy_item as public fields, so an adapter can fill each
 * row without lookups. bind wraps an existing view and the two inflate methods create one, all
 * through the data binding runtime with the default component. ShopRcyItemBindingImpl passes the
 * views into the protected constructor.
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

/** Base binding of shop_rcy_item: the views with ids that its callers read. */
public abstract class ShopRcyItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * img comes from slot 1 and tvTitle from slot 2 of the Impl's array.
   */
  protected ShopRcyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.tvTitle = tvTitle;
  }

  /**
   * The view must come from shop_rcy_item. The runtime result is cast to this type.
   */
  public static ShopRcyItemBinding bind(@NonNull View view) {
    return (ShopRcyItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shop_rcy_item);
  }

  @NonNull
  public static ShopRcyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The three-argument form, with the parent and false, lets the row's
    // layout_ attributes resolve without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRcyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ShopRcyItemBinding) inflateInternal(inflater, R.layout.shop_rcy_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
