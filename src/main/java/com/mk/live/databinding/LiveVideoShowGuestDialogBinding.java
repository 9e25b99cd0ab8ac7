/*
 * Holds the typed views of the guest dialog layout: a title text, a close image and the
 * RecyclerView for the guest list. It gives static methods to bind an inflated view or to inflate
 * the layout. Overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads, which call ViewDataBinding to create the instance.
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

/** Binding of layout/live_video_show_guest_dialog: its id'd views. */
public abstract class LiveVideoShowGuestDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView guestList;

  /**
   * Receives views in the order title, close, guest list, matching the slots 1 to 3 the
   * implementation uses.
   */
  protected LiveVideoShowGuestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.ImageView imgClose, androidx.recyclerview.widget.RecyclerView guestList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.imgClose = imgClose;
    this.guestList = guestList;
  }

  public static LiveVideoShowGuestDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoShowGuestDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveVideoShowGuestDialogBinding)bind(component, view, R.layout.live_video_show_guest_dialog);
  }

  @NonNull
  public static LiveVideoShowGuestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoShowGuestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoShowGuestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.live_video_show_guest_dialog and binds it. The cast relies
    // on that layout's binding being this type.
    return (LiveVideoShowGuestDialogBinding)inflateInternal(inflater, R.layout.live_video_show_guest_dialog, root, attachToRoot, component);
  }
}
