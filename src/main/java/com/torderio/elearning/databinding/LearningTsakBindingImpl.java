/*
 * Builds the LearningTsak binding. It maps four text ids and a banner id to slots 1–5 of a 6-slot
 * array, passes them up, and keeps the root ConstraintLayout from slot 0 privately. Since nothing
 * is bound, the class only tracks one dirty bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;
import com.teltator.banner.ConvenientBanner;

public class LearningTsakBindingImpl extends LearningTsakBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdsMap;

  static {
    // There are no includes, so mapBindings gets null for that table.
    includedLayouts = null;
    viewIdsMap = new SparseIntArray();
    // Each id takes a fixed slot that the private constructor reads back: the text views occupy
    // slots 1–4 and the banner slot 5.
    viewIdsMap.put(ViewIds.taskTitleText, 1);
    viewIdsMap.put(ViewIds.taskSubtitleText, 2);
    viewIdsMap.put(ViewIds.taskDetailText, 3);
    viewIdsMap.put(ViewIds.taskExtraText, 4);
    viewIdsMap.put(ViewIds.taskBanner, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public LearningTsakBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsMap));
  }
  private LearningTsakBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments run in reverse slot order, 5 down to 1, following the parent constructor's
    // parameters. Slot 5 must be a ConvenientBanner or the cast fails.
    super(bindingComponent, root, 0
        , (ConvenientBanner) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    // Slot 0 is the root view, which has no id entry and is held here instead of in the parent.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the view can be resolved back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits-set initial value with the single bit in use, under the lock
        // shared with executeBindings.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first rebind, because the flag never starts at zero.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so the value is ignored and true is returned for any id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions, a rebind just clears the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
