/*
 * Declares the typed binding for fragment_one_key_login: a check image, a nested
 * IncludeOneKeyLoginBinding, a RelativeLayout and a subtitle TextView.
 * FragmentOneKeyLoginBindingImpl fills these through the constructor in a fixed order.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The one-key (carrier) login screen.
 */
public abstract class FragmentOneKeyLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgCheck;

  /**
   * A nested binding for an included layout, built by the subclass from the include_login view.
   */
  @NonNull
  public final IncludeOneKeyLoginBinding includeLogin;

  @NonNull
  public final android.widget.RelativeLayout rlLoginWeChat;

  @NonNull
  public final android.widget.TextView tvSubtitle;

  /**
   * The parameter order must match the subclass's argument order and its id slot numbers 1 to 4.
   */
  protected FragmentOneKeyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgCheck, IncludeOneKeyLoginBinding includeLogin, android.widget.RelativeLayout rlLoginWeChat, android.widget.TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.includeLogin = includeLogin;
    this.rlLoginWeChat = rlLoginWeChat;
    this.tvSubtitle = tvSubtitle;
  }
}
