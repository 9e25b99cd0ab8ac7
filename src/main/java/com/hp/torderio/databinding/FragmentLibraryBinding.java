package com.hp.torderio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_library; the app mapper binds its root.
 */
public abstract class FragmentLibraryBinding extends ViewDataBinding {

  protected FragmentLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
