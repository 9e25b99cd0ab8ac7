/*
 * Builds the topic dialog binding from an inflated view tree and tracks whether a rebind is
 * pending. mapBindings fills an array with the root and three id'd views, and the constructor
 * hands them to the base fields. invalidateAll marks the flag dirty, and executeBindings only
 * clears it.
 */
package com.mk.componentpublish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.componentpublish.R;

/**
 * PublishTopicDialogBinding of a layout with no variables: binding only clears the dirty flag.
 */
public class PublishTopicDialogBindingImpl extends PublishTopicDialogBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.list, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.tv_ok, 3);
  }

  /**
   * All bits are set until the constructor narrows the flag to 0x1. Nonzero means executeBindings
   * has not run since the last invalidation.
   */
  private long mDirtyFlags = -1L;

  public PublishTopicDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 4 is the root plus list, tvCancel and tvOk. Null means there are no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PublishTopicDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the fields and the root tag are set, so the pending rebind sees the finished
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
