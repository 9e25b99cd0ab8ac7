/*
 * Wraps the dashboard_area_section_header layout, whose root is a LinearLayout holding two text
 * views. It works without ViewDataBinding: inflate builds the tree and then calls bind, which
 * finds both text views by id and passes them with the root to the private constructor.
 * DashboardCommunityArea3ViewBindingImpl calls bind to wrap the header view found inside its own
 * larger layout.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mk.module.dashboard.R;

/** View binding of layout dashboard_area_section_header: the title and the link of an area's header. */
public final class DashboardAreaSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvAreaName;

  @NonNull
  public final android.widget.TextView tvAreaTarget;

  private DashboardAreaSectionHeaderBinding(@NonNull android.widget.LinearLayout rootView, android.widget.TextView tvAreaName, android.widget.TextView tvAreaTarget) {
    this.rootView = rootView;
    this.tvAreaName = tvAreaName;
    this.tvAreaTarget = tvAreaTarget;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the LinearLayout type itself, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DashboardAreaSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAreaSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterward. This lets parent supply layout
    // parameters while attachToParent alone decides attachment. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dashboard_area_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAreaSectionHeaderBinding bind(@NonNull View rootView) {
    // findViewById searches the given root and all of its descendants for each id.
    android.widget.TextView tvAreaName = rootView.findViewById(R.id.tv_area_name);
    android.widget.TextView tvAreaTarget = rootView.findViewById(R.id.tv_area_target);
    // The cast requires the given view to be a LinearLayout. Any other type throws
    // ClassCastException.
    return new DashboardAreaSectionHeaderBinding((android.widget.LinearLayout) rootView, tvAreaName, tvAreaTarget);
  }
}
