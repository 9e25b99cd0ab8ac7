/*
 * Abstract binding for dashboard_place_order_scroll, exposing no views. bind attaches it to an
 * already inflated view and inflate creates the view; both pass the layout id and the default
 * DataBindingComponent to ViewDataBinding and cast the returned binding.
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

/** Base binding of dashboard_place_order_scroll: the views with ids that its callers read. */
public abstract class DashboardPlaceOrderScrollBinding extends ViewDataBinding {
  protected DashboardPlaceOrderScrollBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DashboardPlaceOrderScrollBinding bind(@NonNull View view) {
    return (DashboardPlaceOrderScrollBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_place_order_scroll);
  }

  @NonNull
  public static DashboardPlaceOrderScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no parent
    // layout params and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPlaceOrderScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashboardPlaceOrderScrollBinding) inflateInternal(inflater, R.layout.dashboard_place_order_scroll, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
