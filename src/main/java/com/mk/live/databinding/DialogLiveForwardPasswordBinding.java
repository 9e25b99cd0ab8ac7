package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

/** Binding of layout/dialog_live_forward_password: its id'd views. */
public abstract class DialogLiveForwardPasswordBinding extends ViewDataBinding {
  protected DialogLiveForwardPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogLiveForwardPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveForwardPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLiveForwardPasswordBinding)bind(component, view, R.layout.dialog_live_forward_password);
  }

  @NonNull
  public static DialogLiveForwardPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveForwardPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveForwardPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogLiveForwardPasswordBinding)inflateInternal(inflater, R.layout.dialog_live_forward_password, root, attachToRoot, component);
  }
}
