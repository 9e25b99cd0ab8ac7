/*
 * Exposes the card view, icon and content frame of station_item_view as public fields. bind wraps
 * an existing tree and the inflate methods create one, each passing this layout id and the default
 * component to the data binding runtime and casting the result. StationItemViewBindingImpl
 * collects the views and hands them to the protected constructor.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** Base binding of station_item_view: the views with ids that its callers read. */
public abstract class StationItemViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.FrameLayout content;

  /**
   * cardView arrives from slot 1, ivIcon from slot 2 and content from slot 3.
   */
  protected StationItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, android.widget.ImageView ivIcon, android.widget.FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.content = content;
  }

  /**
   * The view must have been inflated from station_item_view.
   */
  public static StationItemViewBinding bind(@NonNull View view) {
    return (StationItemViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.station_item_view);
  }

  @NonNull
  public static StationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created detached, and its layout_ attributes have no parent to resolve against
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false sizes the view by that parent's layout params without
    // adding it.
    return (StationItemViewBinding) inflateInternal(inflater, R.layout.station_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
