/*
 * Declares the typed binding for fragment_me, whose only exposed view is a WebView.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_me (the web page view WebFragment loads).
 */
public abstract class FragmentMeBinding extends ViewDataBinding {

  /**
   * Filled from slot 1, which FragmentMeBindingImpl maps from web_view.
   */
  @NonNull
  public final android.webkit.WebView webView;

  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
