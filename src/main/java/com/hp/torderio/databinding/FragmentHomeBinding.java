/*
 * Declares the typed binding for fragment_home: an action bar, two icon images, adsorptionView and
 * a nested FragmentHomeListBinding for the included list section. A subclass fills these final
 * fields through the constructor. The static inflate and bind methods resolve the concrete class
 * by layout id through ViewDataBinding and the default component.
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

/** Binding of layout fragment_home (generated form): its views by id. */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout actionBar;

  @NonNull
  public final android.widget.ImageView imgAvatar;

  @NonNull
  public final android.widget.ImageView rightIcon;

  @NonNull
  public final FragmentHomeListBinding fragmentHomeList;

  @NonNull
  public final android.widget.ImageView adsorptionView;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout actionBar,
      android.widget.ImageView imgAvatar,
      android.widget.ImageView rightIcon,
      FragmentHomeListBinding fragmentHomeList,
      android.widget.ImageView adsorptionView) {
    // The field count of 0 passed by the subclass means no observables are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.imgAvatar = imgAvatar;
    this.rightIcon = rightIcon;
    this.fragmentHomeList = fragmentHomeList;
    this.adsorptionView = adsorptionView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding's type comes from the layout id; attachToRoot controls whether the tree is added
    // to root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the root's layout_ attributes are not applied as parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The view must belong to fragment_home for the cast to hold.
    return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
