/*
 * Exposes the SMS code overlay's nine views (the layout container, back image, six text views and
 * the code entry view) as final public fields. A concrete subclass locates them in the inflated
 * layout and passes them to the constructor, which stores each one unchanged.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The SMS code entry overlay of the login screen: phone, countdown, resend, code field.
 */
public abstract class InputCodeViewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout codeLayout;

  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.TextView tvCodeResend;

  @NonNull
  public final android.widget.TextView tvCodeNotReceived;

  @NonNull
  public final android.widget.TextView tvCodePhone;

  @NonNull
  public final android.widget.TextView tvCodeSeconds;

  @NonNull
  public final android.widget.TextView tvCodeSecondsLabel;

  @NonNull
  public final android.widget.TextView tvCodeCheckPhone;

  @NonNull
  public final com.hp.torderio.widget.VerificationCodeView codeInput;

  /**
   * The nine view parameters follow the subclass's binding slots 1 to 9 in order, and the local
   * field count is passed through to the base binding unchanged.
   */
  protected InputCodeViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout codeLayout, android.widget.ImageView imgBack, android.widget.TextView tvCodeResend, android.widget.TextView tvCodeNotReceived, android.widget.TextView tvCodePhone, android.widget.TextView tvCodeSeconds, android.widget.TextView tvCodeSecondsLabel, android.widget.TextView tvCodeCheckPhone, com.hp.torderio.widget.VerificationCodeView codeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeLayout = codeLayout;
    this.imgBack = imgBack;
    this.tvCodeResend = tvCodeResend;
    this.tvCodeNotReceived = tvCodeNotReceived;
    this.tvCodePhone = tvCodePhone;
    this.tvCodeSeconds = tvCodeSeconds;
    this.tvCodeSecondsLabel = tvCodeSecondsLabel;
    this.tvCodeCheckPhone = tvCodeCheckPhone;
    this.codeInput = codeInput;
  }
}
