/*
 * Holds typed references to the views of the course_banner_item layout: a CardView, four
 * ImageViews and four TextViews under a ConstraintLayout root. The inflate overloads inflate that
 * layout unattached, optionally add it to a parent, and pass the root to bind. bind checks each
 * child in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.module.dashboard.R;

public final class CourseBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast in bind; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout conBanner;

  /**
   * Found under R.id.content and typed as CardView, so the layout must declare a CardView with
   * that id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgProcess;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCount;

  private CourseBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBanner, @NonNull CardView content, @NonNull ImageView imgBg,
      @NonNull ImageView imgLock, @NonNull ImageView imgProcess, @NonNull ImageView imgTag,
      @NonNull TextView tvCourseCount, @NonNull TextView tvProcess, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCount) {
    this.rootView = rootView;
    this.conBanner = conBanner;
    this.content = content;
    this.imgBg = imgBg;
    this.imgLock = imgLock;
    this.imgProcess = imgProcess;
    this.imgTag = imgTag;
    this.tvCourseCount = tvCourseCount;
    this.tvProcess = tvProcess;
    this.tvTitle = tvTitle;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added afterwards, so bind always receives the
    // layout root. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.course_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBannerItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Casting the root assumes the layout root is a ConstraintLayout; otherwise
      // ClassCastException is thrown before any child lookup.
      ConstraintLayout conBanner = (ConstraintLayout) rootView;

      id = R.id.content;
      // Each lookup sets id first so the error path knows which view failed; lookups search only
      // below rootView.
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_process;
      ImageView imgProcess = ViewBindings.findChildViewById(rootView, id);
      if (imgProcess == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // Reached only after all nine child lookups return non-null; rootView is passed twice, once
      // as the root and once as conBanner.
      return new CourseBannerItemBinding((ConstraintLayout) rootView, conBanner, content, imgBg,
          imgLock, imgProcess, imgTag, tvCourseCount, tvProcess, tvTitle, tvTitleCount);
    }
    // Example: if img_lock is absent, id still equals R.id.img_lock, the checks for img_process
    // onward never run, and the message names img_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
