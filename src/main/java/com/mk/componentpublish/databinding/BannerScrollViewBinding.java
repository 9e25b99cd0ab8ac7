/*
 * Abstract data binding for banner_scroll_view, exposing the root ConstraintLayout and two
 * ImageViews as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.banner_scroll_view. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The concrete instance returned is
 * BannerScrollViewBindingImpl, chosen by the module's mapper from the layout ID and the root tag.
 */
package com.mk.componentpublish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.componentpublish.R;

public abstract class BannerScrollViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conImg;

  @NonNull
  public final ImageView imgCatalog1;

  @NonNull
  public final ImageView imgCatalog2;

  /**
   * Subclasses pass the views they located. _localFieldCount is the number of observable fields to
   * track, and BannerScrollViewBindingImpl passes 0.
   */
  protected BannerScrollViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conImg, ImageView imgCatalog1, ImageView imgCatalog2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conImg = conImg;
    this.imgCatalog1 = imgCatalog1;
    this.imgCatalog2 = imgCatalog2;
  }

  @NonNull
  public static BannerScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID passed here is what the mapper's getDataBinder switches on to pick the Impl
    // class.
    return ViewDataBinding.<BannerScrollViewBinding>inflateInternal(inflater, R.layout.banner_scroll_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BannerScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and without attaching, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<BannerScrollViewBinding>inflateInternal(inflater, R.layout.banner_scroll_view, null, false, component);
  }

  public static BannerScrollViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerScrollViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves through the registered mappers' getDataBinder, which throws
    // IllegalArgumentException if the view's tag is not "layout/banner_scroll_view_0". The cast
    // relies on that mapper returning BannerScrollViewBindingImpl.
    return (BannerScrollViewBinding)bind(component, view, R.layout.banner_scroll_view);
  }
}
