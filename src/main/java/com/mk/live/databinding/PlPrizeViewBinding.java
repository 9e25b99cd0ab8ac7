/*
 * Exposes the views of the pl_prize_view layout through final fields of a data-binding object. The
 * layout is a scrollable form with name, phone and address inputs, matching labels, info texts, a
 * submit button and close icons. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.pl_prize_view. The
 * framework then creates a concrete subclass that supplies the views to the protected constructor.
 * Overloads without a component use DataBindingUtil's default one.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

public abstract class PlPrizeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressImgPrizeClose;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View addressView;

  @NonNull
  public final Button btnPrizeSubmit;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edTel;

  @NonNull
  public final ImageView imgPrizeClose;

  @NonNull
  public final ConstraintLayout linNotice;

  @NonNull
  public final ScrollView plScrollView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrizeTitle;

  /**
   * _localFieldCount goes to the superclass to size its table of observed fields, and the views
   * are stored in field order.
   */
  protected PlPrizeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressImgPrizeClose, View addressView, Button btnPrizeSubmit, EditText edAddress,
      EditText edName, EditText edTel, ImageView imgPrizeClose, ConstraintLayout linNotice,
      ScrollView plScrollView, TextView tvAddress, TextView tvInfo, TextView tvInfoTip,
      TextView tvName, TextView tvPhone, TextView tvPrizeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressImgPrizeClose = addressImgPrizeClose;
    this.addressView = addressView;
    this.btnPrizeSubmit = btnPrizeSubmit;
    this.edAddress = edAddress;
    this.edName = edName;
    this.edTel = edTel;
    this.imgPrizeClose = imgPrizeClose;
    this.linNotice = linNotice;
    this.plScrollView = plScrollView;
    this.tvAddress = tvAddress;
    this.tvInfo = tvInfo;
    this.tvInfoTip = tvInfoTip;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrizeTitle = tvPrizeTitle;
  }

  @NonNull
  public static PlPrizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlPrizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from XML are dropped and nothing is attached.
    return ViewDataBinding.<PlPrizeViewBinding>inflateInternal(inflater, R.layout.pl_prize_view, null, false, component);
  }

  @NonNull
  public static PlPrizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot also adds the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlPrizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlPrizeViewBinding>inflateInternal(inflater, R.layout.pl_prize_view, root, attachToRoot, component);
  }

  /**
   * Wraps an existing pl_prize_view tree instead of inflating a new one.
   */
  public static PlPrizeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlPrizeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass returns a general ViewDataBinding for this layout id, hence the cast.
    return (PlPrizeViewBinding)bind(component, view, R.layout.pl_prize_view);
  }
}
