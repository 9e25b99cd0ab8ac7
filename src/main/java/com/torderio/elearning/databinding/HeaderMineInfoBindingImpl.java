/*
 * Binds the mine-info header. Seven slots are mapped, and three copies of one item layout are
 * included under the container in slot 1, landing in slots 2, 3 and 4. The three nested bindings
 * receive this binding's lifecycle owner, invalidation and pending-state checks, and
 * executeBindings runs them after clearing the local mask. The mask uses 0x1, 0x2 and 0x4 for
 * changes reported by the first, second and third bindings, and 0x8 for a full invalidation.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torderio.elearning.DefaultResourceIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;

public class HeaderMineInfoBindingImpl extends HeaderMineInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // All three include entries use the same layout resource, so only the slot numbers 2, 3 and 4
    // tell them apart.
    sIncludes.setIncludes(1,
        new String[]{
            "family_item_top_child_view", "family_item_top_child_view",
            "family_item_top_child_view"
        },
        new int[]{2, 3, 4}, new int[]{LayoutResourceIds.layoutFamilyItemTopChildView,
            LayoutResourceIds.layoutFamilyItemTopChildView,
            LayoutResourceIds.layoutFamilyItemTopChildView});
    // Avatar and name are the only views found by id; slot 0 is the root and slot 1 is the
    // container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.avatarView, 5);
    sViewsWithIds.put(ViewIds.nameText, 6);
  }

  /**
   * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x8.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  public HeaderMineInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private HeaderMineInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 3, one per nested binding. Slot 3 is passed as firstItemBinding and slot 2
    // as secondItemBinding, so the first field wraps the second include entry and the second field
    // wraps the first; slot 4 is the third.
    super(bindingComponent, root, 3
        , (com.torderio.elearning.ui.widget.AvatarView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (com.torderio.elearning.databinding.FamilyItemTopChildViewBinding) bindings[3]
        , (com.torderio.elearning.databinding.FamilyItemTopChildViewBinding) bindings[2]
        , (com.torderio.elearning.databinding.FamilyItemTopChildViewBinding) bindings[4]
        , (android.widget.TextView) bindings[6]
    );
    this.infoContainer.setTag(null);
    // Each nested binding is marked as contained by this one before invalidateAll forwards to it.
    setContainedBinding(this.firstItemBinding);
    setContainedBinding(this.secondItemBinding);
    setContainedBinding(this.thirdItemBinding);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any 0x1, 0x2 or 0x4 bits with 0x8 alone.
      mDirtyFlags = 0x8L;
    }
    // Nested bindings are invalidated in the order second, first, third; the same order is used
    // for pending checks, the lifecycle owner and execution.
    secondItemBinding.invalidateAll();
    firstItemBinding.invalidateAll();
    thirdItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true as soon as the mask is non-zero or any nested binding has pending work, checked
    // in the order second, first, third.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (secondItemBinding.hasPendingBindings()) {
      return true;
    }
    if (firstItemBinding.hasPendingBindings()) {
      return true;
    }
    if (thirdItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and ignores the value; the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    secondItemBinding.setLifecycleOwner(lifecycleOwner);
    firstItemBinding.setLifecycleOwner(lifecycleOwner);
    thirdItemBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes local field 0 to the first, 1 to the second and 2 to the third item binding; other
    // ids report no change.
    switch (localFieldId) {
      case 0:
        return onChangeFirstItemBinding(
            (com.torderio.elearning.databinding.FamilyItemTopChildViewBinding) object, fieldId);
      case 1:
        return onChangeSecondItemBinding(
            (com.torderio.elearning.databinding.FamilyItemTopChildViewBinding) object, fieldId);
      case 2:
        return onChangeThirdItemBinding(
            (com.torderio.elearning.databinding.FamilyItemTopChildViewBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeFirstItemBinding(FamilyItemTopChildViewBinding FirstItemBinding,
      int fieldId) {
    // Sets 0x1 only when fieldId equals DefaultResourceIds.zeroValue; for example, with 0x8
    // pending the mask becomes 0x9.
    if (fieldId == DefaultResourceIds.zeroValue) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSecondItemBinding(FamilyItemTopChildViewBinding SecondItemBinding,
      int fieldId) {
    // Same test, but it sets bit 0x2; if the first item already set 0x1, the mask becomes 0x3.
    if (fieldId == DefaultResourceIds.zeroValue) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeThirdItemBinding(FamilyItemTopChildViewBinding ThirdItemBinding,
      int fieldId) {
    // Same test, but it sets bit 0x4; changes on all three items together give 0x7.
    if (fieldId == DefaultResourceIds.zeroValue) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared under the lock before the nested bindings run, so bits set during their
    // execution survive for the next pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(secondItemBinding);
    executeBindingsOn(firstItemBinding);
    executeBindingsOn(thirdItemBinding);
  }

}
