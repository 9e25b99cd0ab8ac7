/*
 * Holds a page container, a scroll view and a web view as public final fields. Instances are built
 * by a subclass whose constructor passes in the already-mapped views.
 */
package com.hp.torderio.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final WebView webView;

  protected ActivityPrivacyAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout pageContainer, ScrollView scrollLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageContainer = pageContainer;
    this.scrollLayout = scrollLayout;
    this.webView = webView;
  }
}
