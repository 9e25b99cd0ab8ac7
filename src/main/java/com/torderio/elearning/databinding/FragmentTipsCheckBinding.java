/*
 * Declares the view fields of the tips-check fragment layout: a pull-to-load recycler, a container
 * and five text views, each set once by the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FragmentTipsCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in this order, not the field order above, with recyclerView fifth and
   * footerText last, so a subclass must pass views in exactly this sequence. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected FragmentTipsCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView contentText, ConstraintLayout containerLayout,
      PullLoadMoreRecyclerView recyclerView, TextView subtitleText, TextView titleText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.contentText = contentText;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
  }
}
