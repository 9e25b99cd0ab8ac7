/*
 * Abstract binding for dashboard_open_app_list with no view fields, since nothing in it is
 * id-mapped. Callers obtain it through bind on an existing view or through inflate; both pass the
 * layout id and the default DataBindingComponent to ViewDataBinding and cast the result.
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

/** Base binding of dashboard_open_app_list: the views with ids that its callers read. */
public abstract class DashboardOpenAppListBinding extends ViewDataBinding {
  protected DashboardOpenAppListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DashboardOpenAppListBinding bind(@NonNull View view) {
    return (DashboardOpenAppListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_open_app_list);
  }

  @NonNull
  public static DashboardOpenAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOpenAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashboardOpenAppListBinding) inflateInternal(inflater, R.layout.dashboard_open_app_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
