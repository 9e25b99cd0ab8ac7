package com.hp.torderio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_notice_view; the app mapper binds its root.
 */
public abstract class DialogNoticeViewBinding extends ViewDataBinding {

  protected DialogNoticeViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
