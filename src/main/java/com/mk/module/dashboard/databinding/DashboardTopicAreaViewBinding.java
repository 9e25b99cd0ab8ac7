/*
 * Declares the typed handles for dashboard_topic_area_view, a TextView and a
 * HomeTopicHRecyclerView, plus the static entry points that create a binding for that layout. Both
 * inflate overloads end in inflateInternal with the default DataBindingComponent, while bind wraps
 * a view tree that already exists. The concrete subclass supplies the two views to the
 * constructor.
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

/** Binding of layout dashboard_topic_area_view (generated form): its views by id. */
public abstract class DashboardTopicAreaViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvChange;

  @NonNull
  public final com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView specialList;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Both views are stored once, and the final
   * fields keep them fixed.
   */
  protected DashboardTopicAreaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvChange,
      com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView specialList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChange = tvChange;
    this.specialList = specialList;
  }

  @NonNull
  public static DashboardTopicAreaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DashboardTopicAreaViewBinding>inflateInternal(inflater, R.layout.dashboard_topic_area_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardTopicAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container, and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static DashboardTopicAreaViewBinding bind(@NonNull View view) {
    // Expects a view inflated from dashboard_topic_area_view; the result is cast to this type.
    return (DashboardTopicAreaViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_topic_area_view);
  }
}
