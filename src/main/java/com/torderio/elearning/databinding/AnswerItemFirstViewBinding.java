/*
 * Holds typed handles to a layout's linear layout and text view as public final fields, assigned
 * once by the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerItemFirstViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  /**
   * Receives the views already cast by the subclass; the local field count is passed through to
   * the base class.
   */
  protected AnswerItemFirstViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.textView = textView;
  }
}
