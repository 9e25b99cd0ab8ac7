/*
 * Holds typed references to the audio upload dialog's seek bar and its three text views. It also
 * provides the static ways to create the binding. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component. bind wraps a view already
 * inflated from upload_audio_dialog. Both return the generated subclass, cast to this type.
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
 * Binding of R.layout.upload_audio_dialog; its views are found by id in UploadAudioDialogBindingImpl.
 */
public abstract class UploadAudioDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * The four view fields are final and set once here, in the same order the subclass reads its
   * bindings slots 1 to 4.
   */
  protected UploadAudioDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.SeekBar seekBar, android.widget.TextView tvCancel, android.widget.TextView tvProgress, android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
  }

  @NonNull
  public static UploadAudioDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot pass straight through to the inflation.
    return ViewDataBinding.<UploadAudioDialogBinding>inflateInternal(inflater, R.layout.upload_audio_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UploadAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  public static UploadAudioDialogBinding bind(@NonNull View view) {
    // The layout id tells the base class which generated binding to build for the view.
    return (UploadAudioDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.upload_audio_dialog);
  }
}
