/*
 * Abstract base for a list screen that exposes its included course action bar binding and its
 * pull-to-refresh recycler view; a subclass finds both and passes them to the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivitySingleListBinding extends ViewDataBinding {
  @NonNull
  public final CourseActionBarViewBinding actionBar;
  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;
  /**
   * localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected ActivitySingleListBinding(Object bindingComponent, View root_, int localFieldCount, CourseActionBarViewBinding actionBar, PullLoadMoreRecyclerView recyclerView) {
    super(bindingComponent, root_, localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }
}
