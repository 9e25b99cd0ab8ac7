/*
 * Exposes the guest dialog's layout, close and cover images, guest list and title as public final
 * fields. The protected constructor sets them once, after a subclass maps the inflated tree; no
 * data is bound.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoShowGuestDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView guestList;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order must match the casts a subclass makes from its mapped array.
   */
  protected VideoShowGuestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView closeImage, ImageView coverImage,
      RecyclerView guestList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.guestList = guestList;
    this.titleText = titleText;
  }
}
