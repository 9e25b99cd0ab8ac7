/*
 * Binds one card of the dashboard_area5a_card layout: a root ConstraintLayout around a CardView
 * with an image, two lock overlay images and a publish badge with a count label. inflate always
 * inflates detached, adds the root to the parent by hand when asked, and then hands it to bind.
 * bind looks up each required child by id and either builds the binding or throws, naming the
 * first id it could not find. The class keeps no dirty state and has no rebind cycle.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.module.dashboard.R;

public final class DashboardArea5aCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as consView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout consView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgLockIcon;

  @NonNull
  public final FrameLayout publishBadge;

  @NonNull
  public final TextView tvPublishCount;

  private DashboardArea5aCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout consView, @NonNull ImageView img, @NonNull ImageView imgLock,
      @NonNull ImageView imgLockIcon, @NonNull FrameLayout publishBadge,
      @NonNull TextView tvPublishCount) {
    this.rootView = rootView;
    this.card = card;
    this.consView = consView;
    this.img = img;
    this.imgLock = imgLock;
    this.imgLockIcon = imgLockIcon;
    this.publishBadge = publishBadge;
    this.tvPublishCount = tvPublishCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardArea5aCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardArea5aCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the new root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dashboard_area5a_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardArea5aCardBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup record its id and jump to the throw; only a run
    // where every lookup succeeds returns.
    int id;
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      // The root itself serves as consView, so bind requires the root to be a ConstraintLayout.
      ConstraintLayout consView = (ConstraintLayout) rootView;

      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      ImageView imgLock = ViewBindings.findChildViewById(rootView, R.id.img_lock);
      if (imgLock == null) {
        id = R.id.img_lock;
        break missingId;
      }

      ImageView imgLockIcon = ViewBindings.findChildViewById(rootView, R.id.img_lock_icon);
      if (imgLockIcon == null) {
        id = R.id.img_lock_icon;
        break missingId;
      }

      FrameLayout publishBadge = ViewBindings.findChildViewById(rootView, R.id.publish_badge);
      if (publishBadge == null) {
        id = R.id.publish_badge;
        break missingId;
      }

      TextView tvPublishCount = ViewBindings.findChildViewById(rootView, R.id.tv_publish_count);
      if (tvPublishCount == null) {
        id = R.id.tv_publish_count;
        break missingId;
      }

      return new DashboardArea5aCardBinding((ConstraintLayout) rootView, card, consView, img,
          imgLock, imgLockIcon, publishBadge, tvPublishCount);
    }
    // Turns the numeric id into its resource name, so the error names the missing view, for
    // example the card id when the CardView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
