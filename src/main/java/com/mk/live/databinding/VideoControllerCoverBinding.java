/*
 * Supplies the binding type for the video controller cover layout. It carries no view fields; the
 * only view it reaches is the root kept by ViewDataBinding. Static bind and inflate methods supply
 * DataBindingUtil's default component when the caller gives none, then forward to the deprecated
 * overloads.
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

/** Binding of layout/video_controller_cover: its id'd views. */
public abstract class VideoControllerCoverBinding extends ViewDataBinding {
  protected VideoControllerCoverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static VideoControllerCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoControllerCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view through ViewDataBinding using this layout's id. The cast
    // assumes the result was created for that layout.
    return (VideoControllerCoverBinding)bind(component, view, R.layout.video_controller_cover);
  }

  @NonNull
  public static VideoControllerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoControllerCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through. With a parent and false, layout params come from
    // the parent but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoControllerCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoControllerCoverBinding)inflateInternal(inflater, R.layout.video_controller_cover, root, attachToRoot, component);
  }
}
