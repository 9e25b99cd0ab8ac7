/*
 * Holds the history article item's divider and title views; the constructor takes them in that
 * order and assigns each once, and the other arguments pass to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  protected HistoryArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
  }
}
