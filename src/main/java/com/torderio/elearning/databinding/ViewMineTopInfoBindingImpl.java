/*
 * Binds the profile header under a ConstraintLayout root. mapBindings fills five slots, the
 * constructor casts slots 1 to 4 into the superclass, and it keeps the root from slot 0.
 * Construction clears the root tag, tags the root with this binding and marks it dirty. With no
 * variables, a rebind only clears mDirtyFlags.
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
import com.torderio.elearning.ui.widget.AvatarView;

public class ViewMineTopInfoBindingImpl extends ViewMineTopInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The view with ID subtitleText is slot 2, and the constructor passes it as idText.
    sViewsWithIds.put(ViewIds.mineAvatarView, 1);
    sViewsWithIds.put(ViewIds.subtitleText, 2);
    sViewsWithIds.put(ViewIds.nameText, 3);
    sViewsWithIds.put(ViewIds.levelText, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starting with all bits set, hasPendingBindings stays true until executeBindings runs.
   */
  private long mDirtyFlags = -1;

  private ViewMineTopInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes avatarView, slot 3 nameText, slot 2 idText and slot 4 levelText.
    super(bindingComponent, root, 0, (AvatarView) bindings[1], (TextView) bindings[3],
        (TextView) bindings[2], (TextView) bindings[4]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ViewMineTopInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus four keyed views.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
