/*
 * Typed binding for item_share_recommend_short with no exposed views. Callers get instances
 * through the static bind and inflate methods, which pass that layout id and DataBindingUtil's
 * default component down to ViewDataBinding.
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

/** Base binding of item_share_recommend_short: the views with ids that its callers read. */
public abstract class ItemShareRecommendShortBinding extends ViewDataBinding {
  /**
   * Holds no fields of its own; all state lives in ViewDataBinding and the subclass.
   */
  protected ItemShareRecommendShortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemShareRecommendShortBinding bind(@NonNull View view) {
    return (ItemShareRecommendShortBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_share_recommend_short);
  }

  @NonNull
  public static ItemShareRecommendShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and does not attach, so layout params from a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareRecommendShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemShareRecommendShortBinding) inflateInternal(inflater, R.layout.item_share_recommend_short, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
