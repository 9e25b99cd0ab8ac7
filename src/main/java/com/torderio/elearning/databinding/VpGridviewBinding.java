/*
 * Wraps a RelativeLayout root for ViewBinding and returns it from getRoot unchanged; no child
 * views are exposed.
 */
package com.torderio.elearning.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VpGridviewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  public VpGridviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
