/*
 * Declares the four typed view fields of live_guest_area_view as a data binding class built on
 * ViewDataBinding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those in turn call ViewDataBinding's inflateInternal or bind with this layout id, and the base
 * class supplies the concrete instance.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hp.torderio.ui.widget.HRecyclerView;
import com.mk.live.R;

public abstract class LiveGuestAreaViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consViews;

  @NonNull
  public final HRecyclerView guestList;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvCount;

  /**
   * The constructor is protected, so only a subclass creates an instance, passing views it has
   * already resolved. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected LiveGuestAreaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consViews, HRecyclerView guestList, ImageView img, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consViews = consViews;
    this.guestList = guestList;
    this.img = img;
    this.tvCount = tvCount;
  }

  @NonNull
  public static LiveGuestAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveGuestAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload passes a null parent and false, so the returned binding's root is not attached
    // to anything.
    return ViewDataBinding.<LiveGuestAreaViewBinding>inflateInternal(inflater, R.layout.live_guest_area_view, null, false, component);
  }

  @NonNull
  public static LiveGuestAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveGuestAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveGuestAreaViewBinding>inflateInternal(inflater, R.layout.live_guest_area_view, root, attachToRoot, component);
  }

  public static LiveGuestAreaViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveGuestAreaViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by this layout id, and its result is cast to this type before being
    // returned.
    return (LiveGuestAreaViewBinding)bind(component, view, R.layout.live_guest_area_view);
  }
}
