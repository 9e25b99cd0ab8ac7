/*
 * Binds topic_sub_item but exposes no view fields, so callers reach its content only through the
 * root view. The static bind and inflate methods pass this layout id and the default component to
 * the data binding runtime and cast the returned binding. TopicSubItemBindingImpl calls the
 * protected constructor.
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

/** Base binding of topic_sub_item: the views with ids that its callers read. */
public abstract class TopicSubItemBinding extends ViewDataBinding {
  /**
   * Only the observed-field count is forwarded, because there are no views to pass.
   */
  protected TopicSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static TopicSubItemBinding bind(@NonNull View view) {
    return (TopicSubItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.topic_sub_item);
  }

  @NonNull
  public static TopicSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created detached, and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root. False only borrows root for layout parameters.
    return (TopicSubItemBinding) inflateInternal(inflater, R.layout.topic_sub_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
