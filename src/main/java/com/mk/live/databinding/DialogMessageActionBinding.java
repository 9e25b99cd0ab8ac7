/*
 * Declares typed handles for the message-action dialog layout: five text views, four plain divider
 * views and the root FrameLayout. It also offers static factories that either wrap an already
 * inflated view tree or inflate the layout afresh. A generated subclass calls the protected
 * constructor after matching views by id, and the constructor assigns each field once. Every bind
 * and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.dialog_message_action, using the default binding component when none is given.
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

/** Binding of layout/dialog_message_action: its id'd views. */
public abstract class DialogMessageActionBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View dividerCopy;

  @NonNull
  public final android.view.View dividerDelete;

  @NonNull
  public final android.view.View dividerPin;

  @NonNull
  public final android.view.View dividerReport;

  @NonNull
  public final android.widget.FrameLayout rootContainer;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvPin;

  @NonNull
  public final android.widget.TextView tvReport;

  /**
   * Views arrive in alphabetical field order. Callers must keep exactly this order, because many
   * parameters share a type and a swap would compile but bind the wrong view.
   */
  protected DialogMessageActionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View dividerCopy, android.view.View dividerDelete, android.view.View dividerPin, android.view.View dividerReport, android.widget.FrameLayout rootContainer, android.widget.TextView tvCancel, android.widget.TextView tvCopy, android.widget.TextView tvDelete, android.widget.TextView tvPin, android.widget.TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerCopy = dividerCopy;
    this.dividerDelete = dividerDelete;
    this.dividerPin = dividerPin;
    this.dividerReport = dividerReport;
    this.rootContainer = rootContainer;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvPin = tvPin;
    this.tvReport = tvReport;
  }

  /**
   * Passes whatever default component was set through DataBindingUtil, which may be null.
   */
  public static DialogMessageActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMessageActionBinding)bind(component, view, R.layout.dialog_message_action);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself, for example as a dialog's content.
   */
  @NonNull
  public static DialogMessageActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMessageActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogMessageActionBinding)inflateInternal(inflater, R.layout.dialog_message_action, root, attachToRoot, component);
  }
}
