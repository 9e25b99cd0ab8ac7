/*
 * Declares the three views of a fullscreen layout as public final fields and offers static inflate
 * methods. Subclasses pass already-mapped views in through the protected constructor.
 */
package com.hp.torderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.china.ecollege.R;

public abstract class ActivityFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final Button dummyButton;

  @NonNull
  public final TextView fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  protected ActivityFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dummyButton, TextView fullscreenContent, LinearLayout fullscreenContentControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dummyButton = dummyButton;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, supplying DataBindingUtil's default component for
    // callers that have none of their own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToParent set to false, so the caller must add
    // getRoot() to a view hierarchy itself. The type argument fixes the return type without a
    // cast.
    return ViewDataBinding.<ActivityFullscreenBinding>inflateInternal(inflater, R.layout.activity_fullscreen, null, false, component);
  }
}
