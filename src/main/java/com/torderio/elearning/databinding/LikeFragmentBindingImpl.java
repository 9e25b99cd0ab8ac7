/*
 * Builds the like screen binding, whose root FrameLayout includes the empty-state layout as a
 * nested binding next to a pull-to-refresh list. The nested binding is observed as local field 0.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it, so
 * the pair refreshes together.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public class LikeFragmentBindingImpl extends LikeFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdsMap;

  static {
    // The 3 matches the mapBindings size. setIncludes says the view in slot 0 includes
    // like_layout_empty, whose binding is put in slot 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0, 
        new String[] {"like_layout_empty"},
        new int[] {1}, 
        new int[] {LayoutResourceIds.like_layout_empty});
    viewIdsMap = new SparseIntArray();
    // Only the list is found by id; slots 0 and 1 come from the root and the include table.
    viewIdsMap.put(ViewIds.recyclerView, 2);
  }

  public LikeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
  }
  private LikeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the one observed field used for the nested empty-layout
    // binding.
    super(bindingComponent, root, 1
        , (LikeLayoutEmptyBinding) bindings[1]
        , (FrameLayout) bindings[0]
        , (PullLoadMoreRecyclerView) bindings[2]
        );
    // Registers the nested binding so its change notifications arrive in onFieldChange as field 0.
    setContainedBinding(this.emptyLayout);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 marks a full rebind, and the nested binding is invalidated as well.
        mDirtyFlags = 2;
    }
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Outstanding work in the nested binding counts as pending even when this binding's flags are
    // clear.
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Hands the same owner down so the included layout follows the same lifecycle.
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyLayout((LikeLayoutEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyLayout(LikeLayoutEmptyBinding EmptyLayout, int fieldId) {
    switch (fieldId) {
      // Only this field id marks the binding dirty. Bit 1 is ORed in, so a change arriving after
      // invalidateAll leaves the flags at 3 until the rebind.
      case DefaultResourceIds.zeroValue: {
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs any pending bindings of the nested layout after this one's flags are cleared.
    executeBindingsOn(emptyLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
