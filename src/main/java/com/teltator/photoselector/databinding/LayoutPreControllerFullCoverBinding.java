/*
 * Data-binding holder for the layout_pre_controller_full_cover layout, exposing each named view of
 * that layout as a public final field for the video controller's top bar, bottom bar, seek bars
 * and icon row. Callers get an instance through the static bind or inflate methods. The short
 * overloads pass DataBindingUtil's default component on to the overloads that take a component.
 * Those call ViewDataBinding's bind or inflateInternal with this layout's resource id and cast the
 * result to this type. The concrete subclass finds each view by id and passes them up through the
 * protected constructor.
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltator.photoselector.R;

/**
 * Abstract, so it holds only the view references; a subclass creates instances after it has
 * located every view. Each field is final and is set once in the constructor.
 */
public abstract class LayoutPreControllerFullCoverBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar coverBottomSeekBar;

  @NonNull
  public final ConstraintLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final ImageView coverPlayerControllerImageViewBackIcon;

  @NonNull
  public final ImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final ImageView coverPlayerControllerImageViewSwitchScreen;

  @NonNull
  public final SeekBar coverPlayerControllerSeekBar;

  @NonNull
  public final TextView coverPlayerControllerTextViewCurrTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewTotalTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewVideoTitle;

  @NonNull
  public final LinearLayout coverPlayerControllerTopContainer;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgScore;

  @NonNull
  public final ImageView imgShare;

  /**
   * Holds a TextView even though the name starts with img, so callers must treat it as text and
   * not as an image.
   */
  @NonNull
  public final TextView imgSpeed;

  /**
   * Holds an ImageView despite the tv prefix.
   */
  @NonNull
  public final ImageView tvShow;

  /**
   * Several parameters share a type (eleven ImageViews, four TextViews), so a subclass that passes
   * two of them in swapped order still compiles but wires fields to the wrong views; argument
   * order must match this parameter list exactly.
   */
  protected LayoutPreControllerFullCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar coverBottomSeekBar,
      ConstraintLayout coverPlayerControllerBottomContainer,
      ImageView coverPlayerControllerImageViewBackIcon,
      ImageView coverPlayerControllerImageViewPlayState,
      ImageView coverPlayerControllerImageViewSwitchScreen, SeekBar coverPlayerControllerSeekBar,
      TextView coverPlayerControllerTextViewCurrTime,
      TextView coverPlayerControllerTextViewTotalTime,
      TextView coverPlayerControllerTextViewVideoTitle,
      LinearLayout coverPlayerControllerTopContainer, ImageView imgCollection,
      ImageView imgCompleted, ImageView imgDownload, ImageView imgMsg, ImageView imgPlay,
      ImageView imgScore, ImageView imgShare, TextView imgSpeed, ImageView tvShow) {
    // Hands the binding component, root view and count of observable local fields to
    // ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverBottomSeekBar = coverBottomSeekBar;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerImageViewBackIcon = coverPlayerControllerImageViewBackIcon;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerImageViewSwitchScreen = coverPlayerControllerImageViewSwitchScreen;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
    this.coverPlayerControllerTopContainer = coverPlayerControllerTopContainer;
    this.imgCollection = imgCollection;
    this.imgCompleted = imgCompleted;
    this.imgDownload = imgDownload;
    this.imgMsg = imgMsg;
    this.imgPlay = imgPlay;
    this.imgScore = imgScore;
    this.imgShare = imgShare;
    this.imgSpeed = imgSpeed;
    this.tvShow = tvShow;
  }

  public static LayoutPreControllerFullCoverBinding bind(@NonNull View view) {
    // The view must be the root of this layout; ViewDataBinding's bind looks up the binding for
    // this layout id on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPreControllerFullCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so with true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreControllerFullCoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding returning a binding built for this layout's resource id.
    return (LayoutPreControllerFullCoverBinding)bind(component, view, R.layout.layout_pre_controller_full_cover);
  }

  @Deprecated
  @NonNull
  public static LayoutPreControllerFullCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout's resource and builds its binding; root supplies layout
    // params and, when attachToRoot is true, becomes the parent.
    return (LayoutPreControllerFullCoverBinding)inflateInternal(inflater, R.layout.layout_pre_controller_full_cover, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPreControllerFullCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPreControllerFullCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater has no container to resolve the root element's layout
    // attributes against.
    return (LayoutPreControllerFullCoverBinding)inflateInternal(inflater, R.layout.layout_pre_controller_full_cover, null, false, component);
  }
}
