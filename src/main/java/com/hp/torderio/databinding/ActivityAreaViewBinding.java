/*
 * Gives the area picker page typed, final handles on its views. A subclass constructor fills them
 * once with views already found in the inflated layout, so page code reads binding.tvArea and the
 * like instead of looking views up. Every field is marked non-null, so the layout is expected to
 * contain each of these views.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The area picker page: logo, the chosen area, the area list, the privacy check and its links.
 */
public abstract class ActivityAreaViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout conArea;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout consArea;

  @NonNull
  public final android.widget.ImageView imgCheck;

  @NonNull
  public final android.widget.ImageView imgLogo;

  @NonNull
  public final android.widget.LinearLayout lnCheck;

  @NonNull
  public final android.widget.FrameLayout page;

  /**
   * Shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvArea;

  /**
   * Typed as the app's own SDAdaptiveTextView, so that class's methods are reachable without a
   * cast.
   */
  @NonNull
  public final com.hp.torderio.widget.SDAdaptiveTextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvPrivacyPolicy;

  /**
   * The root view and binding component go to ViewDataBinding unchanged; each view is stored in
   * the field of the same name.
   */
  protected ActivityAreaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout conArea,
      androidx.constraintlayout.widget.ConstraintLayout consArea, android.widget.ImageView imgCheck,
      android.widget.ImageView imgLogo, android.widget.LinearLayout lnCheck,
      android.widget.FrameLayout page, androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvArea, com.hp.torderio.widget.SDAdaptiveTextView tvPrivacy,
      android.widget.TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conArea = conArea;
    this.consArea = consArea;
    this.imgCheck = imgCheck;
    this.imgLogo = imgLogo;
    this.lnCheck = lnCheck;
    this.page = page;
    this.recyclerView = recyclerView;
    this.tvArea = tvArea;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }
}
