/*
 * Holds typed references to the six id'd views of the clock-in dialog layout: a calendar, a list
 * and four text views. It also provides the static ways to create the binding. inflate goes
 * through ViewDataBinding.inflateInternal with the default binding component. bind wraps a view
 * already inflated from publish_clock_in_dialog. Both return the generated subclass, cast to this
 * type.
 */
package com.mk.componentpublish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.componentpublish.R;

/**
 * Binding of R.layout.publish_clock_in_dialog; its views are found by id in PublishClockInDialogBindingImpl.
 */
public abstract class PublishClockInDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.mk.publish.ui.agendacalendarview.AgendaCalendarView agendaCalendarView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvClean;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvOk;

  /**
   * The fields are final and set once here. The argument order matches the order the subclass
   * reads them from its bindings slots 1 to 6.
   */
  protected PublishClockInDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.mk.publish.ui.agendacalendarview.AgendaCalendarView agendaCalendarView, androidx.recyclerview.widget.RecyclerView list, android.widget.TextView tvCancel, android.widget.TextView tvClean, android.widget.TextView tvDate, android.widget.TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaCalendarView = agendaCalendarView;
    this.list = list;
    this.tvCancel = tvCancel;
    this.tvClean = tvClean;
    this.tvDate = tvDate;
    this.tvOk = tvOk;
  }

  @NonNull
  public static PublishClockInDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot are passed straight through; only the component is fixed
    // to the default.
    return ViewDataBinding.<PublishClockInDialogBinding>inflateInternal(inflater, R.layout.publish_clock_in_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublishClockInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  public static PublishClockInDialogBinding bind(@NonNull View view) {
    // The layout id tells the base class which generated binding to build for the given view.
    return (PublishClockInDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.publish_clock_in_dialog);
  }
}
