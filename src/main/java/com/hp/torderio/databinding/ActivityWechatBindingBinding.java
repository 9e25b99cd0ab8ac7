/*
 * Holds typed, final references to the WeChat binding screen's six views, which
 * ActivityWechatBindingBindingImpl finds by id in the inflated layout and passes in.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The WeChat binding screen: WeChat nickname and avatar, consultant id and password.
 */
public abstract class ActivityWechatBindingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatarImage;

  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final android.widget.TextView bindButton;

  @NonNull
  public final android.widget.TextView nickNameText;

  /**
   * An EditText, so the typed text is read through getText, which returns an Editable rather than
   * a String.
   */
  @NonNull
  public final android.widget.EditText passwordEdit;

  @NonNull
  public final android.widget.EditText sellerIdEdit;

  /**
   * The view parameters must stay in the order ActivityWechatBindingBindingImpl casts bindings[1]
   * to bindings[6]; changing one side alone hands views to the wrong fields or fails on a cast.
   */
  protected ActivityWechatBindingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatarImage, android.widget.ImageView backImage, android.widget.TextView bindButton, android.widget.TextView nickNameText, android.widget.EditText passwordEdit, android.widget.EditText sellerIdEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.bindButton = bindButton;
    this.nickNameText = nickNameText;
    this.passwordEdit = passwordEdit;
    this.sellerIdEdit = sellerIdEdit;
  }
}
