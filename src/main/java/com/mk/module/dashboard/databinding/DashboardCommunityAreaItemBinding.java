/*
 * Holds the views of the dashboard_community_area_item layout as final fields and offers static
 * factories that inflate the layout or bind to a tree already inflated from it. ViewDataBinding
 * builds the concrete subclass, which passes the layout's root as conView along with the four
 * image views it finds by id. The fields are set once in the protected constructor and read
 * directly by callers afterward.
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

/** Binding of layout dashboard_community_area_item (generated form): its views by id. */
public abstract class DashboardCommunityAreaItemBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes the root of the layout itself here, so this is the whole item
   * view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout conView;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.ImageView imgLock;

  @NonNull
  public final android.widget.ImageView imgLockIcon;

  @NonNull
  public final android.widget.ImageView tvShowBtn;

  protected DashboardCommunityAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout conView,
      android.widget.ImageView img,
      android.widget.ImageView imgLock,
      android.widget.ImageView imgLockIcon,
      android.widget.ImageView tvShowBtn) {
    // The base class keeps the root and the local field count. The five views are stored exactly
    // as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.conView = conView;
    this.img = img;
    this.imgLock = imgLock;
    this.imgLockIcon = imgLockIcon;
    this.tvShowBtn = tvShowBtn;
  }

  @NonNull
  public static DashboardCommunityAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree joins root. When it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<DashboardCommunityAreaItemBinding>inflateInternal(inflater, R.layout.dashboard_community_area_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardCommunityAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static DashboardCommunityAreaItemBinding bind(@NonNull View view) {
    // The view must be the root of a dashboard_community_area_item tree.
    return (DashboardCommunityAreaItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_community_area_item);
  }
}
