/*
 * Builds the task list screen binding by locating its views through mapBindings and passing them
 * to the parent constructor. Nothing is bound to the views, so the only state is a dirty flag.
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class LearningTaskFragmentBindingImpl extends LearningTaskFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdsMap;

  static {
    // No included layouts exist here, so mapBindings gets null for that table.
    includedLayouts = null;
    // Gives each view id a fixed slot in the bindings array. The private constructor reads these
    // exact slot numbers, and it casts slot 0 to the root RelativeLayout.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(ViewIds.searchLayout, 1);
    viewIdsMap.put(ViewIds.recyclerView, 2);
  }

  public LearningTaskFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has three slots: the root plus the two ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
  }
  private LearningTaskFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The search slot holds a plain view, which is wrapped in its own binding through
    // LayoutHomeSearchBinding.bind, or left null when that slot is empty.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , bindings[1] != null ? LayoutHomeSearchBinding.bind((View) bindings[1]) : null
        , (PullLoadMoreRecyclerView) bindings[2]
        );
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the view can later be resolved back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits-set starting value with the single bit this layout uses. The lock
        // guards the flag against a rebind running on another thread.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // True from construction until the first executeBindings, because the flag starts with all
        // bits set and invalidateAll then sets bit 1.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so running the bindings only clears the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
