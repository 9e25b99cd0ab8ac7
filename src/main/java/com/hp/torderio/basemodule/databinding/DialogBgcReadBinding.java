/*
 * Holds the read dialog's two views as public final fields for callers. The subclass finds them
 * and passes them to this constructor, which hands the root and the observed-field count on to
 * ViewDataBinding.
 */
package com.hp.torderio.basemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_bgc_read (generated form); DialogBgcReadBindingImpl maps the views.
 */
public abstract class DialogBgcReadBinding extends ViewDataBinding {
  @NonNull
  public final TextView backgroundImage;

  @NonNull
  public final ImageView readImage;

  protected DialogBgcReadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backgroundImage, ImageView readImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.readImage = readImage;
  }
}
