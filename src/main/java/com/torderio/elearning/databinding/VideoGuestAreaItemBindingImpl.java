/*
 * Builds a guest item binding from an inflated root. mapBindings fills a five-slot array, and the
 * private constructor casts each slot into the superclass fields. It then clears the root tag,
 * tags the root with this binding and marks it dirty. The layout binds no variables, so a rebind
 * only clears mDirtyFlags, which every method reads or writes under the instance lock.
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
import com.hp.torderio.widget.CircleImageView;

public class VideoGuestAreaItemBindingImpl extends VideoGuestAreaItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each ViewIds key fixes the array slot where mapBindings stores that view; slot 0 always
    // holds the root, so the IDs use 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.guestAvatarImage, 1);
    sViewsWithIds.put(ViewIds.guestItemImage, 2);
    sViewsWithIds.put(ViewIds.subtitleText, 3);
    sViewsWithIds.put(ViewIds.nameText, 4);
  }

  /**
   * -1 sets every bit, so hasPendingBindings reports true before the first executeBindings.
   */
  private long mDirtyFlags = -1;

  private VideoGuestAreaItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach the superclass in its parameter order: the nameText view in slot 4 becomes
    // titleText and the subtitleText view in slot 3 becomes subtitleText.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2],
        (CircleImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
    // Here the root itself is the ConstraintLayout field, so clearing its tag after mapping
    // affects the public field's view.
    constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public VideoGuestAreaItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array length: the root plus the four views keyed above.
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
    // requestRebind runs outside the lock so scheduling the rebind never holds the monitor.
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
