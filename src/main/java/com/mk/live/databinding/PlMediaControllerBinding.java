/*
 * Gives code typed, direct access to the views of the pl_media_controller layout: a play/pause
 * image, a seek bar flanked by current and total time texts, and rows of controls for animation,
 * flowers, download, speed, quality, fullscreen and chat. Every inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.pl_media_controller.
 * The data-binding framework then builds a concrete subclass such as PlMediaControllerBindingImpl,
 * whose constructor passes the found views into the protected constructor here. The fields are
 * final, so each instance stays tied to one inflated view tree.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

public abstract class PlMediaControllerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAnimation;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgSpeed;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final LinearLayout plControllerAnimation;

  @NonNull
  public final LinearLayout plControllerChatRoom;

  @NonNull
  public final TextView plControllerChatRoomTv;

  @NonNull
  public final ImageView plControllerFullscreen;

  @NonNull
  public final TextView plControllerQuality;

  @NonNull
  public final ImageView plControllerSendFlower;

  @NonNull
  public final FrameLayout plPastDownloadBtn;

  @NonNull
  public final ImageView plPastDownloadIcon;

  @NonNull
  public final LinearLayout plPastSeekbarContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  /**
   * Root view of the layout; PlMediaControllerBindingImpl fills it from slot 0 of its view array.
   */
  @NonNull
  public final LinearLayout videoContainerBottom;

  /**
   * _localFieldCount sizes the superclass's table of watched observable fields, and
   * PlMediaControllerBindingImpl passes 0. Views arrive in the same order as the fields and are
   * stored unchanged.
   */
  protected PlMediaControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAnimation, ImageView imgChat, ImageView imgSpeed, SeekBar mediacontrollerProgress,
      ImageView pause, LinearLayout plControllerAnimation, LinearLayout plControllerChatRoom,
      TextView plControllerChatRoomTv, ImageView plControllerFullscreen,
      TextView plControllerQuality, ImageView plControllerSendFlower,
      FrameLayout plPastDownloadBtn, ImageView plPastDownloadIcon,
      LinearLayout plPastSeekbarContent, TextView time, TextView timeCurrent,
      LinearLayout videoContainerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAnimation = imgAnimation;
    this.imgChat = imgChat;
    this.imgSpeed = imgSpeed;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.pause = pause;
    this.plControllerAnimation = plControllerAnimation;
    this.plControllerChatRoom = plControllerChatRoom;
    this.plControllerChatRoomTv = plControllerChatRoomTv;
    this.plControllerFullscreen = plControllerFullscreen;
    this.plControllerQuality = plControllerQuality;
    this.plControllerSendFlower = plControllerSendFlower;
    this.plPastDownloadBtn = plPastDownloadBtn;
    this.plPastDownloadIcon = plPastDownloadIcon;
    this.plPastSeekbarContent = plPastSeekbarContent;
    this.time = time;
    this.timeCurrent = timeCurrent;
    this.videoContainerBottom = videoContainerBottom;
  }

  @NonNull
  public static PlMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters from XML are dropped and nothing
    // is attached.
    return ViewDataBinding.<PlMediaControllerBinding>inflateInternal(inflater, R.layout.pl_media_controller, null, false, component);
  }

  @NonNull
  public static PlMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout parameters apply to the inflated root; attachToRoot also adds
    // the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlMediaControllerBinding>inflateInternal(inflater, R.layout.pl_media_controller, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated pl_media_controller view tree instead of inflating a new one.
   */
  public static PlMediaControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlMediaControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding for the layout id, so the result is
    // cast to this type.
    return (PlMediaControllerBinding)bind(component, view, R.layout.pl_media_controller);
  }
}
