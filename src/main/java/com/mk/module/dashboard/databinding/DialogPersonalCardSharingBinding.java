/*
 * Holds the four views with ids of dialog_personal_card_sharing: a name TextView, a QR ImageView
 * and two TextViews used as buttons, which the constructor receives from a subclass. Static
 * inflate methods create the tree through inflateInternal with the default component, and bind
 * wraps an existing one.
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

/** Base binding of dialog_personal_card_sharing: the views with ids that its callers read. */
public abstract class DialogPersonalCardSharingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView imgQr;

  @NonNull
  public final android.widget.TextView btnWechat;

  @NonNull
  public final android.widget.TextView btnMoments;

  /**
   * Stores the four views in the order the subclass passes them. Swapping two TextView arguments
   * would compile but bind the wrong views.
   */
  protected DialogPersonalCardSharingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.ImageView imgQr, android.widget.TextView btnWechat, android.widget.TextView btnMoments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.imgQr = imgQr;
    this.btnWechat = btnWechat;
    this.btnMoments = btnMoments;
  }

  public static DialogPersonalCardSharingBinding bind(@NonNull View view) {
    return (DialogPersonalCardSharingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_personal_card_sharing);
  }

  @NonNull
  public static DialogPersonalCardSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCardSharingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent is used, and the result is cast to this type.
    return (DialogPersonalCardSharingBinding) inflateInternal(inflater, R.layout.dialog_personal_card_sharing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
