/*
 * Binds the guest area screen, whose root is a NestedScrollView. mapBindings collects twelve views
 * into an array, and the constructor casts them into the superclass fields. Construction then
 * clears the root tag, tags the root with this binding and calls invalidateAll, which sets the
 * dirty flag and requests a rebind. With no variables in the layout, executeBindings only clears
 * mDirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.NestedScrollWebView;

public class VideoGuestAreaViewBindingImpl extends VideoGuestAreaViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Both sections use the same pattern of layout, icon, title and list, in slots 4 to 7 and 8 to
    // 11; the header, close icon and web view take 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.guestAreaHeaderLayout, 1);
    sViewsWithIds.put(ViewIds.closeImage, 2);
    sViewsWithIds.put(ViewIds.guestAreaWebView, 3);
    sViewsWithIds.put(ViewIds.firstSectionLayout, 4);
    sViewsWithIds.put(ViewIds.firstSectionIcon, 5);
    sViewsWithIds.put(ViewIds.firstSectionTitle, 6);
    sViewsWithIds.put(ViewIds.firstSectionList, 7);
    sViewsWithIds.put(ViewIds.secondSectionLayout, 8);
    sViewsWithIds.put(ViewIds.secondSectionIcon, 9);
    sViewsWithIds.put(ViewIds.secondSectionTitle, 10);
    sViewsWithIds.put(ViewIds.secondSectionList, 11);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * All bits set at start keeps hasPendingBindings true until executeBindings first runs.
   */
  private long mDirtyFlags = -1;

  private VideoGuestAreaViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass order, not slot order: the two section layouts, the header,
    // both lists, three images, both titles, and last the web view from slot 3.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[8],
        (ConstraintLayout) bindings[1], (RecyclerView) bindings[7], (RecyclerView) bindings[11],
        (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[9],
        (TextView) bindings[6], (TextView) bindings[10], (NestedScrollWebView) bindings[3]);
    // Slot 0 is always the root, which is kept only in this class.
    mboundView0 = (NestedScrollView) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public VideoGuestAreaViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the array length: the root plus the eleven keyed views.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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
