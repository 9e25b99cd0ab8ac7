/*
 * Typed access to layout video_error_cover: the TextView for the error text and the Button for
 * retrying, both final and set once through the constructor. Callers reach the views only through
 * these fields after bind or inflate has built the binding. The factories follow the same pattern
 * as the other layouts: bind wraps an inflated tree and inflate builds a new one, with the default
 * component filled in when none is given.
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

/** Binding of layout/video_error_cover: its id'd views. */
public abstract class VideoErrorCoverBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvErrorInfo;

  @NonNull
  public final android.widget.Button tvRetry;

  /**
   * The two views arrive from the subclass already cast, in the same order as the fields they
   * fill.
   */
  protected VideoErrorCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvErrorInfo, android.widget.Button tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvErrorInfo = tvErrorInfo;
    this.tvRetry = tvRetry;
  }

  public static VideoErrorCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoErrorCoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoErrorCoverBinding)bind(component, view, R.layout.video_error_cover);
  }

  @NonNull
  public static VideoErrorCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoErrorCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoErrorCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VideoErrorCoverBinding)inflateInternal(inflater, R.layout.video_error_cover, root, attachToRoot, component);
  }
}
