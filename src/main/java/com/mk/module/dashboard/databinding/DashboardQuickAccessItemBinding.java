/*
 * Holds direct references to the four views of the dashboard_quick_access_item layout and creates
 * the binding in one of two ways: by inflating that layout, or by wrapping a view already inflated
 * from it. Both static paths give the layout id and the default binding component to the data
 * binding library, which picks the concrete subclass. That subclass finds the views and passes
 * them to the protected constructor, which stores each one once in a final field.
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

/** Binding of layout dashboard_quick_access_item (generated form): its views by id. */
public abstract class DashboardQuickAccessItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout consItem;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.ImageView imgLockIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The concrete subclass passes the views in this parameter order, so reordering the parameters
   * without changing its casts would store a view under the wrong field.
   */
  protected DashboardQuickAccessItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout consItem,
      android.widget.ImageView img,
      android.widget.ImageView imgLockIcon,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consItem = consItem;
    this.img = img;
    this.imgLockIcon = imgLockIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DashboardQuickAccessItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the new root is added to root depends on attachToRoot. The returned binding is the
    // same either way.
    return ViewDataBinding.<DashboardQuickAccessItemBinding>inflateInternal(inflater, R.layout.dashboard_quick_access_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardQuickAccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root belongs to no container and the caller must
    // add it to one.
    return inflate(inflater, null, false);
  }

  public static DashboardQuickAccessItemBinding bind(@NonNull View view) {
    // The layout id tells the library which binding type to build for a view that already exists.
    return (DashboardQuickAccessItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_quick_access_item);
  }
}
