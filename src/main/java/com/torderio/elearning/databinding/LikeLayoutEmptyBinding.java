/*
 * Declares the empty-state layout's handles: an action button, an icon, a message text, an inner
 * LinearLayout and the root RelativeLayout, each set once at construction.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LikeLayoutEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView message;

  /**
   * Parameters arrive in alphabetical field order, not in the order the views appear in the
   * layout. contentLayout is the view the implementation treats as the root.
   */
  protected LikeLayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView icon, LinearLayout container, RelativeLayout contentLayout,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.container = container;
    this.contentLayout = contentLayout;
    this.message = message;
  }
}
