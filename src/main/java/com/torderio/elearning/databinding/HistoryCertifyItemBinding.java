/*
 * Holds the history certify item's rounded cover image, description and title views, each assigned
 * once from the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class HistoryCertifyItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come as description, cover, title, which differs from the field order, so callers
   * must pass views in this sequence.
   */
  protected HistoryCertifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descText, RoundedImageView coverImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.descText = descText;
    this.titleText = titleText;
  }
}
