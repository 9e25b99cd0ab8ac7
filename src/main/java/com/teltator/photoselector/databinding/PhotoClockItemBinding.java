/*
 * View binding for the photo_clock_item layout, holding its root RelativeLayout and five child
 * views that must all be present. inflate inflates the layout without attaching it, adds it to the
 * parent only when asked, then calls bind. bind looks up each child id in turn. If one is absent,
 * it throws a NullPointerException naming that id's resource name, so a half-filled binding is
 * never returned.
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltator.photoselector.R;

public final class PhotoClockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chkPhoto;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final FrameLayout videoInfo;

  /**
   * Private, so bind is the only way to build an instance, and only after every view has been
   * found.
   */
  private PhotoClockItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView chkPhoto,
      @NonNull ImageView imgCamera, @NonNull ImageView imgPhoto, @NonNull TextView txtSize,
      @NonNull FrameLayout videoInfo) {
    this.rootView = rootView;
    this.chkPhoto = chkPhoto;
    this.imgCamera = imgCamera;
    this.imgPhoto = imgPhoto;
    this.txtSize = txtSize;
    this.videoInfo = videoInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoClockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the item's own root rather
    // than the parent, while still using parent for layout params.
    View root = inflater.inflate(R.layout.photo_clock_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoClockItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error path can report which view was missing.
    int id;
    // Each break leaves this labelled block with id still set to the view that was not found,
    // skipping the return.
    missingId: {
      id = R.id.chk_photo;
      TextView chkPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chkPhoto == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.video_info;
      FrameLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      // The root must actually be a RelativeLayout; any other view type makes this cast throw
      // ClassCastException.
      return new PhotoClockItemBinding((RelativeLayout) rootView, chkPhoto, imgCamera, imgPhoto,
          txtSize, videoInfo);
    }
    // Converts the numeric id into its full resource name so the message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
