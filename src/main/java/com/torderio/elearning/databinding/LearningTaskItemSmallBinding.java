/*
 * Declares the two typed handles of the small task item, an image and a label, set once at
 * construction.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LearningTaskItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * The caller supplies both views already located in the inflated layout.
   */
  protected LearningTaskItemSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }
}
