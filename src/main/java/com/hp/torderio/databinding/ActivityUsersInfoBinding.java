/*
 * Holds an action bar, a back image, a recycler view, a title text and a plain divider view as
 * public final fields. All are set once by the protected constructor, which subclasses call with
 * already-mapped views.
 */
package com.hp.torderio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityUsersInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  protected ActivityUsersInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, ImageView backImage, RecyclerView recyclerView,
      TextView titleText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.backImage = backImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    // The parameter named view is stored in the divider field.
    this.divider = view;
  }
}
