/*
 * Holds the ad dialog's image, title and close views as final fields, set once by the subclass
 * constructor.
 */
package com.hp.torderio.basemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_ad_view (generated form); DialogAdViewBindingImpl maps the views.
 */
public abstract class DialogAdViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView closeButton;

  protected DialogAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView adImage, TextView adTitle, TextView closeButton) {
    // The binding component, root and local field count go to ViewDataBinding unchanged before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.adTitle = adTitle;
    this.closeButton = closeButton;
  }
}
