/*
 * Gives typed access to the announcement item layout's single text view. It offers static ways to
 * get an instance, either by binding an already inflated view or by inflating the layout. The bind
 * and inflate overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads do the actual work through ViewDataBinding.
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

/** Binding of layout/item_announcement: its id'd views. */
public abstract class ItemAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  protected ItemAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public static ItemAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and R.layout.item_announcement to ViewDataBinding.bind. The cast assumes that
    // the binding returned belongs to that layout.
    return (ItemAnnouncementBinding)bind(component, view, R.layout.item_announcement);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root is not attached and gets no
    // layout params from a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemAnnouncementBinding)inflateInternal(inflater, R.layout.item_announcement, root, attachToRoot, component);
  }
}
