/*
 * Binds the action bar layout under a ConstraintLayout root. mapBindings fills five slots, the
 * constructor casts slots 1 to 4 into the superclass, and it keeps the root. Construction clears
 * the root tag, tags the root with this binding and marks it dirty. Because the layout binds no
 * variables, executeBindings only clears mDirtyFlags, which the methods share under the instance
 * lock.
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
import com.torderio.elearning.ui.widget.CleanableEditText;

public class WeeklyActionBarViewBindingImpl extends WeeklyActionBarViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Divider, back icon, search input and title take slots 1 to 4.
    sViewsWithIds.put(ViewIds.actionBarDivider, 1);
    sViewsWithIds.put(ViewIds.actionBarBackIcon, 2);
    sViewsWithIds.put(ViewIds.actionBarSearchInput, 3);
    sViewsWithIds.put(ViewIds.actionBarTitleText, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits set keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  private WeeklyActionBarViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order is search input (slot 3), back icon (2), title (4), divider (1).
    super(bindingComponent, root, 0, (CleanableEditText) bindings[3], (ImageView) bindings[2],
        (TextView) bindings[4], (View) bindings[1]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public WeeklyActionBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root and the four keyed views.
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
    // requestRebind schedules executeBindings, which only resets the flag set just above.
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
