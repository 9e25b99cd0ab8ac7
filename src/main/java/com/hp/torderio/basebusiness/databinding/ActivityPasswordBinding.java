/*
 * Binding for a layout whose root is a ConstraintLayout; getRoot hands back the stored rootView
 * field unchanged.
 */
package com.hp.torderio.basebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPasswordBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
