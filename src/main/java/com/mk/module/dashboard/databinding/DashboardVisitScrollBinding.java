/*
 * Static factories for dashboard_visit_scroll. inflate builds a new tree through inflateInternal
 * with the default component, and bind wraps a view that already exists. The binding has no view
 * fields of its own, only what ViewDataBinding provides.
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

/** Base binding of dashboard_visit_scroll: the views with ids that its callers read. */
public abstract class DashboardVisitScrollBinding extends ViewDataBinding {
  /**
   * Passes its arguments to ViewDataBinding unchanged.
   */
  protected DashboardVisitScrollBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DashboardVisitScrollBinding bind(@NonNull View view) {
    return (DashboardVisitScrollBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_visit_scroll);
  }

  @NonNull
  public static DashboardVisitScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached: the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardVisitScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is cast to this abstract type.
    return (DashboardVisitScrollBinding) inflateInternal(inflater, R.layout.dashboard_visit_scroll, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
