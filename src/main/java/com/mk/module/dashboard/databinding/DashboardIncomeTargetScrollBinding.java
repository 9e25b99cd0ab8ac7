/*
 * Gives static ways to inflate or bind the dashboard_income_target_scroll layout and declares no
 * view fields. Both inflate overloads reach inflateInternal with this layout id and the default
 * component, and the one-argument form supplies no parent.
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

/** Base binding of dashboard_income_target_scroll: the views with ids that its callers read. */
public abstract class DashboardIncomeTargetScrollBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount because it tracks no observable fields.
   */
  protected DashboardIncomeTargetScrollBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The cast holds only for the root view of a dashboard_income_target_scroll inflation.
   */
  public static DashboardIncomeTargetScrollBinding bind(@NonNull View view) {
    return (DashboardIncomeTargetScrollBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_income_target_scroll);
  }

  @NonNull
  public static DashboardIncomeTargetScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToRoot false applies no parent layout params, so the caller adds the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardIncomeTargetScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashboardIncomeTargetScrollBinding) inflateInternal(inflater, R.layout.dashboard_income_target_scroll, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
