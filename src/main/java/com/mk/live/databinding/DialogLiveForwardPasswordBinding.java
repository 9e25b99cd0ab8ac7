/*
 * Holds typed references to the forward-password dialog's close image, two text views and web
 * view. It also provides the static ways to create the binding. Each inflate overload funnels into
 * the four-argument one, which calls inflateInternal with dialog_live_forward_password. Each bind
 * overload funnels into the two-argument one. The overloads without a component use
 * DataBindingUtil's default component.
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

/** Binding of layout/dialog_live_forward_password: its id'd views. */
public abstract class DialogLiveForwardPasswordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.TextView txtInfo;

  @NonNull
  public final android.widget.TextView txtPaste;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * The four view fields are final and assigned once here from views the subclass has found by id.
   */
  protected DialogLiveForwardPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClose, android.widget.TextView txtInfo, android.widget.TextView txtPaste, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.txtInfo = txtInfo;
    this.txtPaste = txtPaste;
    this.webView = webView;
  }

  public static DialogLiveForwardPasswordBinding bind(@NonNull View view) {
    // Passes the default binding component on to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveForwardPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which generated binding to build for the given view.
    return (DialogLiveForwardPasswordBinding)bind(component, view, R.layout.dialog_live_forward_password);
  }

  @NonNull
  public static DialogLiveForwardPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so placing the root view is left to the
    // caller.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveForwardPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot pass straight through, and only the component is fixed to the
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLiveForwardPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the generated binding is cast to this type.
    return (DialogLiveForwardPasswordBinding)inflateInternal(inflater, R.layout.dialog_live_forward_password, root, attachToRoot, component);
  }
}
