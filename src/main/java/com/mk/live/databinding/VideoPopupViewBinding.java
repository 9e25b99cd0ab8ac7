/*
 * Factory methods for layout video_popup_view, a layout without views with ids, so the binding
 * adds no fields. Both bind forms tie an existing view to this layout id, and the inflate forms
 * create the tree. The forms without a component pass DataBindingUtil's default component. The
 * one-argument inflate also uses no parent and leaves the root detached.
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

/** Binding of layout/video_popup_view: its id'd views. */
public abstract class VideoPopupViewBinding extends ViewDataBinding {
  protected VideoPopupViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static VideoPopupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPopupViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoPopupViewBinding)bind(component, view, R.layout.video_popup_view);
  }

  @NonNull
  public static VideoPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPopupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPopupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Without a parent, the root's layout parameters from the XML are not applied by inflation.
    return (VideoPopupViewBinding)inflateInternal(inflater, R.layout.video_popup_view, root, attachToRoot, component);
  }
}
