/*
 * Binds a popup of seven text views under a ConstraintLayout root. mapBindings fills an eight-slot
 * array, the constructor casts the texts into the superclass and keeps the root. It then tags the
 * root and marks the binding dirty. There are no variables, so executeBindings only clears
 * mDirtyFlags.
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

public class VideoPopupViewBindingImpl extends VideoPopupViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers do not follow the names: the top text is slot 1 and the first text is slot 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.popupTopText, 1);
    sViewsWithIds.put(ViewIds.popupSecondText, 2);
    sViewsWithIds.put(ViewIds.popupFourthText, 3);
    sViewsWithIds.put(ViewIds.popupSixthText, 4);
    sViewsWithIds.put(ViewIds.popupThirdText, 5);
    sViewsWithIds.put(ViewIds.popupFirstText, 6);
    sViewsWithIds.put(ViewIds.popupFifthText, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 sets every bit, so the binding counts as pending from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  private VideoPopupViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 6, 2, 5, 3, 7, 4, 1 are, per the map, the first through sixth texts and then the top
    // text, so the superclass receives them in that order.
    super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[2],
        (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4],
        (TextView) bindings[1]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public VideoPopupViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root in 0 and the seven keyed texts in 1 to 7.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
