/*
 * Concrete binding for the full-screen video layout. The constructor maps the inflated tree into a
 * two-slot array, with slot 0 holding the root ConstraintLayout and slot 1 the baseVideoView, and
 * hands slot 1 to the parent constructor. The layout declares no variables, so the dirty-flag
 * cycle only records whether a rebind is pending: invalidateAll sets one bit and executeBindings
 * clears it.
 */
package com.teltator.photoselector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltator.photoselector.R;

public class ActivityBaseFullPreVideoViewBindingImpl extends ActivityBaseFullPreVideoViewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps the id to slot 1. Slot 0 is taken by the root, which is why mapBindings below is asked
    // for 2 slots.
    sViewsWithIds.put(R.id.baseVideoView, 1);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityBaseFullPreVideoViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityBaseFullPreVideoViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 because no observable fields are tracked.
    super(bindingComponent, root, 0
            , (com.kk.taurus.playerbase.widget.BaseVideoView) bindings[1]
            );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag on the root view; setRootTag then records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after all views are assigned, so the first rebind it schedules sees a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no declared variables, every id is reported as set and the value is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No views need writing, so clearing the flags is the only effect, and after it
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
