/*
 * Gives bind and inflate factories for the fragment_video_detail layout. With no id'd views, the
 * binding declares no fields and offers only the root view through the inherited getRoot.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.live.R;

/** Binding of layout/fragment_video_detail: its id'd views. */
public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
  /**
   * Gets no views from the subclass, only the component, root and a local field count of zero.
   */
  protected FragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoDetailBinding)bind(component, view, R.layout.fragment_video_detail);
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and without attaching; the caller adds the root view where
    // needed.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the data-binding runtime mapping fragment_video_detail to a subclass of
    // this type.
    return (FragmentVideoDetailBinding)inflateInternal(inflater, R.layout.fragment_video_detail, root, attachToRoot, component);
  }
}
