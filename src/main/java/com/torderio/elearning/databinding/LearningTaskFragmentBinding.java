/*
 * Declares the typed view handles for the task list screen: a root relative layout, the nested
 * search-bar binding and a pull-to-refresh list. All three are fixed once at construction and
 * handed up to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class LearningTaskFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LayoutHomeSearchBinding searchLayout;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  /**
   * Subclasses pass in views they have already located. The local field count tells the base class
   * how many observed fields it must track.
   */
  protected LearningTaskFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, LayoutHomeSearchBinding searchLayout,
      PullLoadMoreRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
  }
}
