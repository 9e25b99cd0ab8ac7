/*
 * Binds the voice player layout. mapBindings fills four slots, and the constructor casts the icon,
 * seek bar and duration text into the superclass and keeps the root. It then clears the root tag,
 * tags the root with this binding and calls invalidateAll to request a rebind. No variables exist,
 * so executeBindings only clears mDirtyFlags.
 */
package com.torderio.elearning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ViewIds;

public class VoicePlayLayoutBindingImpl extends VoicePlayLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Icon, seek bar and duration text take slots 1, 2 and 3.
    sViewsWithIds.put(ViewIds.voicePlayIcon, 1);
    sViewsWithIds.put(ViewIds.voiceSeekBar, 2);
    sViewsWithIds.put(ViewIds.voiceDurationText, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 marks every bit dirty so the first check of hasPendingBindings is true.
   */
  private long mDirtyFlags = -1;

  private VoicePlayLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the seek bar first, so slot 2 goes before slot 1.
    super(bindingComponent, root, 0, (SeekBar) bindings[2], (ImageView) bindings[1],
        (TextView) bindings[3]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public VoicePlayLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the root plus the three keyed views.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
