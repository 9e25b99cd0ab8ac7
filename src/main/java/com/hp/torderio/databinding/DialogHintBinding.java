/*
 * Gives typed access to the three views of dialog_hint and offers static ways to obtain a binding.
 * inflate builds the views from the layout; bind wraps a view already inflated from it. Both use
 * the app's default DataBindingComponent.
 */
package com.hp.torderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.china.ecollege.R;

/** Binding of layout dialog_hint (generated form): the notification prompt's title and two buttons. */
public abstract class DialogHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView leftButton;

  @NonNull
  public final android.widget.TextView rightButton;

  protected DialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView leftButton,
      android.widget.TextView rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters and the
    // returned root is not added to it.
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container or dialog.
    return inflate(inflater, null, false);
  }

  public static DialogHintBinding bind(@NonNull View view) {
    // The layout id tells the binding mapper which binding class to build for this view; the
    // result is cast to DialogHintBinding.
    return (DialogHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_hint);
  }
}
