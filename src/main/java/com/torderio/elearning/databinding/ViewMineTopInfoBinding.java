/*
 * Holds the avatar, name, id and level views of a profile header in public final fields. The
 * protected constructor sets them once for a subclass that maps the inflated tree.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.AvatarView;

public abstract class ViewMineTopInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView levelText;

  /**
   * The four views arrive in field order after the superclass arguments.
   */
  protected ViewMineTopInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, TextView nameText, TextView idText, TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.idText = idText;
    this.levelText = levelText;
  }
}
