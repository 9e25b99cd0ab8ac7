/*
 * Declares the typed binding for fragment_dashboard_ecollege, exposing its ViewPager and
 * MartianTabWidget as final fields that a subclass fills in through the constructor. The static
 * inflate and bind methods go through ViewDataBinding with the default DataBindingComponent. The
 * concrete binding class is therefore picked by layout id, not named here.
 */
package com.hp.torderio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.china.ecollege.R;

/** Binding of layout fragment_dashboard_ecollege (generated form): its views by id. */
public abstract class FragmentDashboardEcollegeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final com.torderio.elearning.ui.widget.MartianTabWidget tabWidget;

  protected FragmentDashboardEcollegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager viewPager,
      com.torderio.elearning.ui.widget.MartianTabWidget tabWidget) {
    // _localFieldCount is the number of observable fields this binding can watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabWidget = tabWidget;
  }

  @NonNull
  public static FragmentDashboardEcollegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout resource and returns the binding built for it. attachToRoot decides
    // whether the new tree is added to root.
    return ViewDataBinding.<FragmentDashboardEcollegeBinding>inflateInternal(inflater, R.layout.fragment_dashboard_ecollege, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardEcollegeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree comes back detached, and the root's
    // layout_ attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardEcollegeBinding bind(@NonNull View view) {
    // The cast assumes the binding built for this layout id is a FragmentDashboardEcollegeBinding.
    return (FragmentDashboardEcollegeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dashboard_ecollege);
  }
}
