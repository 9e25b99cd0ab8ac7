/*
 * Declares two typed handles, a rounded avatar image and a title text, passed up to
 * ViewDataBinding and fixed at construction.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ManoeuvreBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView title;

  /**
   * The caller must supply both views already located in the inflated layout.
   */
  protected ManoeuvreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.title = title;
  }
}
