/*
 * Concrete binding for the full-cover controller layout, which declares no variables and no
 * observable fields. A static table maps 19 view ids to slots 1 to 19 of a 20-entry array.
 * ViewDataBinding's mapBindings fills that array from the inflated tree, and slot 0 holds the root
 * RelativeLayout. The constructor casts each slot into the matching parent field, tags the root
 * and calls invalidateAll. The dirty-flag methods keep the usual pending-bind bookkeeping, but
 * executeBindings only clears the flag and writes nothing to any view.
 */
package com.teltator.photoselector.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltator.photoselector.R;

public class LayoutPreControllerFullCoverBindingImpl extends LayoutPreControllerFullCoverBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 1 because slot 0 is the layout root, which explains the size of 20 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.cover_player_controller_top_container, 1);
    sViewsWithIds.put(R.id.cover_player_controller_image_view_back_icon, 2);
    sViewsWithIds.put(R.id.cover_player_controller_text_view_video_title, 3);
    sViewsWithIds.put(R.id.cover_player_controller_bottom_container, 4);
    sViewsWithIds.put(R.id.cover_player_controller_image_view_play_state, 5);
    sViewsWithIds.put(R.id.cover_player_controller_text_view_curr_time, 6);
    sViewsWithIds.put(R.id.cover_player_controller_seek_bar, 7);
    sViewsWithIds.put(R.id.cover_player_controller_text_view_total_time, 8);
    sViewsWithIds.put(R.id.cover_player_controller_image_view_switch_screen, 9);
    sViewsWithIds.put(R.id.img_msg, 10);
    sViewsWithIds.put(R.id.img_speed, 11);
    sViewsWithIds.put(R.id.img_download, 12);
    sViewsWithIds.put(R.id.img_completed, 13);
    sViewsWithIds.put(R.id.img_share, 14);
    sViewsWithIds.put(R.id.img_collection, 15);
    sViewsWithIds.put(R.id.img_score, 16);
    sViewsWithIds.put(R.id.tv_show, 17);
    sViewsWithIds.put(R.id.img_play, 18);
    sViewsWithIds.put(R.id.cover_bottom_seek_bar, 19);
  }

  /**
   * Root RelativeLayout taken from slot 0.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  public LayoutPreControllerFullCoverBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is the 19 mapped views plus the root; a new id in the table would need a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private LayoutPreControllerFullCoverBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because nothing is observed; each cast slot follows the parent
    // constructor's parameter order, e.g. slot 19, cover_bottom_seek_bar, becomes the first view
    // argument coverBottomSeekBar.
    super(bindingComponent, root, 0
        , (android.widget.SeekBar) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.SeekBar) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[17]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so the binding can later be found from that view.
    setRootTag(root);
    // Marks the binding dirty so the first pending-bind pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables, a single bit is the only flag, standing for a full rebind.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it on this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // After construction the flags are 1, so this reports true until executeBindings resets them
      // to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables; every id, known or not, is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flags; there are no expressions, so no view setter runs.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
