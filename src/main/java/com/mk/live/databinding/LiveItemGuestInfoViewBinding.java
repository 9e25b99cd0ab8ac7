/*
 * Exposes the eight id'd views of the guest info item layout as public final fields. These are a
 * head image; text views for level, name, timeline and person; and an add control made of a
 * LinearLayout with an icon and a label. Instances come from the static bind and inflate methods.
 * The overloads without a component forward to the deprecated ones with DataBindingUtil's default
 * component.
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

/** Binding of layout/live_item_guest_info_view: its id'd views. */
public abstract class LiveItemGuestInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgHead;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTimeline;

  @NonNull
  public final android.widget.TextView tvPerson;

  @NonNull
  public final android.widget.LinearLayout conAdd;

  @NonNull
  public final android.widget.ImageView tvAddIcon;

  @NonNull
  public final android.widget.TextView tvAdd;

  /**
   * Fields are assigned in parameter order, and the implementation passes its views in this same
   * order. Adding or removing a view therefore means changing both constructors together.
   */
  protected LiveItemGuestInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgHead, android.widget.TextView tvLevel, android.widget.TextView tvName, android.widget.TextView tvTimeline, android.widget.TextView tvPerson, android.widget.LinearLayout conAdd, android.widget.ImageView tvAddIcon, android.widget.TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHead = imgHead;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvTimeline = tvTimeline;
    this.tvPerson = tvPerson;
    this.conAdd = conAdd;
    this.tvAddIcon = tvAddIcon;
    this.tvAdd = tvAdd;
  }

  public static LiveItemGuestInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveItemGuestInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The cast assumes the binding
    // returned was created for that layout.
    return (LiveItemGuestInfoViewBinding)bind(component, view, R.layout.live_item_guest_info_view);
  }

  @NonNull
  public static LiveItemGuestInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root stands alone until the
    // caller adds it to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveItemGuestInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveItemGuestInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LiveItemGuestInfoViewBinding)inflateInternal(inflater, R.layout.live_item_guest_info_view, root, attachToRoot, component);
  }
}
