/*
 * Binds the dashboard_community_topic_area_view layout, exposing a nested header binding and a
 * horizontal topic list widget. The header is held as a DashboardAreaSectionHeaderBinding, so its
 * two text views are reached through that object rather than found again. The static factories
 * route through ViewDataBinding, which builds the concrete subclass and hands the header and list
 * to the protected constructor once.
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

/** Binding of layout dashboard_community_topic_area_view (generated form): its views by id. */
public abstract class DashboardCommunityTopicAreaViewBinding extends ViewDataBinding {
  /**
   * Its getRoot returns the header's LinearLayout, and its fields give the header's two text
   * views.
   */
  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  /**
   * Typed as the module's own HomeTopicHRecyclerView, so the layout must place that widget under
   * this id.
   */
  @NonNull
  public final com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView specialList;

  protected DashboardCommunityTopicAreaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashboardAreaSectionHeaderBinding areaHeader,
      com.mk.module.dashboard.ui.widget.HomeTopicHRecyclerView specialList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaHeader = areaHeader;
    this.specialList = specialList;
  }

  @NonNull
  public static DashboardCommunityTopicAreaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree joins root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DashboardCommunityTopicAreaViewBinding>inflateInternal(inflater, R.layout.dashboard_community_topic_area_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardCommunityTopicAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result stays detached.
    return inflate(inflater, null, false);
  }

  public static DashboardCommunityTopicAreaViewBinding bind(@NonNull View view) {
    // The view must be the root of a dashboard_community_topic_area_view tree.
    return (DashboardCommunityTopicAreaViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_community_topic_area_view);
  }
}
