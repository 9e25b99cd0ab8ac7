/*
 * Exposes the five views of live_item_video that carry ids as public final fields, so callers can
 * fill a row without calling findViewById. The static bind and inflate methods pass this layout id
 * and the default binding component to the data binding runtime, then cast the result to this
 * type. LiveItemVideoBindingImpl collects the views and hands them to the protected constructor.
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

/** Base binding of live_item_video: the views with ids that its callers read. */
public abstract class LiveItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvViewCount;

  @NonNull
  public final android.widget.TextView more;

  /**
   * _localFieldCount is the number of observed fields the base class tracks, and the Impl passes
   * 0. The views arrive in the Impl's slot order, content from slot 1 through more from slot 5.
   */
  protected LiveItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, android.widget.ImageView ivIcon, android.widget.TextView tvStatus, android.widget.TextView tvViewCount, android.widget.TextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivIcon = ivIcon;
    this.tvStatus = tvStatus;
    this.tvViewCount = tvViewCount;
    this.more = more;
  }

  /**
   * Wraps a view tree that was already inflated from live_item_video. The layout id goes to the
   * runtime, and the returned binding is cast to this type.
   */
  public static LiveItemVideoBinding bind(@NonNull View view) {
    return (LiveItemVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_item_video);
  }

  @NonNull
  public static LiveItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and the root's layout_ attributes have
    // nothing to resolve against until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root only supplies the
    // layout parameters.
    return (LiveItemVideoBinding) inflateInternal(inflater, R.layout.live_item_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
