/*
 * Exposes the two TextViews of dialog_shop and gives callers bind and inflate entry points. Each
 * entry point resolves the concrete binding through DataBindingUtil's default component and the
 * dialog_shop layout id.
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

/** Base binding of dialog_shop: the views with ids that its callers read. */
public abstract class DialogShopBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvOk;

  /**
   * Receives the views in the order DialogShopBindingImpl reads them, bindings[1] then
   * bindings[2]. The fields are final, so they are set only here.
   */
  protected DialogShopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  public static DialogShopBinding bind(@NonNull View view) {
    return (DialogShopBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_shop);
  }

  @NonNull
  public static DialogShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (DialogShopBinding) inflateInternal(inflater, R.layout.dialog_shop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
