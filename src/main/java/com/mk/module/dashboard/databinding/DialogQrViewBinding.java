/*
 * Factories for dialog_qr_view bindings: inflate creates the tree through inflateInternal with the
 * default DataBindingComponent, and bind wraps a tree already inflated. No view fields are
 * declared, so callers use the root.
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

/** Base binding of dialog_qr_view: the views with ids that its callers read. */
public abstract class DialogQrViewBinding extends ViewDataBinding {
  /**
   * Forwards to ViewDataBinding without storing anything.
   */
  protected DialogQrViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogQrViewBinding bind(@NonNull View view) {
    return (DialogQrViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_qr_view);
  }

  @NonNull
  public static DialogQrViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result of inflateInternal is cast to this abstract type.
    return (DialogQrViewBinding) inflateInternal(inflater, R.layout.dialog_qr_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
