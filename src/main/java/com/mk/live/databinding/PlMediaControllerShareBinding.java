/*
 * Binds the pl_media_controller_share layout, a FrameLayout root that holds share rows, copy-URL
 * and password-forward rows, a play-bill image, a title, a divider line and a close button. Both
 * inflate overloads inflate the layout and then hand the root to bind. bind looks up every
 * required child by id in a fixed order. It either builds the binding from the found views or
 * throws a NullPointerException naming the first id that was absent. Results are kept in final
 * fields, and getRoot returns the root frame.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * that was actually found.
 */
public final class PlMediaControllerShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgPlaybill;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareCopyUrl;

  @NonNull
  public final LinearLayout llShareForwardPassword;

  @NonNull
  public final LinearLayout llShareForwardPasswordRow;

  @NonNull
  public final LinearLayout llShareFullActions;

  @NonNull
  public final LinearLayout llSharePengyouquan;

  @NonNull
  public final LinearLayout llSharePlayBill;

  @NonNull
  public final LinearLayout llSharePlayUrl;

  @NonNull
  public final LinearLayout llShareTop;

  @NonNull
  public final LinearLayout llShareType;

  @NonNull
  public final LinearLayout llShareWechat;

  @NonNull
  public final ImageView plControllerCloseShare;

  @NonNull
  public final TextView tvShareCopyUrl;

  @NonNull
  public final TextView tvShareShareUrl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Refers to the same object as rootView, because the layout's root is used directly rather than
   * searched for.
   */
  @NonNull
  public final FrameLayout videoContainerShare;

  @NonNull
  public final View viewLine;

  private PlMediaControllerShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgPlaybill, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShareCopyUrl, @NonNull LinearLayout llShareForwardPassword,
      @NonNull LinearLayout llShareForwardPasswordRow, @NonNull LinearLayout llShareFullActions,
      @NonNull LinearLayout llSharePengyouquan, @NonNull LinearLayout llSharePlayBill,
      @NonNull LinearLayout llSharePlayUrl, @NonNull LinearLayout llShareTop,
      @NonNull LinearLayout llShareType, @NonNull LinearLayout llShareWechat,
      @NonNull ImageView plControllerCloseShare, @NonNull TextView tvShareCopyUrl,
      @NonNull TextView tvShareShareUrl, @NonNull TextView tvTitle,
      @NonNull FrameLayout videoContainerShare, @NonNull View viewLine) {
    this.rootView = rootView;
    this.img = img;
    this.imgPlaybill = imgPlaybill;
    this.llShare = llShare;
    this.llShareCopyUrl = llShareCopyUrl;
    this.llShareForwardPassword = llShareForwardPassword;
    this.llShareForwardPasswordRow = llShareForwardPasswordRow;
    this.llShareFullActions = llShareFullActions;
    this.llSharePengyouquan = llSharePengyouquan;
    this.llSharePlayBill = llSharePlayBill;
    this.llSharePlayUrl = llSharePlayUrl;
    this.llShareTop = llShareTop;
    this.llShareType = llShareType;
    this.llShareWechat = llShareWechat;
    this.plControllerCloseShare = plControllerCloseShare;
    this.tvShareCopyUrl = tvShareCopyUrl;
    this.tvShareShareUrl = tvShareShareUrl;
    this.tvTitle = tvTitle;
    this.videoContainerShare = videoContainerShare;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlMediaControllerShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are dropped and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlMediaControllerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent, which is what bind needs. When a parent is given, it only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.pl_media_controller_share, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlMediaControllerShareBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each successful lookup falls through to the next, and any null breaks out of this labeled
    // block to the throw below, skipping construction. For example, if img and img_playbill are
    // found but ll_share is not, id still equals R.id.ll_share when the break happens, and the
    // message names that id.
    missingId: {
      id = R.id.img;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_playbill;
      ImageView imgPlaybill = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaybill == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_copy_url;
      LinearLayout llShareCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (llShareCopyUrl == null) {
        break missingId;
      }

      id = R.id.ll_share_forward_password;
      LinearLayout llShareForwardPassword = ViewBindings.findChildViewById(rootView, id);
      if (llShareForwardPassword == null) {
        break missingId;
      }

      id = R.id.ll_share_forward_password_row;
      LinearLayout llShareForwardPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (llShareForwardPasswordRow == null) {
        break missingId;
      }

      id = R.id.ll_share_full_actions;
      LinearLayout llShareFullActions = ViewBindings.findChildViewById(rootView, id);
      if (llShareFullActions == null) {
        break missingId;
      }

      id = R.id.ll_share_pengyouquan;
      LinearLayout llSharePengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (llSharePengyouquan == null) {
        break missingId;
      }

      id = R.id.ll_share_play_bill;
      LinearLayout llSharePlayBill = ViewBindings.findChildViewById(rootView, id);
      if (llSharePlayBill == null) {
        break missingId;
      }

      id = R.id.ll_share_play_url;
      LinearLayout llSharePlayUrl = ViewBindings.findChildViewById(rootView, id);
      if (llSharePlayUrl == null) {
        break missingId;
      }

      id = R.id.ll_share_top;
      LinearLayout llShareTop = ViewBindings.findChildViewById(rootView, id);
      if (llShareTop == null) {
        break missingId;
      }

      id = R.id.ll_share_type;
      LinearLayout llShareType = ViewBindings.findChildViewById(rootView, id);
      if (llShareType == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechat == null) {
        break missingId;
      }

      id = R.id.pl_controller_close_share;
      ImageView plControllerCloseShare = ViewBindings.findChildViewById(rootView, id);
      if (plControllerCloseShare == null) {
        break missingId;
      }

      id = R.id.tv_share_copy_url;
      TextView tvShareCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCopyUrl == null) {
        break missingId;
      }

      id = R.id.tv_share_share_url;
      TextView tvShareShareUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvShareShareUrl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is the video container itself, so it needs no lookup and cannot be missing.
      FrameLayout videoContainerShare = (FrameLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new PlMediaControllerShareBinding((FrameLayout) rootView, img, imgPlaybill, llShare,
          llShareCopyUrl, llShareForwardPassword, llShareForwardPasswordRow, llShareFullActions,
          llSharePengyouquan, llSharePlayBill, llSharePlayUrl, llShareTop, llShareType,
          llShareWechat, plControllerCloseShare, tvShareCopyUrl, tvShareShareUrl, tvTitle,
          videoContainerShare, viewLine);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
