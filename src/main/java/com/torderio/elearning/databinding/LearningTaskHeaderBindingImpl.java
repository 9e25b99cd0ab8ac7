/*
 * Builds the task header binding. It resolves thirty-eight id-mapped views plus the root into a
 * 39-slot array and hands the typed views to the parent constructor, keeping the root LinearLayout
 * in a private field. No variables or observed fields exist, so only one dirty bit is tracked: the
 * constructor's invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.AvatarView;
import com.torderio.elearning.ui.widget.ShadowTextView;
import com.teltator.banner.ConvenientBannerRight;

public class LearningTaskHeaderBindingImpl extends LearningTaskHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdsMap;

  static {
    // There are no includes, so mapBindings gets null for that table.
    includedLayouts = null;
    // Each view id gets a fixed slot from 1 to 38. The private constructor reads those exact
    // numbers, so changing a slot here means changing the matching cast below.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(ViewIds.headerAvatar, 1);
    viewIdsMap.put(ViewIds.headerShadowText, 2);
    viewIdsMap.put(ViewIds.headerTitle, 3);
    viewIdsMap.put(ViewIds.headerInfoLayout, 4);
    viewIdsMap.put(ViewIds.headerSubtitle, 5);
    viewIdsMap.put(ViewIds.headerTextSwitcher, 6);
    viewIdsMap.put(ViewIds.headerBannerCard, 7);
    viewIdsMap.put(ViewIds.headerBanner, 8);
    viewIdsMap.put(ViewIds.taskTitleLayout, 9);
    viewIdsMap.put(ViewIds.taskTitleText, 10);
    viewIdsMap.put(ViewIds.taskSubtitleLayout, 11);
    viewIdsMap.put(ViewIds.taskSubtitleText, 12);
    viewIdsMap.put(ViewIds.taskDetailLayout, 13);
    viewIdsMap.put(ViewIds.taskDetailText, 14);
    viewIdsMap.put(ViewIds.taskExtraLayout, 15);
    viewIdsMap.put(ViewIds.taskExtraText, 16);
    viewIdsMap.put(ViewIds.courseTopLayout, 17);
    viewIdsMap.put(ViewIds.courseTopLeftImage, 18);
    viewIdsMap.put(ViewIds.courseTopMiddleImage, 19);
    viewIdsMap.put(ViewIds.courseTopRightImage, 20);
    viewIdsMap.put(ViewIds.courseTopLeftTitle, 21);
    viewIdsMap.put(ViewIds.courseTopLeftSubtitle, 22);
    viewIdsMap.put(ViewIds.courseTopMiddleTitle, 23);
    viewIdsMap.put(ViewIds.courseTopMiddleSubtitle, 24);
    viewIdsMap.put(ViewIds.courseTopRightTitle, 25);
    viewIdsMap.put(ViewIds.courseTopRightSubtitle, 26);
    viewIdsMap.put(ViewIds.courseBottomLayout, 27);
    viewIdsMap.put(ViewIds.courseBottomLeftImage, 28);
    viewIdsMap.put(ViewIds.courseBottomRightImage, 29);
    viewIdsMap.put(ViewIds.courseBadge, 30);
    viewIdsMap.put(ViewIds.courseBottomLeftTitle, 31);
    viewIdsMap.put(ViewIds.courseBottomLeftSubtitle, 32);
    viewIdsMap.put(ViewIds.courseBottomRightTitle, 33);
    viewIdsMap.put(ViewIds.courseBottomRightSubtitle, 34);
    viewIdsMap.put(ViewIds.courseBannerCard, 35);
    viewIdsMap.put(ViewIds.courseBanner, 36);
    viewIdsMap.put(ViewIds.courseBannerTitle, 37);
    viewIdsMap.put(ViewIds.courseBannerSubtitle, 38);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public LearningTaskHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size is one more than the highest slot, 38, leaving slot 0 for the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, includedLayouts, viewIdsMap));
  }
  private LearningTaskHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. For example, the
    // first argument is slot 15 (taskExtraLayout) and the seventh is slot 1 (headerAvatar). Each
    // cast must match the view type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[11]
        , (TextSwitcher) bindings[6]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[5]
        , (AvatarView) bindings[1]
        , (TextView) bindings[3]
        , (ShadowTextView) bindings[2]
        , (ConvenientBannerRight) bindings[8]
        , (CardView) bindings[7]
        , (ConstraintLayout) bindings[17]
        , (ConstraintLayout) bindings[27]
        , (RoundedImageView) bindings[18]
        , (RoundedImageView) bindings[19]
        , (RoundedImageView) bindings[20]
        , (RoundedImageView) bindings[28]
        , (RoundedImageView) bindings[29]
        , (ConvenientBannerRight) bindings[36]
        , (CardView) bindings[35]
        , (TextView) bindings[21]
        , (TextView) bindings[23]
        , (TextView) bindings[25]
        , (TextView) bindings[31]
        , (TextView) bindings[33]
        , (TextView) bindings[16]
        , (TextView) bindings[14]
        , (TextView) bindings[22]
        , (TextView) bindings[24]
        , (TextView) bindings[26]
        , (TextView) bindings[32]
        , (TextView) bindings[34]
        , (TextView) bindings[37]
        , (TextView) bindings[38]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (RoundedImageView) bindings[30]
        , (ConstraintLayout) bindings[9]
        );
    // Slot 0 is the root, which has no entry in viewIdsMap and is held here rather than passed to
    // the parent.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the view can be resolved back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits-set starting value with the single bit used here. The lock guards
        // the flag against executeBindings on another thread.
        mDirtyFlags = 1;
    }
    // Asks the base class to schedule executeBindings, which later clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true from construction until the first executeBindings, since the flag starts with all
    // bits set.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables to store, so the value is ignored and true is returned for any id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound to the views, so running the bindings only resets the flag to 0.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
