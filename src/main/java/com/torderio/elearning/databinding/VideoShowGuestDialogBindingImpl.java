/*
 * Binds the guest dialog layout. mapBindings fills six slots, with the root in slot 0, and the
 * constructor casts slots 1 to 5 into the superclass fields. It then clears the root tag, tags the
 * root with this binding and calls invalidateAll to request a rebind. The layout binds no
 * variables, so executeBindings only clears mDirtyFlags, and setVariable and onFieldChange ignore
 * their arguments.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.ViewIds;

public class VideoShowGuestDialogBindingImpl extends VideoShowGuestDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each dialog view ID to its array slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.guestDialogLayout, 1);
    sViewsWithIds.put(ViewIds.closeImage, 2);
    sViewsWithIds.put(ViewIds.guestDialogTitle, 3);
    sViewsWithIds.put(ViewIds.guestDialogCoverImage, 4);
    sViewsWithIds.put(ViewIds.guestDialogList, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits set makes hasPendingBindings true before the first rebind.
   */
  private long mDirtyFlags = -1;

  private VideoShowGuestDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The public constraintLayout comes from slot 1, the guestDialogLayout view, not the root; the
    // arguments run layout, close image, cover image, list, title.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2],
        (ImageView) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[3]);
    // The root from slot 0 is a separate ConstraintLayout kept only here.
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public VideoShowGuestDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the root plus the five keyed views.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
