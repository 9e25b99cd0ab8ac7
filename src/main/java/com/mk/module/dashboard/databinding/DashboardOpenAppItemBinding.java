/*
 * Abstract binding for the dashboard_open_app_item layout that exposes its one id-mapped view, the
 * ImageView img. The static bind and inflate methods hand the layout id and the default
 * DataBindingComponent to ViewDataBinding and cast what comes back to this type.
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

/** Base binding of dashboard_open_app_item: the views with ids that its callers read. */
public abstract class DashboardOpenAppItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView img;

  /**
   * The Impl passes 0 for _localFieldCount, as it watches no observable fields.
   */
  protected DashboardOpenAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  public static DashboardOpenAppItemBinding bind(@NonNull View view) {
    return (DashboardOpenAppItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_open_app_item);
  }

  @NonNull
  public static DashboardOpenAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOpenAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DashboardOpenAppItemBinding) inflateInternal(inflater, R.layout.dashboard_open_app_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
