/*
 * Builds the empty-state binding by mapping four ids to slots 1–4 of a 5-slot array and passing
 * them up, with slot 0 as the root RelativeLayout stored in contentLayout. No variables are bound.
 * One dirty bit is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, which lets an enclosing binding poll and run it.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;

public class LikeLayoutEmptyBindingImpl extends LikeLayoutEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdsMap;

  static {
    includedLayouts = null;
    viewIdsMap = new SparseIntArray();
    // Slot numbers here must match the casts in the private constructor; slot 0 is left for the
    // root.
    viewIdsMap.put(ViewIds.emptyContainer, 1);
    viewIdsMap.put(ViewIds.emptyIcon, 2);
    viewIdsMap.put(ViewIds.emptyMessage, 3);
    viewIdsMap.put(ViewIds.emptyActionButton, 4);
  }

  public LikeLayoutEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
  }
  private LikeLayoutEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, so slot 4, the button, comes first and the
    // root in slot 0 comes fourth.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[3]
        );
    // The root is kept in the parent's contentLayout field, unlike layouts that hold it privately.
    this.contentLayout.setTag(null);
    // Stores this binding on the root view so the view can be resolved back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits-set starting value with bit 1 under the lock.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings first runs, which an enclosing
      // binding's hasPendingBindings relies on.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so any id is accepted and the value is ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a rebind only clears the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
