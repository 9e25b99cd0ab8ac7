/*
 * Gives typed access to the activity_base_full_pre_video_view layout through the data binding
 * framework, exposing one final field for its BaseVideoView child. Every inflate overload ends in
 * inflateInternal with this layout id, and every bind overload ends in the framework's bind, so
 * the framework creates the instance and resolves the view. Overloads that take no component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.teltator.photoselector.R;

/**
 * Abstract, so instances come only from the framework, which passes the resolved video view to the
 * constructor.
 */
public abstract class ActivityBaseFullPreVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final BaseVideoView baseVideoView;

  /**
   * _localFieldCount is the number of observed local fields, and this is passed on unchanged; the
   * video view is stored as given, without a check.
   */
  protected ActivityBaseFullPreVideoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseVideoView baseVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseVideoView = baseVideoView;
  }

  @NonNull
  public static ActivityBaseFullPreVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseFullPreVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseFullPreVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal; the layout id is fixed, so no other
    // layout can be bound here.
    return ViewDataBinding.<ActivityBaseFullPreVideoViewBinding>inflateInternal(inflater, R.layout.activity_base_full_pre_video_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBaseFullPreVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree has no container and no layout params
    // from one.
    return ViewDataBinding.<ActivityBaseFullPreVideoViewBinding>inflateInternal(inflater, R.layout.activity_base_full_pre_video_view, null, false, component);
  }

  public static ActivityBaseFullPreVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBaseFullPreVideoViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the framework found a binding for this layout id on the given view.
    return (ActivityBaseFullPreVideoViewBinding)bind(component, view, R.layout.activity_base_full_pre_video_view);
  }
}
