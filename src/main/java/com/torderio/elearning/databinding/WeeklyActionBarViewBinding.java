/*
 * Holds an action bar's search input, back icon, title and divider in public final fields. The
 * protected constructor sets them once for a subclass that maps the inflated tree.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.CleanableEditText;

public abstract class WeeklyActionBarViewBinding extends ViewDataBinding {
  @NonNull
  public final CleanableEditText searchInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * divider is typed as a plain View, so any view class fits there.
   */
  protected WeeklyActionBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CleanableEditText searchInput, ImageView backIcon, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.divider = divider;
  }
}
