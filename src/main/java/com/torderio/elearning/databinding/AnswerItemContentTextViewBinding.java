/*
 * Holds typed handles to a layout's three text views as public final fields, assigned once by the
 * constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerItemContentTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  /**
   * All three parameters are TextViews, so a swapped argument in the subclass compiles yet names
   * the wrong view.
   */
  protected AnswerItemContentTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewFirst, TextView textViewSecond,
      TextView textViewThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
  }
}
