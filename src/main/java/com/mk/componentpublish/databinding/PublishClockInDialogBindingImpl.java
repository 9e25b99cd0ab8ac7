/*
 * Builds the clock-in dialog binding from an inflated view tree and tracks whether a rebind is
 * pending. mapBindings gathers the root and six id'd views into an array, and the constructor
 * casts each slot into the base fields. invalidateAll marks the flag dirty, and executeBindings
 * only clears it because nothing is bound.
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
 * PublishClockInDialogBinding of a layout with no variables: binding only clears the dirty flag.
 */
public class PublishClockInDialogBindingImpl extends PublishClockInDialogBinding {
  /**
   * Maps each view id to its slot, numbered 1 to 6 in the same order as the base constructor's
   * view arguments.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.agenda_calendar_view, 1);
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.tv_clean, 4);
    sViewsWithIds.put(R.id.tv_date, 5);
    sViewsWithIds.put(R.id.tv_ok, 6);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the flag to 0x1. A nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = -1L;

  public PublishClockInDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 7 is the root in slot 0 plus the six mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PublishClockInDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.mk.publish.ui.agendacalendarview.AgendaCalendarView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Called last, after the fields and the root tag are in place, so the scheduled rebind finds a
    // complete binding.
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
    // No variables are declared for this layout, so every variable id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The count of 0 passed to the base means no observable fields exist, so no field change ever
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
