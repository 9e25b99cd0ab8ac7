/*
 * Holds typed references to the three id'd views of the video cover item layout and provides the
 * static ways to create it. inflate builds the layout through ViewDataBinding.inflateInternal with
 * the default binding component. bind wraps a view that was already inflated from that layout.
 * Both return the generated subclass, cast to this type.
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
 * Binding of R.layout.item_video_cover; its views are found by id in ItemVideoCoverBindingImpl.
 */
public abstract class ItemVideoCoverBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.FrameLayout bgSelect;

  @NonNull
  public final android.widget.TextView tvSelect;

  /**
   * The fields are final and are set once here by the subclass, which has already looked the views
   * up by id.
   */
  protected ItemVideoCoverBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.FrameLayout bgSelect, android.widget.TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.bgSelect = bgSelect;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemVideoCoverBinding>inflateInternal(inflater, R.layout.item_video_cover, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller has to add the root view itself.
    return inflate(inflater, null, false);
  }

  public static ItemVideoCoverBinding bind(@NonNull View view) {
    // The layout id tells the base class which generated binding to build for the given view.
    return (ItemVideoCoverBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_video_cover);
  }
}
