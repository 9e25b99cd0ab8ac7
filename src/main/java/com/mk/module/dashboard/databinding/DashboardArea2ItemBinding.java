/*
 * Abstract data-binding base for the dashboard_area2_item layout. Besides two ConstraintLayouts,
 * it exposes four child bindings: a section header, one course banner item and two community area
 * items. The static bind and inflate methods pass this layout id to ViewDataBinding.bind or
 * inflateInternal and cast the result to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

public abstract class DashboardArea2ItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout areaContent;

  /**
   * Child binding for the section header include, so its views are reached through it.
   */
  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  @NonNull
  public final ConstraintLayout consViews;

  /**
   * viewFirst has a different binding type from viewSecond and viewThird. The first slot holds a
   * course banner, and the next two are separate instances of the same community area item layout.
   */
  @NonNull
  public final DashboardCourseBannerItemBinding viewFirst;

  @NonNull
  public final DashboardCommunityAreaItemBinding viewSecond;

  @NonNull
  public final DashboardCommunityAreaItemBinding viewThird;

  /**
   * The superclass receives the component, root and observed-field count; the remaining arguments
   * are stored in the public fields.
   */
  protected DashboardArea2ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout areaContent, DashboardAreaSectionHeaderBinding areaHeader,
      ConstraintLayout consViews, DashboardCourseBannerItemBinding viewFirst,
      DashboardCommunityAreaItemBinding viewSecond, DashboardCommunityAreaItemBinding viewThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaContent = areaContent;
    this.areaHeader = areaHeader;
    this.consViews = consViews;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  public static DashboardArea2ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardArea2ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper chooses the concrete class from the layout id, and the cast relies on that
    // mapping.
    return (DashboardArea2ItemBinding)bind(component, view, R.layout.dashboard_area2_item);
  }

  @NonNull
  public static DashboardArea2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardArea2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardArea2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed to inflateInternal, so with true the root is attached to root during
    // inflation.
    return (DashboardArea2ItemBinding)inflateInternal(inflater, R.layout.dashboard_area2_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DashboardArea2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, leaving the caller to add the returned root.
    return (DashboardArea2ItemBinding)inflateInternal(inflater, R.layout.dashboard_area2_item, null, false, component);
  }
}
