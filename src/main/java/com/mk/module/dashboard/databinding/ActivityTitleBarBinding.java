/*
 * View binding for the title bar that only wraps the given root; it looks up no child views.
 */
package com.mk.module.dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The title bar included by the studio address page. */
public final class ActivityTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityTitleBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleBarBinding bind(@NonNull View rootView) {
    // Accepts any view without checking its id or type.
    return new ActivityTitleBarBinding(rootView);
  }
}
