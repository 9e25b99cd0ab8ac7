/*
 * Gives callers the one-key login block's three text views as final fields. The concrete subclass
 * supplies them from the inflated layout, and the constructor stores each one as passed.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The one-key login block: the masked phone number, the login and other-phone buttons.
 */
public abstract class IncludeOneKeyLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnOneKeyLogin;

  @NonNull
  public final android.widget.TextView changePhoneOneKeyLogin;

  @NonNull
  public final android.widget.TextView tvOneKeyPhone;

  /**
   * The argument order matches the subclass's slots 1 to 3.
   */
  protected IncludeOneKeyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOneKeyLogin, android.widget.TextView changePhoneOneKeyLogin, android.widget.TextView tvOneKeyPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOneKeyLogin = btnOneKeyLogin;
    this.changePhoneOneKeyLogin = changePhoneOneKeyLogin;
    this.tvOneKeyPhone = tvOneKeyPhone;
  }
}
