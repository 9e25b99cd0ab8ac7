/*
 * Binds the dashboard_community_area3_view layout and exposes a nested header binding plus a
 * RecyclerView. The header is held as a DashboardAreaSectionHeaderBinding rather than as a raw
 * view, so callers reach its two text views through that object. The static factories route
 * through ViewDataBinding, which builds the concrete subclass and passes the already-wrapped
 * header and the list to the protected constructor.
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

/** Binding of layout dashboard_community_area3_view (generated form): its views by id. */
public abstract class DashboardCommunityArea3ViewBinding extends ViewDataBinding {
  /**
   * Callers reach the header's text views through this object. Its getRoot returns the header's
   * LinearLayout.
   */
  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  protected DashboardCommunityArea3ViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashboardAreaSectionHeaderBinding areaHeader,
      androidx.recyclerview.widget.RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaHeader = areaHeader;
    this.list = list;
  }

  @NonNull
  public static DashboardCommunityArea3ViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<DashboardCommunityArea3ViewBinding>inflateInternal(inflater, R.layout.dashboard_community_area3_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardCommunityArea3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  public static DashboardCommunityArea3ViewBinding bind(@NonNull View view) {
    // The view must be the root of a dashboard_community_area3_view tree.
    return (DashboardCommunityArea3ViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_community_area3_view);
  }
}
