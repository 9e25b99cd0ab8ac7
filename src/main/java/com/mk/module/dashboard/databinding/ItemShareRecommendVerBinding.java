/*
 * Typed binding for item_share_recommend_ver that exposes no views. Static bind and inflate calls
 * build the concrete binding from that layout id and DataBindingUtil's default component.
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

/** Base binding of item_share_recommend_ver: the views with ids that its callers read. */
public abstract class ItemShareRecommendVerBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; ItemShareRecommendVerBindingImpl passes 0 as the local field
   * count.
   */
  protected ItemShareRecommendVerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The view should come from item_share_recommend_ver, since that layout id picks the binding
   * class.
   */
  public static ItemShareRecommendVerBinding bind(@NonNull View view) {
    return (ItemShareRecommendVerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_share_recommend_ver);
  }

  @NonNull
  public static ItemShareRecommendVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareRecommendVerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemShareRecommendVerBinding) inflateInternal(inflater, R.layout.item_share_recommend_ver, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
