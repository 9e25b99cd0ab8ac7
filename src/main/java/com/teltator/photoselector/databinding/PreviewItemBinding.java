/*
 * View binding for the preview_item layout: a root RelativeLayout holding a ProgressBar and a
 * zoomable PhotoView. inflate inflates without attaching, optionally adds the result to the
 * parent, then calls bind. bind checks both ids in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.teltator.photoselector.R;

public final class PreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PhotoView photoPv;

  private PreviewItemBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pb,
      @NonNull PhotoView photoPv) {
    this.rootView = rootView;
    this.pb = pb;
    this.photoPv = photoPv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the item root is returned, with parent used only for layout params.
    View root = inflater.inflate(R.layout.preview_item, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still holding its resource id, so the message below names
    // it.
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.photo_pv;
      // PhotoView comes from the chrisbanes photoview library, so the layout must declare that
      // exact view class for this typed lookup.
      PhotoView photoPv = ViewBindings.findChildViewById(rootView, id);
      if (photoPv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new PreviewItemBinding((RelativeLayout) rootView, pb, photoPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
