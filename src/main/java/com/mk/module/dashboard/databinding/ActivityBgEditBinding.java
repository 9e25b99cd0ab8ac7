/*
 * Data-binding base for the activity_bg_edit layout, exposing its content LinearLayout, back
 * ImageView and GridView as final fields that a subclass fills in through the constructor. bind
 * wraps a view already inflated from that layout, and both inflate forms build a new one. Each
 * goes through ViewDataBinding with the default binding component and casts the result to this
 * type.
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

/** Base binding of activity_bg_edit: the views with ids that its callers read. */
public abstract class ActivityBgEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout acContent;

  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.GridView bgContent;

  protected ActivityBgEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout acContent, android.widget.ImageView imgBack, android.widget.GridView bgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acContent = acContent;
    this.imgBack = imgBack;
    this.bgContent = bgContent;
  }

  public static ActivityBgEditBinding bind(@NonNull View view) {
    return (ActivityBgEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bg_edit);
  }

  @NonNull
  public static ActivityBgEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityBgEditBinding) inflateInternal(inflater, R.layout.activity_bg_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
