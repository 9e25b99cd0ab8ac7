/*
 * Declares the mine-info header's fields: an avatar, a name text, the container, and three nested
 * FamilyItemTopChildViewBinding instances, each set once by the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.AvatarView;

public abstract class HeaderMineInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final FamilyItemTopChildViewBinding firstItemBinding;

  @NonNull
  public final FamilyItemTopChildViewBinding secondItemBinding;

  @NonNull
  public final FamilyItemTopChildViewBinding thirdItemBinding;

  @NonNull
  public final TextView nameText;

  /**
   * The three item bindings are received as first, second and third; which included copy each one
   * wraps depends on the argument order the caller uses.
   */
  protected HeaderMineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, LinearLayout infoContainer,
      FamilyItemTopChildViewBinding firstItemBinding,
      FamilyItemTopChildViewBinding secondItemBinding,
      FamilyItemTopChildViewBinding thirdItemBinding, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.infoContainer = infoContainer;
    this.firstItemBinding = firstItemBinding;
    this.secondItemBinding = secondItemBinding;
    this.thirdItemBinding = thirdItemBinding;
    this.nameText = nameText;
  }
}
