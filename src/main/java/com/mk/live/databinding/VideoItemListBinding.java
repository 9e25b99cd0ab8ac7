/*
 * Entry points for layout video_item_list, which exposes no view fields because it has no views
 * with ids. The bind overloads wrap an existing tree and the inflate overloads build one. The
 * shorter forms add DataBindingUtil's default component and, for inflate, no parent. Each call
 * ends in a library lookup keyed by R.layout.video_item_list, whose result is cast to this type.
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

/** Binding of layout/video_item_list: its id'd views. */
public abstract class VideoItemListBinding extends ViewDataBinding {
  protected VideoItemListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static VideoItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here ties the view to this binding type.
    return (VideoItemListBinding)bind(component, view, R.layout.video_item_list);
  }

  @NonNull
  public static VideoItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoItemListBinding)inflateInternal(inflater, R.layout.video_item_list, root, attachToRoot, component);
  }
}
