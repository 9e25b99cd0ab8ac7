/*
 * Provides the binding type for the top media controller layout. It has no view fields; the only
 * view it reaches is the root held by ViewDataBinding. Its static bind and inflate methods fill in
 * DataBindingUtil's default component where none is given and delegate to the deprecated
 * overloads.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

/** Binding of layout/pl_media_controller_top: its id'd views. */
public abstract class PlMediaControllerTopBinding extends ViewDataBinding {
  /**
   * Takes no view parameters, because the implementation maps no id'd views. Only the local field
   * count is passed up to ViewDataBinding.
   */
  protected PlMediaControllerTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PlMediaControllerTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlMediaControllerTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlMediaControllerTopBinding)bind(component, view, R.layout.pl_media_controller_top);
  }

  @NonNull
  public static PlMediaControllerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlMediaControllerTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlMediaControllerTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PlMediaControllerTopBinding)inflateInternal(inflater, R.layout.pl_media_controller_top, root, attachToRoot, component);
  }
}
