/*
 * Declares the like screen's typed handles: a nested empty-state binding, a FrameLayout container
 * and a pull-to-refresh list, all set once at construction.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class LikeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LikeLayoutEmptyBinding emptyLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  /**
   * The empty layout arrives as a whole binding rather than a view, so its own fields are reached
   * through emptyLayout.
   */
  protected LikeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LikeLayoutEmptyBinding emptyLayout, FrameLayout container,
      PullLoadMoreRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.container = container;
    this.recyclerView = recyclerView;
  }
}
