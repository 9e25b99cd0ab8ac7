/*
 * Abstract binding base for the search fragment layout; it only passes its constructor arguments
 * on to ViewDataBinding.
 */
package com.hp.torderio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
