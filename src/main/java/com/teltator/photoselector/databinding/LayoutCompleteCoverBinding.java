/*
 * Holds typed references to the three children of the layout_complete_cover layout under its
 * RelativeLayout root: one ImageView and two TextViews. inflate passes the inflated root to bind.
 * bind checks img_back_icon, tv_replay and tv_video_course_replay in that order and throws on the
 * first one absent.
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltator.photoselector.R;

/**
 * A view binding class for the layout {@code layout_complete_cover.xml}
 */
public final class LayoutCompleteCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBackIcon;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvVideoCourseReplay;

  private LayoutCompleteCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBackIcon, @NonNull TextView tvReplay,
      @NonNull TextView tvVideoCourseReplay) {
    this.rootView = rootView;
    this.imgBackIcon = imgBackIcon;
    this.tvReplay = tvReplay;
    this.tvVideoCourseReplay = tvVideoCourseReplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand only when asked.
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_complete_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteCoverBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id left in "id".
    int id;
    // If tv_replay is missing, img_back_icon has already been found but is dropped, and the
    // exception names tv_replay.
    missingId: {
      id = R.id.img_back_icon;
      ImageView imgBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBackIcon == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_video_course_replay;
      TextView tvVideoCourseReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCourseReplay == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only once all three children are found. A root of a
      // different type then throws ClassCastException.
      return new LayoutCompleteCoverBinding((RelativeLayout) rootView, imgBackIcon, tvReplay,
          tvVideoCourseReplay);
    }
    // Converts the int id to a resource name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
