/*
 * Abstract data-binding base for the dashboard_approval_item layout, exposing its approval
 * ConstraintLayout and img ImageView. The static bind and inflate methods delegate to
 * ViewDataBinding.bind or inflateInternal with this layout id and cast the result to this type.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

public abstract class DashboardApprovalItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout approval;

  @NonNull
  public final ImageView img;

  /**
   * _localFieldCount is the number of observable local fields the concrete subclass tracks; it is
   * passed unchanged to ViewDataBinding.
   */
  protected DashboardApprovalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout approval, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approval = approval;
    this.img = img;
  }

  public static DashboardApprovalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardApprovalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data-binding mapper pick the concrete class for this layout; the cast
    // relies on that mapping.
    return (DashboardApprovalItemBinding)bind(component, view, R.layout.dashboard_approval_item);
  }

  @NonNull
  public static DashboardApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to inflateInternal, so with true the view is attached to root
    // as part of inflation.
    return (DashboardApprovalItemBinding)inflateInternal(inflater, R.layout.dashboard_approval_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DashboardApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return (DashboardApprovalItemBinding)inflateInternal(inflater, R.layout.dashboard_approval_item, null, false, component);
  }
}
