package com.hp.torderio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of notice_red; the app mapper binds its root.
 */
public abstract class NoticeRedBinding extends ViewDataBinding {

  protected NoticeRedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
