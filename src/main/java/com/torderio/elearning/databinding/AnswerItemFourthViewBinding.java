/*
 * Holds typed handles to a layout's four text views as public final fields, assigned once by the
 * constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerItemFourthViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  /**
   * All four parameters are TextViews, so the subclass's argument order alone decides which view
   * each field names; a swap compiles silently.
   */
  protected AnswerItemFourthViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewFirst, TextView textViewSecond, TextView textViewThird,
      TextView textViewFourth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
  }
}
