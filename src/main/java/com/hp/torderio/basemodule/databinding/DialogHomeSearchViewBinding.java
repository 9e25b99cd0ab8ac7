/*
 * Exposes the sixteen views of the home search dialog, icons, texts and two LinearLayout
 * containers, as public final fields so callers reach them without lookups. The subclass finds
 * each view and passes it to the constructor; the base class keeps the root and the observed-field
 * count.
 */
package com.hp.torderio.basemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_home_search_view (generated form); DialogHomeSearchViewBindingImpl maps the views.
 */
public abstract class DialogHomeSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarBadge;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final ImageView secondAvatar;

  @NonNull
  public final TextView secondNameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the alphabetical order of the view ids, which is also the slot order 1 to 16
   * the subclass casts from. Adding a view means changing the field, this signature and the
   * subclass's cast list together, or views land in the wrong fields.
   */
  protected DialogHomeSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarBadge, TextView backIcon, ImageView cameraIcon, ImageView clearIcon, TextView hintText, LinearLayout historyLayout, ImageView micIcon, ImageView moreIcon, TextView nameText, ImageView scanIcon, TextView searchIcon, ImageView secondAvatar, TextView secondNameText, TextView subtitleText, LinearLayout tagsLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarBadge = avatarBadge;
    this.backIcon = backIcon;
    this.cameraIcon = cameraIcon;
    this.clearIcon = clearIcon;
    this.hintText = hintText;
    this.historyLayout = historyLayout;
    this.micIcon = micIcon;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.scanIcon = scanIcon;
    this.searchIcon = searchIcon;
    this.secondAvatar = secondAvatar;
    this.secondNameText = secondNameText;
    this.subtitleText = subtitleText;
    this.tagsLayout = tagsLayout;
    this.titleText = titleText;
  }
}
