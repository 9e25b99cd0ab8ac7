/*
 * Factories for the dialog_personal_bg_sharing binding. The inflate overloads create a new tree
 * through inflateInternal with the default component, and bind wraps a tree that already exists.
 * No view fields are declared, so only the root is reachable.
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

/** Base binding of dialog_personal_bg_sharing: the views with ids that its callers read. */
public abstract class DialogPersonalBgSharingBinding extends ViewDataBinding {
  /**
   * Hands the component, root and field count to ViewDataBinding.
   */
  protected DialogPersonalBgSharingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogPersonalBgSharingBinding bind(@NonNull View view) {
    return (DialogPersonalBgSharingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_personal_bg_sharing);
  }

  @NonNull
  public static DialogPersonalBgSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the long form with a null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalBgSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Always uses the default DataBindingComponent.
    return (DialogPersonalBgSharingBinding) inflateInternal(inflater, R.layout.dialog_personal_bg_sharing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
