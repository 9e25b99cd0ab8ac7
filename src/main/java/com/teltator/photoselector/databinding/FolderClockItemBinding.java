/*
 * Holds typed references to the views of the folder_clock_item layout: a RelativeLayout root with
 * two ImageViews, two TextViews and a nested RelativeLayout. inflate hands the inflated root to
 * bind, which finds those five children by id in a fixed order. bind throws on the first missing
 * child, so every returned binding has all fields set.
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
 * A view binding class for the layout {@code folder_clock_item.xml}
 */
public final class FolderClockItemBinding implements ViewBinding {
  /**
   * The cast root, returned by getRoot. Unlike layoutContainer, it is not found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView folderCb;

  @NonNull
  public final TextView folderCountTv;

  @NonNull
  public final ImageView folderImageIv;

  @NonNull
  public final TextView folderTitleTv;

  /**
   * Found by id under the root, so it is a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  private FolderClockItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView folderCb,
      @NonNull TextView folderCountTv, @NonNull ImageView folderImageIv,
      @NonNull TextView folderTitleTv, @NonNull RelativeLayout layoutContainer) {
    this.rootView = rootView;
    this.folderCb = folderCb;
    this.folderCountTv = folderCountTv;
    this.folderImageIv = folderImageIv;
    this.folderTitleTv = folderTitleTv;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderClockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the inflation. The root is attached separately below, and parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.folder_clock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderClockItemBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id left in "id".
    int id;
    // Lookups go folder_cb, folder_count_tv, folder_image_iv, folder_title_tv, layout_container.
    // When several are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.folder_cb;
      ImageView folderCb = ViewBindings.findChildViewById(rootView, id);
      if (folderCb == null) {
        break missingId;
      }

      id = R.id.folder_count_tv;
      TextView folderCountTv = ViewBindings.findChildViewById(rootView, id);
      if (folderCountTv == null) {
        break missingId;
      }

      id = R.id.folder_image_iv;
      ImageView folderImageIv = ViewBindings.findChildViewById(rootView, id);
      if (folderImageIv == null) {
        break missingId;
      }

      id = R.id.folder_title_tv;
      TextView folderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (folderTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups pass, so a root of another type fails with
      // ClassCastException rather than the missing-id error.
      return new FolderClockItemBinding((RelativeLayout) rootView, folderCb, folderCountTv,
          folderImageIv, folderTitleTv, layoutContainer);
    }
    // For a missing folder_title_tv, id holds R.id.folder_title_tv and the message ends with its
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
