/*
 * Gives typed access to the views of the dashboard_area4_item layout and static factories to
 * inflate it or bind an existing view. The views are a header binding, a content frame, and left
 * and right slots that each hold three image views. Fields are assigned once in the constructor.
 * Every inflate and bind overload ends in ViewDataBinding with the layout id dashboard_area4_item,
 * and the shorter forms pass DataBindingUtil.getDefaultComponent().
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

public abstract class DashboardArea4ItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout areaContent;

  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  @NonNull
  public final ConstraintLayout consView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgLeftLock;

  @NonNull
  public final ImageView imgLeftLockIcon;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightLock;

  @NonNull
  public final ImageView imgRightLockIcon;

  @NonNull
  public final ConstraintLayout leftSlot;

  @NonNull
  public final ConstraintLayout rightSlot;

  /**
   * Views arrive in field order, and the subclass chooses which mapped slot feeds each parameter.
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected DashboardArea4ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout areaContent, DashboardAreaSectionHeaderBinding areaHeader,
      ConstraintLayout consView, ImageView imgLeft, ImageView imgLeftLock, ImageView imgLeftLockIcon,
      ImageView imgRight, ImageView imgRightLock, ImageView imgRightLockIcon,
      ConstraintLayout leftSlot, ConstraintLayout rightSlot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaContent = areaContent;
    this.areaHeader = areaHeader;
    this.consView = consView;
    this.imgLeft = imgLeft;
    this.imgLeftLock = imgLeftLock;
    this.imgLeftLockIcon = imgLeftLockIcon;
    this.imgRight = imgRight;
    this.imgRightLock = imgRightLock;
    this.imgRightLockIcon = imgRightLockIcon;
    this.leftSlot = leftSlot;
    this.rightSlot = rightSlot;
  }

  @NonNull
  public static DashboardArea4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. The new view is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardArea4ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DashboardArea4ItemBinding bind(@NonNull View view) {
    // The view must come from this layout, since the two-argument form looks the binding up by
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardArea4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dashboard_area4_item, creates its binding and returns it typed as
    // this class.
    return ViewDataBinding.<DashboardArea4ItemBinding>inflateInternal(inflater, R.layout.dashboard_area4_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DashboardArea4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the returned view is detached until the caller adds it somewhere.
    return ViewDataBinding.<DashboardArea4ItemBinding>inflateInternal(inflater, R.layout.dashboard_area4_item, null, false, component);
  }

  @Deprecated
  public static DashboardArea4ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from dashboard_area4_item.
    return (DashboardArea4ItemBinding)bind(component, view, R.layout.dashboard_area4_item);
  }
}
