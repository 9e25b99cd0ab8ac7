/*
 * Builds the binding for a task item layout by mapping eight ids to slots 1–8 of a 9-slot array
 * and passing the image and text views up. The root ConstraintLayout is kept privately. A single
 * dirty bit is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings; no
 * variables or observed fields are involved.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;

public class LearningTaskItemBindingImpl extends LearningTaskItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdsMap;

  static {
    includedLayouts = null;
    viewIdsMap = new SparseIntArray();
    // Slot numbers here must match the casts in the private constructor. Slot 0 is reserved for
    // the root.
    viewIdsMap.put(ViewIds.courseTopLeftImage, 1);
    viewIdsMap.put(ViewIds.courseTopMiddleImage, 2);
    viewIdsMap.put(ViewIds.courseTopRightImage, 3);
    viewIdsMap.put(ViewIds.courseTopLeftTitle, 4);
    viewIdsMap.put(ViewIds.courseTopMiddleTitle, 5);
    viewIdsMap.put(ViewIds.courseTopRightTitle, 6);
    viewIdsMap.put(ViewIds.courseBottomLeftImage, 7);
    viewIdsMap.put(ViewIds.courseBadge, 8);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public LearningTaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsMap));
  }
  private LearningTaskItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, so slot 7 (courseBottomLeftImage) comes
    // fourth, before the titles in slots 4–6. Slot 8, courseBadge, is cast to TextView in this
    // layout, so the cast must follow this layout's view type.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        );
    // Slot 0 holds the root, which has no id entry and stays private to this class.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so the view can be resolved back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-bits-set initial value with the one bit in use, under the lock shared
        // with executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from construction until the first rebind, because the flag never starts at zero.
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
        // With nothing to bind, a rebind only clears the flag, which makes hasPendingBindings
        // false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
