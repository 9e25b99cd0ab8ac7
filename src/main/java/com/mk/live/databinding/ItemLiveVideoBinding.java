/*
 * Holds typed references to the four id'd views of a live video list item: an icon and three text
 * views. It provides static factories that either bind an existing view or inflate the layout. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads.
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

/** Binding of layout/item_live_video: its id'd views. */
public abstract class ItemLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvViewCount;

  /**
   * Receives the views the implementation has already looked up and stores them as given. The
   * local field count goes to ViewDataBinding, which uses it to size its tracking of observed
   * fields.
   */
  protected ItemLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvStatus, android.widget.TextView tvTitle, android.widget.TextView tvViewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  public static ItemLiveVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveVideoBinding)bind(component, view, R.layout.item_live_video);
  }

  @NonNull
  public static ItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent supplies layout params but the view is not
    // added to it. Only the component is filled in before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemLiveVideoBinding)inflateInternal(inflater, R.layout.item_live_video, root, attachToRoot, component);
  }
}
