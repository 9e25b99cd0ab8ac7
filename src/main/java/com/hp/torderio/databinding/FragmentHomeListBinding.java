/*
 * Declares the typed binding for fragment_home_list: the MaterialRefreshLayout root as
 * refreshContent and the RecyclerView as list. The static bind is also how FragmentHomeBindingImpl
 * builds this binding for its included section. inflate and bind resolve the concrete class from
 * the layout id through the default component.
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

/** Binding of layout fragment_home_list (generated form): its views by id. */
public abstract class FragmentHomeListBinding extends ViewDataBinding {
  /**
   * In FragmentHomeListBindingImpl this is the layout's root view, not a child found by id.
   */
  @NonNull
  public final com.mk.widget.refresh.MaterialRefreshLayout refreshContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  protected FragmentHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mk.widget.refresh.MaterialRefreshLayout refreshContent,
      androidx.recyclerview.widget.RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshContent = refreshContent;
    this.list = list;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<FragmentHomeListBinding>inflateInternal(inflater, R.layout.fragment_home_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree is returned detached.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeListBinding bind(@NonNull View view) {
    // The cast assumes the view is bound with the fragment_home_list layout id.
    return (FragmentHomeListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_list);
  }
}
