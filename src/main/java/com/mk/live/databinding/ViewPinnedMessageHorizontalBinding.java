package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;

public final class ViewPinnedMessageHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPinnedCloseHorizontal;

  @NonNull
  public final ImageView ivPinnedIcon;

  /**
   * Same object as rootView, because bind assigns the root itself here rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout llPinnedMessageHorizontal;

  @NonNull
  public final TextView tvPinnedContentHorizontal;

  private ViewPinnedMessageHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPinnedCloseHorizontal, @NonNull ImageView ivPinnedIcon,
      @NonNull LinearLayout llPinnedMessageHorizontal,
      @NonNull TextView tvPinnedContentHorizontal) {
    this.rootView = rootView;
    this.ivPinnedCloseHorizontal = ivPinnedCloseHorizontal;
    this.ivPinnedIcon = ivPinnedIcon;
    this.llPinnedMessageHorizontal = llPinnedMessageHorizontal;
    this.tvPinnedContentHorizontal = tvPinnedContentHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnedMessageHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinnedMessageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root, not the parent, reaches bind. Attaching afterward
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pinned_message_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinnedMessageHorizontalBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, which the error message uses after a break.
    int id;
    missingId: {
      id = R.id.iv_pinned_close_horizontal;
      ImageView ivPinnedCloseHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivPinnedCloseHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_pinned_icon;
      ImageView ivPinnedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPinnedIcon == null) {
        break missingId;
      }

      // Taken directly from the root because findChildViewById only searches descendants. Placed
      // between lookups, it leaves id pointing at iv_pinned_icon, but the next line resets it
      // before anything can fail.
      LinearLayout llPinnedMessageHorizontal = (LinearLayout) rootView;

      id = R.id.tv_pinned_content_horizontal;
      TextView tvPinnedContentHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvPinnedContentHorizontal == null) {
        break missingId;
      }

      return new ViewPinnedMessageHorizontalBinding((LinearLayout) rootView,
          ivPinnedCloseHorizontal, ivPinnedIcon, llPinnedMessageHorizontal,
          tvPinnedContentHorizontal);
    }
    // Resolves the failing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
