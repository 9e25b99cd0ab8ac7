package com.hp.torderio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dashboard_top_view; the app mapper binds its root.
 */
public abstract class DashboardTopViewBinding extends ViewDataBinding {

  protected DashboardTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
