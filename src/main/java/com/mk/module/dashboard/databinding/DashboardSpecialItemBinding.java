/*
 * Holds references to the ConstraintLayout root, three image views and a text view of the
 * dashboard_special_item layout. The binding is created by inflating that layout or by wrapping a
 * view already inflated from it. The static methods give the layout id and the default binding
 * component to the data binding library, which builds the concrete subclass. That subclass passes
 * the found views into the protected constructor, where each is stored once in a final field.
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

/** Binding of layout dashboard_special_item (generated form): its views by id. */
public abstract class DashboardSpecialItemBinding extends ViewDataBinding {
  /**
   * The layout's root view itself, found in slot 0 rather than by id.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout consView;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.ImageView imgLock;

  @NonNull
  public final android.widget.ImageView imgLockIcon;

  @NonNull
  public final android.widget.TextView tvPublishBadge;

  /**
   * The subclass casts slots 0 to 4 in this parameter order, so the two must change together.
   */
  protected DashboardSpecialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout consView,
      android.widget.ImageView img,
      android.widget.ImageView imgLock,
      android.widget.ImageView imgLockIcon,
      android.widget.TextView tvPublishBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consView = consView;
    this.img = img;
    this.imgLock = imgLock;
    this.imgLockIcon = imgLockIcon;
    this.tvPublishBadge = tvPublishBadge;
  }

  @NonNull
  public static DashboardSpecialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the new root to root only when attachToRoot is true.
    return ViewDataBinding.<DashboardSpecialItemBinding>inflateInternal(inflater, R.layout.dashboard_special_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  public static DashboardSpecialItemBinding bind(@NonNull View view) {
    // The layout id lets the library pick this binding type for a view that already exists.
    return (DashboardSpecialItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_special_item);
  }
}
