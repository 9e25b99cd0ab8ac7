/*
 * Provides bind and inflate factories for the fragment_train_info layout. The layout has no id'd
 * views, so this binding adds no fields and only carries the root view through ViewDataBinding.
 * Callers reach that root with getRoot.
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

/** Binding of layout/fragment_train_info: its id'd views. */
public abstract class FragmentTrainInfoBinding extends ViewDataBinding {
  /**
   * Receives no views; the subclass passes only the component, the root and a local field count of
   * zero.
   */
  protected FragmentTrainInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentTrainInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrainInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrainInfoBinding)bind(component, view, R.layout.fragment_train_info);
  }

  @NonNull
  public static FragmentTrainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, leaving the caller to add the root view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrainInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTrainInfoBinding)inflateInternal(inflater, R.layout.fragment_train_info, root, attachToRoot, component);
  }
}
