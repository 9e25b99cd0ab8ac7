/*
 * Wraps a FrameLayout as a ViewBinding whose only job is to return that same view from getRoot; it
 * holds no child views.
 */
package com.torderio.elearning.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSeriesAiGuideBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public FragmentSeriesAiGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
