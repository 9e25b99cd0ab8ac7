/*
 * Gives static ways to inflate or bind the dashboard_more_product layout and declares no view
 * fields. Both inflate overloads go through inflateInternal with this layout id and the default
 * component. bind attaches to a view that is already inflated.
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

/** Base binding of dashboard_more_product: the views with ids that its callers read. */
public abstract class DashboardMoreProductBinding extends ViewDataBinding {
  /**
   * A subclass supplies _localFieldCount, the number of observable fields it tracks.
   */
  protected DashboardMoreProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The cast holds only for the root view of a dashboard_more_product inflation.
   */
  public static DashboardMoreProductBinding bind(@NonNull View view) {
    return (DashboardMoreProductBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_more_product);
  }

  @NonNull
  public static DashboardMoreProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false apply no parent layout params, so the caller must add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardMoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashboardMoreProductBinding) inflateInternal(inflater, R.layout.dashboard_more_product, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
