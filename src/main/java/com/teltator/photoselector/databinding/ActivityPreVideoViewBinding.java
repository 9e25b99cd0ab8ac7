/*
 * Gives typed references to the views of activity_pre_video_view using plain view binding; the
 * layout root is a FrameLayout. inflate creates the tree unattached, adds it to the parent on
 * request, and hands the root to bind. bind looks up btn, con_video, empty_view, img_back and page
 * in that order and throws a NullPointerException naming the first id that is not found. conView
 * is not looked up, because it is the root itself.
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltator.photoselector.R;

/**
 * Built only through bind, so the root and all six view fields are non-null.
 */
public final class ActivityPreVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ConstraintLayout conVideo;

  @NonNull
  public final FrameLayout conView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout page;

  private ActivityPreVideoViewBinding(@NonNull FrameLayout rootView, @NonNull Button btn,
      @NonNull ConstraintLayout conVideo, @NonNull FrameLayout conView,
      @NonNull TextView emptyView, @NonNull ImageView imgBack, @NonNull FrameLayout page) {
    this.rootView = rootView;
    this.btn = btn;
    this.conVideo = conVideo;
    this.conView = conView;
    this.emptyView = emptyView;
    this.imgBack = imgBack;
    this.page = page;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object as conView.
    return rootView;
  }

  @NonNull
  public static ActivityPreVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs; the parent, if present, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_pre_video_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreVideoViewBinding bind(@NonNull View rootView) {
    // Always holds the id being searched for, which the error path reads after a break.
    int id;
    // A break jumps past the return to the lines that build the error message.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.con_video;
      ConstraintLayout conVideo = ViewBindings.findChildViewById(rootView, id);
      if (conVideo == null) {
        break missingId;
      }

      // Root cast rather than lookup; a non-FrameLayout root causes ClassCastException.
      FrameLayout conView = (FrameLayout) rootView;

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.page;
      FrameLayout page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      return new ActivityPreVideoViewBinding((FrameLayout) rootView, btn, conVideo, conView,
          emptyView, imgBack, page);
    }
    // For example, if img_back is missing, id is still R.id.img_back and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
