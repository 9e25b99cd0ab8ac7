/*
 * Holds final, typed references to the seven splash-screen views, handed in by a subclass
 * constructor after the layout is inflated, so splash code can drive the progress bar and texts
 * directly.
 */
package com.hp.torderio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The splash screen's views (layout activity_splash). */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed as ProgressBar, so progress and visibility can be set without a cast.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersions;

  /**
   * Each view is stored as given; the first three arguments go to ViewDataBinding.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, ImageView imgLogo, ProgressBar progressBar, RelativeLayout rootLayout,
      TextView tvTip, TextView tvTitle, TextView tvVersions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.imgLogo = imgLogo;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvVersions = tvVersions;
  }
}
