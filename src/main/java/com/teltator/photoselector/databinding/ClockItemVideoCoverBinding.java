/*
 * Gives typed access to the clock_item_video_cover layout through the data binding framework, with
 * three final view fields: a FrameLayout bgSelect, an ImageView ivCover and a TextView tvSelect.
 * Every inflate overload passes this layout id to inflateInternal, and every bind overload passes
 * it to the framework's bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltator.photoselector.R;

/**
 * Abstract, so callers obtain instances only through the static inflate and bind methods.
 */
public abstract class ClockItemVideoCoverBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bgSelect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvSelect;

  /**
   * Stores the three views as given, without checking them, after the superclass constructor
   * records the component, root and field count.
   */
  protected ClockItemVideoCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bgSelect, ImageView ivCover, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSelect = bgSelect;
    this.ivCover = ivCover;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ClockItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClockItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClockItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; attachToRoot true adds the inflated tree to root.
    return ViewDataBinding.<ClockItemVideoCoverBinding>inflateInternal(inflater, R.layout.clock_item_video_cover, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ClockItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree is returned detached.
    return ViewDataBinding.<ClockItemVideoCoverBinding>inflateInternal(inflater, R.layout.clock_item_video_cover, null, false, component);
  }

  public static ClockItemVideoCoverBinding bind(@NonNull View view) {
    // Fills in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ClockItemVideoCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the framework returns a binding for this layout id on the given view.
    return (ClockItemVideoCoverBinding)bind(component, view, R.layout.clock_item_video_cover);
  }
}
