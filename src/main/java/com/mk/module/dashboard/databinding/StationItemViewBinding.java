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
  protected StationItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static StationItemViewBinding bind(@NonNull View view) {
    return (StationItemViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.station_item_view);
  }

  @NonNull
  public static StationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (StationItemViewBinding) inflateInternal(inflater, R.layout.station_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
