/*
 * Holds the five views of a guest item row in public final fields, so callers reach them without
 * view lookups. A subclass maps the inflated tree and passes each view to the protected
 * constructor, and nothing here binds data.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hp.torderio.widget.CircleImageView;

public abstract class VideoGuestAreaItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * _localFieldCount sizes the superclass's table of observed fields;
   * VideoGuestAreaItemBindingImpl passes 0.
   */
  protected VideoGuestAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imageView, CircleImageView avatarImage,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
