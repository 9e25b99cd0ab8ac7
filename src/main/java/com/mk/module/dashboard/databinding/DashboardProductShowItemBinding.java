/*
 * Abstract binding for dashboard_product_show_item that exposes 21 views as public final fields,
 * each set once by the protected constructor. The fields run in the same order as the constructor
 * parameters and the Impl's slots 1 to 21. That order is a tag ImageView, a RelativeLayout, a logo
 * ImageView and three TextViews, a second RelativeLayout, a RecyclerView and a LinearLayout, then
 * three groups each made of a LinearLayout, an ImageView and two TextViews, numbered 1 to 3. bind
 * and inflate pass the layout id and the default DataBindingComponent to ViewDataBinding and cast
 * the result.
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

/** Base binding of dashboard_product_show_item: the views with ids that its callers read. */
public abstract class DashboardProductShowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivTag;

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

  @NonNull
  public final android.widget.RelativeLayout rlBgDesc;

  /**
   * This binding only exposes the RecyclerView; it sets no adapter or layout manager, so the
   * caller supplies both.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyList;

  @NonNull
  public final android.widget.LinearLayout llProductThree;

  /**
   * llItem1, llItem2 and llItem3, each with its ImageView and two TextViews, form three
   * same-shaped groups. Code that fills them by index must keep 1 to 3 in step with Impl slots
   * 10–13, 14–17 and 18–21.
   */
  @NonNull
  public final android.widget.LinearLayout llItem1;

  @NonNull
  public final android.widget.ImageView ivProduct1;

  @NonNull
  public final android.widget.TextView tvDes1;

  @NonNull
  public final android.widget.TextView tvPrice1;

  @NonNull
  public final android.widget.LinearLayout llItem2;

  @NonNull
  public final android.widget.ImageView ivProduct2;

  @NonNull
  public final android.widget.TextView tvDes2;

  @NonNull
  public final android.widget.TextView tvPrice2;

  @NonNull
  public final android.widget.LinearLayout llItem3;

  @NonNull
  public final android.widget.ImageView ivProduct3;

  @NonNull
  public final android.widget.TextView tvDes3;

  @NonNull
  public final android.widget.TextView tvPrice3;

  /**
   * Parameters are positional and several share a type, so reordering two TextView arguments here
   * or in the Impl still compiles but binds the wrong views. Keep this list, the field list and
   * the Impl's slot order aligned.
   */
  protected DashboardProductShowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivTag, android.widget.RelativeLayout rlTopContent, android.widget.ImageView ivLogo, android.widget.TextView tvProductTitle, android.widget.TextView tvProductDes, android.widget.TextView tvSaleShare, android.widget.RelativeLayout rlBgDesc, androidx.recyclerview.widget.RecyclerView rcyList, android.widget.LinearLayout llProductThree, android.widget.LinearLayout llItem1, android.widget.ImageView ivProduct1, android.widget.TextView tvDes1, android.widget.TextView tvPrice1, android.widget.LinearLayout llItem2, android.widget.ImageView ivProduct2, android.widget.TextView tvDes2, android.widget.TextView tvPrice2, android.widget.LinearLayout llItem3, android.widget.ImageView ivProduct3, android.widget.TextView tvDes3, android.widget.TextView tvPrice3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag = ivTag;
    this.rlTopContent = rlTopContent;
    this.ivLogo = ivLogo;
    this.tvProductTitle = tvProductTitle;
    this.tvProductDes = tvProductDes;
    this.tvSaleShare = tvSaleShare;
    this.rlBgDesc = rlBgDesc;
    this.rcyList = rcyList;
    this.llProductThree = llProductThree;
    this.llItem1 = llItem1;
    this.ivProduct1 = ivProduct1;
    this.tvDes1 = tvDes1;
    this.tvPrice1 = tvPrice1;
    this.llItem2 = llItem2;
    this.ivProduct2 = ivProduct2;
    this.tvDes2 = tvDes2;
    this.tvPrice2 = tvPrice2;
    this.llItem3 = llItem3;
    this.ivProduct3 = ivProduct3;
    this.tvDes3 = tvDes3;
    this.tvPrice3 = tvPrice3;
  }

  public static DashboardProductShowItemBinding bind(@NonNull View view) {
    return (DashboardProductShowItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_product_show_item);
  }

  @NonNull
  public static DashboardProductShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardProductShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashboardProductShowItemBinding) inflateInternal(inflater, R.layout.dashboard_product_show_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
