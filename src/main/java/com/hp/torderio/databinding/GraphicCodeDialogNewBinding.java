/*
 * Exposes the captcha dialog's five views as final public fields so callers can reach them
 * directly. A concrete subclass finds the views in the inflated layout and passes them to the
 * constructor, which stores each one as given.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The graphic captcha dialog: the captcha image, refresh, code entry and confirm.
 */
public abstract class GraphicCodeDialogNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ImageView imgCode;

  @NonNull
  public final android.widget.ImageView imgRefresh;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final com.hp.torderio.widget.VerificationCodeView verificationView;

  /**
   * The local field count goes to the base binding unchanged, and the views arrive in the order
   * the subclass reads them from its binding slots 1 to 5.
   */
  protected GraphicCodeDialogNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgClose, android.widget.ImageView imgCode, android.widget.ImageView imgRefresh, android.widget.TextView tvConfirm, com.hp.torderio.widget.VerificationCodeView verificationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgCode = imgCode;
    this.imgRefresh = imgRefresh;
    this.tvConfirm = tvConfirm;
    this.verificationView = verificationView;
  }
}
