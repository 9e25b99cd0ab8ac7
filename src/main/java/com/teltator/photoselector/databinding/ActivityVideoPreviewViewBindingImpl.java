/*
 * Concrete binding for the video preview layout. A static table maps eleven view ids to slots 1
 * through 11, mapBindings fills a 12-slot array with the root in slot 0, and the constructor casts
 * each slot to the matching parent parameter. No variables are declared, so the dirty flag is a
 * single bit that invalidateAll sets and executeBindings clears.
 */
package com.teltator.photoselector.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltator.photoselector.R;

public class ActivityVideoPreviewViewBindingImpl extends ActivityVideoPreviewViewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The slot numbers must match the indices the constructor reads: for example, tv_finish goes
    // to slot 3 and bindings[3] is cast to TextView and becomes tvFinish.
    sViewsWithIds.put(R.id.action_bar, 1);
    sViewsWithIds.put(R.id.img_back, 2);
    sViewsWithIds.put(R.id.tv_finish, 3);
    sViewsWithIds.put(R.id.resource_content, 4);
    sViewsWithIds.put(R.id.select_content, 5);
    sViewsWithIds.put(R.id.publish_video, 6);
    sViewsWithIds.put(R.id.publish_video_tips, 7);
    sViewsWithIds.put(R.id.publish_video_line, 8);
    sViewsWithIds.put(R.id.publish_video_thumbnail, 9);
    sViewsWithIds.put(R.id.publish_video_thumbnail_list, 10);
    sViewsWithIds.put(R.id.publish_video_res, 11);
  }

  public ActivityVideoPreviewViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityVideoPreviewViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: bindings[0], the root, goes
    // in third as linView. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
    // linView is the root, so this clears the root's plain tag before setRootTag records the
    // binding on it.
    this.linView.setTag(null);
    setRootTag(root);
    // Called last, after every field is set, to mark the binding dirty and schedule its first
    // rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough with no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set and the value is discarded, since there are no variables to hold
    // it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing to write into views; clearing the flags makes hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
