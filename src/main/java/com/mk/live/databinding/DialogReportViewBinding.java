/*
 * Exposes the report and cancel text views of the report dialog layout. It offers static bind and
 * inflate entry points that hand R.layout.dialog_report_view to the data-binding runtime. The
 * two-argument bind and four-argument inflate take an explicit component; the shorter overloads
 * pass the default one from DataBindingUtil.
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

/** Binding of layout/dialog_report_view: its id'd views. */
public abstract class DialogReportViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvReport;

  /**
   * Cancel comes before report here, while the generated subclass holds them in slots 2 and 1.
   * Both parameters are TextView, so the order is checked only by position.
   */
  protected DialogReportViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
  }

  public static DialogReportViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogReportViewBinding)bind(component, view, R.layout.dialog_report_view);
  }

  @NonNull
  public static DialogReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the root view is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static DialogReportViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogReportViewBinding)inflateInternal(inflater, R.layout.dialog_report_view, root, attachToRoot, component);
  }
}
