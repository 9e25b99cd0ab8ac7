/*
 * Holds the back ImageView of activity_help_view, set once by a subclass constructor. The class
 * offers no bind or inflate of its own, so instances come from a subclass.
 */
package com.mk.module.dashboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_help_view (generated form); ActivityHelpViewBindingImpl maps the views.
 */
public abstract class ActivityHelpViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  protected ActivityHelpViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
  }
}
