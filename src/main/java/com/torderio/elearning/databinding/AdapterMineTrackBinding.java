/*
 * Holds typed handles to a layout's linear layout, two image views and text view as public final
 * fields, assigned once by the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterMineTrackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textView;

  /**
   * Both images share a type, so the subclass's argument order alone decides which image each
   * field names.
   */
  protected AdapterMineTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageView imageFirst, ImageView imageSecond, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textView = textView;
  }
}
