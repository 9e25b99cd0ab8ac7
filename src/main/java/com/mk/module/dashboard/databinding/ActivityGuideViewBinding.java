/*
 * Data-binding base for activity_guide_view, which exposes no views beyond the root. bind wraps an
 * already inflated view of that layout and the inflate forms create one. All of them go through
 * ViewDataBinding with the default component and cast the result to this type.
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

/** Base binding of activity_guide_view: the views with ids that its callers read. */
public abstract class ActivityGuideViewBinding extends ViewDataBinding {
  protected ActivityGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityGuideViewBinding bind(@NonNull View view) {
    return (ActivityGuideViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_guide_view);
  }

  @NonNull
  public static ActivityGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityGuideViewBinding) inflateInternal(inflater, R.layout.activity_guide_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
