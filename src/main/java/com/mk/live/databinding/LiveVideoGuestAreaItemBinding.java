/*
 * Gives typed access to the four id'd views of a guest area item: a head image, an add image, and
 * level and name text views. It provides the static bind and inflate entry points. The overloads
 * that take no component pass DataBindingUtil's default component to the deprecated ones, which
 * resolve the binding through ViewDataBinding.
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

/** Binding of layout/live_video_guest_area_item: its id'd views. */
public abstract class LiveVideoGuestAreaItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgHead;

  @NonNull
  public final android.widget.ImageView imgAdd;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Stores the views handed in by the implementation. Their order here (head, add, level, name)
   * matches the slots 1 to 4 that the implementation passes.
   */
  protected LiveVideoGuestAreaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgHead, android.widget.ImageView imgAdd, android.widget.TextView tvLevel, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.imgAdd = imgAdd;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  public static LiveVideoGuestAreaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoGuestAreaItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveVideoGuestAreaItemBinding)bind(component, view, R.layout.live_video_guest_area_item);
  }

  @NonNull
  public static LiveVideoGuestAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoGuestAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here. Parent and attach flag pass through unchanged to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoGuestAreaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LiveVideoGuestAreaItemBinding)inflateInternal(inflater, R.layout.live_video_guest_area_item, root, attachToRoot, component);
  }
}
