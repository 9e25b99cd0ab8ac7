/*
 * Declares the typed fields of the layout bound by FragmentMyBindingImpl: three images, a recycler
 * view and an included top-info binding. The constructor only stores what a subclass passes in,
 * and every field is final and set once.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included layout is exposed as its own binding rather than as a view.
   */
  @NonNull
  public final ViewMineTopInfoBinding topInfo;

  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      RecyclerView recyclerView, ViewMineTopInfoBinding topInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.recyclerView = recyclerView;
    this.topInfo = topInfo;
  }
}
