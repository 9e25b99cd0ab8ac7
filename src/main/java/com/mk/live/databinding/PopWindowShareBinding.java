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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;

public final class PopWindowShareBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot. bind casts it to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fraShare;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgPlaybill;

  @NonNull
  public final LinearLayout llShareCopyUrl;

  /**
   * Typed as ConstraintLayout despite the ll prefix. The lookup in bind assigns to this type, so
   * the layout must declare that view as a ConstraintLayout, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llShareDetailHeader;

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
  public final TextView tvCancle;

  @NonNull
  public final TextView tvShareCopyUrl;

  @NonNull
  public final TextView tvShareShareUrl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  /**
   * Plain View type, so any kind of view with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLines;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already been
   * checked for null.
   */
  private PopWindowShareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fraShare,
      @NonNull ImageView img, @NonNull ImageView imgPlaybill,
      @NonNull LinearLayout llShareCopyUrl, @NonNull ConstraintLayout llShareDetailHeader,
      @NonNull LinearLayout llShareForwardPassword,
      @NonNull LinearLayout llShareForwardPasswordRow,
      @NonNull LinearLayout llShareFullActions, @NonNull LinearLayout llSharePengyouquan,
      @NonNull LinearLayout llSharePlayBill, @NonNull LinearLayout llSharePlayUrl,
      @NonNull LinearLayout llShareTop, @NonNull LinearLayout llShareType,
      @NonNull LinearLayout llShareWechat, @NonNull TextView tvCancle,
      @NonNull TextView tvShareCopyUrl, @NonNull TextView tvShareShareUrl,
      @NonNull TextView tvTitle, @NonNull TextView tvUrl, @NonNull View viewFirst,
      @NonNull View viewLine, @NonNull View viewLines) {
    this.rootView = rootView;
    this.fraShare = fraShare;
    this.img = img;
    this.imgPlaybill = imgPlaybill;
    this.llShareCopyUrl = llShareCopyUrl;
    this.llShareDetailHeader = llShareDetailHeader;
    this.llShareForwardPassword = llShareForwardPassword;
    this.llShareForwardPasswordRow = llShareForwardPasswordRow;
    this.llShareFullActions = llShareFullActions;
    this.llSharePengyouquan = llSharePengyouquan;
    this.llSharePlayBill = llSharePlayBill;
    this.llSharePlayUrl = llSharePlayUrl;
    this.llShareTop = llShareTop;
    this.llShareType = llShareType;
    this.llShareWechat = llShareWechat;
    this.tvCancle = tvCancle;
    this.tvShareCopyUrl = tvShareCopyUrl;
    this.tvShareShareUrl = tvShareShareUrl;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.viewFirst = viewFirst;
    this.viewLine = viewLine;
    this.viewLines = viewLines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, on every call.
    return rootView;
  }

  @NonNull
  public static PopWindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand, so bind receives the layout's own
    // root rather than the parent, while the parent still supplies LayoutParams. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_window_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, the returned binding's root is the same view just added to the parent.
    return bind(root);
  }

  @NonNull
  public static PopWindowShareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error message names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.fra_share;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when no descendant has the id.
      FrameLayout fraShare = ViewBindings.findChildViewById(rootView, id);
      if (fraShare == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_playbill;
      ImageView imgPlaybill = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaybill == null) {
        break missingId;
      }

      id = R.id.ll_share_copy_url;
      LinearLayout llShareCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (llShareCopyUrl == null) {
        break missingId;
      }

      id = R.id.ll_share_detail_header;
      ConstraintLayout llShareDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (llShareDetailHeader == null) {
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

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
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

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.view_first;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_lines;
      View viewLines = ViewBindings.findChildViewById(rootView, id);
      if (viewLines == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. Arguments follow the constructor's parameter
      // order.
      return new PopWindowShareBinding((LinearLayout) rootView, fraShare, img, imgPlaybill,
          llShareCopyUrl, llShareDetailHeader, llShareForwardPassword, llShareForwardPasswordRow,
          llShareFullActions, llSharePengyouquan, llSharePlayBill, llSharePlayUrl, llShareTop,
          llShareType, llShareWechat, tvCancle, tvShareCopyUrl, tvShareShareUrl, tvTitle, tvUrl,
          viewFirst, viewLine, viewLines);
    }
    // getResourceName gives the full package:id/entry form; for example, the name ends in
    // id/fra_share when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
