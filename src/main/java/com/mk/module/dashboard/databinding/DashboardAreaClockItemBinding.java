/*
 * Holds the views of the dashboard_area_clock_item layout as final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * factories hand the work to ViewDataBinding, which builds the concrete subclass. That subclass
 * fills these fields once through the protected constructor, so they never change afterward. A
 * caller first inflates or binds, then reads the container and the four image views directly.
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

/** Binding of layout dashboard_area_clock_item (generated form): its views by id. */
public abstract class DashboardAreaClockItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout conClock;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.ImageView imgLock;

  @NonNull
  public final android.widget.ImageView imgLockIcon;

  @NonNull
  public final android.widget.ImageView tvShowBtn;

  /**
   * Each argument is stored exactly as given. The subclass passes views already found in the
   * inflated tree, and _localFieldCount is the number of observable fields the base class tracks.
   */
  protected DashboardAreaClockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout conClock,
      android.widget.ImageView img,
      android.widget.ImageView imgLock,
      android.widget.ImageView imgLockIcon,
      android.widget.ImageView tvShowBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conClock = conClock;
    this.img = img;
    this.imgLock = imgLock;
    this.imgLockIcon = imgLockIcon;
    this.tvShowBtn = tvShowBtn;
  }

  @NonNull
  public static DashboardAreaClockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DashboardAreaClockItemBinding>inflateInternal(inflater, R.layout.dashboard_area_clock_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardAreaClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  public static DashboardAreaClockItemBinding bind(@NonNull View view) {
    // The view must be the root of a dashboard_area_clock_item tree. The cast relies on the base
    // class returning a binding built for this layout id.
    return (DashboardAreaClockItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_area_clock_item);
  }
}
