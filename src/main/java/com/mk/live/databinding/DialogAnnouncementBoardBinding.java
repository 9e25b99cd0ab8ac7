/*
 * Holds typed references to the announcement board dialog's close button, content panel, root
 * container and announcement list. It also provides the static ways to create the binding. Each
 * inflate overload funnels into the four-argument one, which calls inflateInternal with
 * dialog_announcement_board. Each bind overload likewise funnels into the two-argument one. The
 * overloads without a component use DataBindingUtil's default component.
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

/** Binding of layout/dialog_announcement_board: its id'd views. */
public abstract class DialogAnnouncementBoardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.LinearLayout dialogContent;

  @NonNull
  public final android.widget.FrameLayout rootContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAnnouncements;

  /**
   * The fields are final and set once here. The subclass passes them in this argument order, not
   * in the order of its bindings slots.
   */
  protected DialogAnnouncementBoardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.LinearLayout dialogContent, android.widget.FrameLayout rootContainer, androidx.recyclerview.widget.RecyclerView rvAnnouncements) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.dialogContent = dialogContent;
    this.rootContainer = rootContainer;
    this.rvAnnouncements = rvAnnouncements;
  }

  public static DialogAnnouncementBoardBinding bind(@NonNull View view) {
    // Supplies the default binding component to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnnouncementBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which generated binding to build for the given view.
    return (DialogAnnouncementBoardBinding)bind(component, view, R.layout.dialog_announcement_board);
  }

  @NonNull
  public static DialogAnnouncementBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller adds the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnnouncementBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnnouncementBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, casting the generated binding to this type.
    return (DialogAnnouncementBoardBinding)inflateInternal(inflater, R.layout.dialog_announcement_board, root, attachToRoot, component);
  }
}
