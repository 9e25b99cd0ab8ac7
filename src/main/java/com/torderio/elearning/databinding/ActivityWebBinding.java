/*
 * Abstract binding for a web screen that exposes the included course action bar binding, a button,
 * a title text view, a frame container and a BridgeWebView. A subclass finds these views and
 * passes them to the constructor, which stores each in a public final field.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.utils.jsbridge.BridgeWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final CourseActionBarViewBinding actionBar;
  @NonNull
  public final Button button;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final BridgeWebView webView;
  /**
   * localFieldCount is passed to the base class as the number of observed fields the subclass
   * tracks.
   */
  protected ActivityWebBinding(Object bindingComponent, View root_, int localFieldCount, CourseActionBarViewBinding actionBar, Button button, TextView titleView, FrameLayout container, BridgeWebView webView) {
    super(bindingComponent, root_, localFieldCount);
    this.actionBar = actionBar;
    this.button = button;
    this.titleView = titleView;
    this.container = container;
    this.webView = webView;
  }
}
