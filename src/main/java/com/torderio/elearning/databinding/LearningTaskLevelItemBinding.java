/*
 * Holds the root ConstraintLayout of a task level item and returns it from getRoot; it has no
 * other views.
 */
package com.torderio.elearning.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LearningTaskLevelItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  /**
   * The root must be non-null, since getRoot hands it back unchanged.
   */
  public LearningTaskLevelItemBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
