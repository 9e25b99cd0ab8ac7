/*
 * Holds references to two card views, two image views and two text views of the
 * dashboard_topic_area_item layout. The binding is created by inflating that layout or by wrapping
 * a view already inflated from it. The static methods give the layout id and the default binding
 * component to the data binding library, which builds a concrete subclass. That subclass passes
 * the found views to the protected constructor, which stores each one once in a final field.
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

/** Binding of layout dashboard_topic_area_item (generated form): its views by id. */
public abstract class DashboardTopicAreaItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.ImageView imgHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final androidx.cardview.widget.CardView cardRight;

  /**
   * The six views arrive in this parameter order, so a subclass must pass them in the same order
   * as it casts them.
   */
  protected DashboardTopicAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardView,
      android.widget.ImageView img,
      android.widget.TextView tvInfo,
      android.widget.ImageView imgHead,
      android.widget.TextView tvName,
      androidx.cardview.widget.CardView cardRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.img = img;
    this.tvInfo = tvInfo;
    this.imgHead = imgHead;
    this.tvName = tvName;
    this.cardRight = cardRight;
  }

  @NonNull
  public static DashboardTopicAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is added to root only when attachToRoot is true.
    return ViewDataBinding.<DashboardTopicAreaItemBinding>inflateInternal(inflater, R.layout.dashboard_topic_area_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardTopicAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is unattached and the caller must place it.
    return inflate(inflater, null, false);
  }

  public static DashboardTopicAreaItemBinding bind(@NonNull View view) {
    // The layout id tells the library which binding type to build for an existing view.
    return (DashboardTopicAreaItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_topic_area_item);
  }
}
