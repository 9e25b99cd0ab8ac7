/*
 * Holds final references to the region dialog's six views: three images, then three texts, stored
 * in the order AreaInDialogBindingImpl casts them.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The region (HK / TW) picker dialog.
 */
public abstract class AreaInDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClean;

  @NonNull
  public final android.widget.ImageView imgHk;

  @NonNull
  public final android.widget.ImageView imgTw;

  @NonNull
  public final android.widget.TextView tvHk;

  @NonNull
  public final android.widget.TextView tvOk;

  @NonNull
  public final android.widget.TextView tvTw;

  /**
   * AreaInDialogBindingImpl passes bindings[1] to bindings[6] in this parameter order, so
   * reordering one side alone mixes up the views or throws ClassCastException.
   */
  protected AreaInDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClean, android.widget.ImageView imgHk, android.widget.ImageView imgTw, android.widget.TextView tvHk, android.widget.TextView tvOk, android.widget.TextView tvTw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClean = imgClean;
    this.imgHk = imgHk;
    this.imgTw = imgTw;
    this.tvHk = tvHk;
    this.tvOk = tvOk;
    this.tvTw = tvTw;
  }
}
