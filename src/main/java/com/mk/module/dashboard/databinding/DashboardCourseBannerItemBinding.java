/*
 * Declares the view fields of the dashboard_course_banner_item layout and the static ways to get a
 * binding for it. The constructor stores the six views a concrete subclass passes in, and the
 * fields are final, so they never change after construction. inflate creates the views from this
 * layout id with the default component, and the one-argument form supplies no parent. bind instead
 * attaches to a tree that already exists.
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

/** Binding of layout dashboard_course_banner_item (generated form): its views by id. */
public abstract class DashboardCourseBannerItemBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass passes slot 0 of its mapped array here.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout courseConsBanner;

  @NonNull
  public final android.widget.ImageView courseImgBg;

  /**
   * The subclass casts slot 2 to this module's banner widget, so the layout must declare that
   * class at course_image_banner_pager or construction fails with a ClassCastException.
   */
  @NonNull
  public final com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight courseImageBannerPager;

  @NonNull
  public final android.widget.ImageView area0LockMask;

  @NonNull
  public final android.widget.ImageView imgLockIcon;

  @NonNull
  public final android.widget.ImageView tvShowBtn;

  /**
   * _localFieldCount counts observable fields the subclass tracks; it passes 0 for it.
   */
  protected DashboardCourseBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout courseConsBanner,
      android.widget.ImageView courseImgBg,
      com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight courseImageBannerPager,
      android.widget.ImageView area0LockMask,
      android.widget.ImageView imgLockIcon,
      android.widget.ImageView tvShowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseConsBanner = courseConsBanner;
    this.courseImgBg = courseImgBg;
    this.courseImageBannerPager = courseImageBannerPager;
    this.area0LockMask = area0LockMask;
    this.imgLockIcon = imgLockIcon;
    this.tvShowBtn = tvShowBtn;
  }

  @NonNull
  public static DashboardCourseBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DashboardCourseBannerItemBinding>inflateInternal(inflater, R.layout.dashboard_course_banner_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and attachToRoot false mean no parent layout params, so the caller attaches the
   * root.
   */
  @NonNull
  public static DashboardCourseBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds only for the root view of a dashboard_course_banner_item inflation.
   */
  public static DashboardCourseBannerItemBinding bind(@NonNull View view) {
    return (DashboardCourseBannerItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_course_banner_item);
  }
}
