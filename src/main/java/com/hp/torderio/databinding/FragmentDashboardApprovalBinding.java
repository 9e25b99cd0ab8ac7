package com.hp.torderio.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_dashboard_approval; the app mapper binds its root.
 */
public abstract class FragmentDashboardApprovalBinding extends ViewDataBinding {

  protected FragmentDashboardApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
