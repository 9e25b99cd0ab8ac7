/*
 * Exposes the two TextViews of dialog_personal, tvContent and tvOk, and the factories that build
 * this binding. inflate goes through inflateInternal with the default component, bind wraps an
 * existing tree, and a subclass passes the two views into the constructor.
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

/** Base binding of dialog_personal: the views with ids that its callers read. */
public abstract class DialogPersonalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvOk;

  /**
   * Both views are stored once in final fields; the field count goes to ViewDataBinding.
   */
  protected DialogPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  public static DialogPersonalBinding bind(@NonNull View view) {
    return (DialogPersonalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_personal);
  }

  @NonNull
  public static DialogPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller shows or adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is cast to this abstract type.
    return (DialogPersonalBinding) inflateInternal(inflater, R.layout.dialog_personal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
