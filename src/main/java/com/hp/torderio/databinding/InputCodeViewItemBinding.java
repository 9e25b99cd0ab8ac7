package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The SMS code entry overlay of the login screen: phone, countdown, resend, code field.
 */
public abstract class InputCodeViewItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout a;

  @NonNull
  public final android.widget.ImageView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView g;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final com.hp.torderio.widget.VerificationCodeView l;

  protected InputCodeViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout a, android.widget.ImageView c, android.widget.TextView d, android.widget.TextView e, android.widget.TextView g, android.widget.TextView h, android.widget.TextView i, android.widget.TextView j, com.hp.torderio.widget.VerificationCodeView l) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.c = c;
    this.d = d;
    this.e = e;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.l = l;
  }
}
