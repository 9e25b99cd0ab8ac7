/*
 * Gives typed access to the activity_video_preview_view layout through the data binding framework,
 * with twelve final view fields: the action bar with its back image and finish text, content
 * containers, the publish-video views, a thumbnail RecyclerView and a ConstraintLayout Group. The
 * constructor takes the views already resolved and stores them in parameter order. inflate
 * overloads end in inflateInternal and bind overloads in the framework's bind, both with this
 * fixed layout id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.photoselector.R;

/**
 * Abstract; the subclass shown next resolves the views and calls the constructor.
 */
public abstract class ActivityVideoPreviewViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ImageView imgBack;

  /**
   * Going by the subclass, this is the layout's root view, taken from slot 0.
   */
  @NonNull
  public final RelativeLayout linView;

  @NonNull
  public final ImageView publishVideo;

  @NonNull
  public final View publishVideoLine;

  /**
   * A ConstraintLayout Group, which switches the visibility of the views it references as one
   * unit.
   */
  @NonNull
  public final Group publishVideoRes;

  @NonNull
  public final TextView publishVideoThumbnail;

  @NonNull
  public final RecyclerView publishVideoThumbnailList;

  @NonNull
  public final TextView publishVideoTips;

  @NonNull
  public final ConstraintLayout resourceContent;

  @NonNull
  public final CardView selectContent;

  @NonNull
  public final TextView tvFinish;

  /**
   * Fields are assigned in the same order as the parameters, without checks, so whether they are
   * null depends on what the caller passes; the concrete subclass passes 0 for _localFieldCount.
   */
  protected ActivityVideoPreviewViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout actionBar, ImageView imgBack, RelativeLayout linView,
      ImageView publishVideo, View publishVideoLine, Group publishVideoRes,
      TextView publishVideoThumbnail, RecyclerView publishVideoThumbnailList,
      TextView publishVideoTips, ConstraintLayout resourceContent, CardView selectContent,
      TextView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.imgBack = imgBack;
    this.linView = linView;
    this.publishVideo = publishVideo;
    this.publishVideoLine = publishVideoLine;
    this.publishVideoRes = publishVideoRes;
    this.publishVideoThumbnail = publishVideoThumbnail;
    this.publishVideoThumbnailList = publishVideoThumbnailList;
    this.publishVideoTips = publishVideoTips;
    this.resourceContent = resourceContent;
    this.selectContent = selectContent;
    this.tvFinish = tvFinish;
  }

  @NonNull
  public static ActivityVideoPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the two-argument overload: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, and attachToRoot true adds the tree to root.
    return ViewDataBinding.<ActivityVideoPreviewViewBinding>inflateInternal(inflater, R.layout.activity_video_preview_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false.
    return ViewDataBinding.<ActivityVideoPreviewViewBinding>inflateInternal(inflater, R.layout.activity_video_preview_view, null, false, component);
  }

  public static ActivityVideoPreviewViewBinding bind(@NonNull View view) {
    // Fills in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityVideoPreviewViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityVideoPreviewViewBinding)bind(component, view, R.layout.activity_video_preview_view);
  }
}
