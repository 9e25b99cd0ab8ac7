/*
 * Exposes two parts of the special area item: its header, as the binding of an included layout,
 * and its RecyclerView. The binding is created by inflating dashboard_special_area_item or by
 * wrapping a view already inflated from it. The data binding library builds the concrete subclass
 * from the layout id. That subclass binds the header and passes both parts to the protected
 * constructor, which stores them in final fields.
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

/** Binding of layout dashboard_special_area_item (generated form): its views by id. */
public abstract class DashboardSpecialAreaItemBinding extends ViewDataBinding {
  /**
   * Holds a nested binding rather than a view, so the header's own fields reach its child views.
   */
  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView specialList;

  /**
   * The subclass passes the header binding first and the list second, matching this order.
   */
  protected DashboardSpecialAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashboardAreaSectionHeaderBinding areaHeader,
      androidx.recyclerview.widget.RecyclerView specialList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaHeader = areaHeader;
    this.specialList = specialList;
  }

  @NonNull
  public static DashboardSpecialAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DashboardSpecialAreaItemBinding>inflateInternal(inflater, R.layout.dashboard_special_area_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardSpecialAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root.
    return inflate(inflater, null, false);
  }

  public static DashboardSpecialAreaItemBinding bind(@NonNull View view) {
    return (DashboardSpecialAreaItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_special_area_item);
  }
}
