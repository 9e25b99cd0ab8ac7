/*
 * Data-binding base for apps_sub_item, with no views exposed beyond the root. bind wraps an
 * already inflated view and the inflate forms create one. Each goes through ViewDataBinding with
 * the default component and a cast to this type.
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

/** Base binding of apps_sub_item: the views with ids that its callers read. */
public abstract class AppsSubItemBinding extends ViewDataBinding {
  protected AppsSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static AppsSubItemBinding bind(@NonNull View view) {
    return (AppsSubItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.apps_sub_item);
  }

  @NonNull
  public static AppsSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (AppsSubItemBinding) inflateInternal(inflater, R.layout.apps_sub_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
