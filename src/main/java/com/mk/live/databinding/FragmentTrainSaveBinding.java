/*
 * Supplies bind and inflate factories for the fragment_train_save layout. No view in it carries an
 * id the binding keeps, so the class declares no fields of its own and exposes only the root
 * inherited from ViewDataBinding.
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

/** Binding of layout/fragment_train_save: its id'd views. */
public abstract class FragmentTrainSaveBinding extends ViewDataBinding {
  /**
   * Takes no views; the generated subclass hands over just the component, the root and zero local
   * fields.
   */
  protected FragmentTrainSaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentTrainSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrainSaveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrainSaveBinding)bind(component, view, R.layout.fragment_train_save);
  }

  @NonNull
  public static FragmentTrainSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and without attaching, so the caller decides where the
    // root view goes.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrainSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTrainSaveBinding)inflateInternal(inflater, R.layout.fragment_train_save, root, attachToRoot, component);
  }
}
