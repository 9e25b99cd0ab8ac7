/*
 * View binding for a layout rooted at a LinearLayout; getRoot simply hands back the held rootView
 * field.
 */
package com.hp.torderio.basemodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutAiGuideSeekToastBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
