/*
 * Holds typed references to the topic dialog's list and its cancel and ok text views. It also
 * provides the static ways to create the binding. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component. bind wraps a view already
 * inflated from publish_topic_dialog. Both return the generated subclass, cast to this type.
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
 * Binding of R.layout.publish_topic_dialog; its views are found by id in PublishTopicDialogBindingImpl.
 */
public abstract class PublishTopicDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvOk;

  /**
   * Each field is final and assigned exactly once here from views the subclass has already found
   * by id.
   */
  protected PublishTopicDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list, android.widget.TextView tvCancel, android.widget.TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static PublishTopicDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot are passed through unchanged, and the default binding component is
    // used.
    return ViewDataBinding.<PublishTopicDialogBinding>inflateInternal(inflater, R.layout.publish_topic_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublishTopicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so adding the root view is left to the caller.
    return inflate(inflater, null, false);
  }

  public static PublishTopicDialogBinding bind(@NonNull View view) {
    // The layout id selects which generated binding the base class builds for this view.
    return (PublishTopicDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.publish_topic_dialog);
  }
}
