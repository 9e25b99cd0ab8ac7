/*
 * Holds the home header's banner view, assigned once in the constructor; the other arguments pass
 * to ViewDataBinding unchanged.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.teltator.banner.ConvenientBanner;

public abstract class HeaderHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  protected HeaderHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
