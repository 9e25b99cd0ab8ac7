/*
 * Binds the share dialog layout, rooted in a RelativeLayout, to twelve typed fields, one of them a
 * nested ItemShareRecommendBinding for an included layout. inflate loads the layout and hands the
 * root to bind. bind looks up each child in a fixed order and builds the nested binding as soon as
 * its view is found. It constructs the binding only when every child is present; otherwise it
 * throws a NullPointerException naming the first missing ID, so callers never get a half-filled
 * binding.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mk.module.dashboard.R;

public final class DialogMaterialShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager bannerPics;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnMini;

  @NonNull
  public final LinearLayout btnMoments;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final LinearLayout btnRcapp;

  @NonNull
  public final TextView btnRecTitle;

  @NonNull
  public final LinearLayout btnSave;

  /**
   * Holds a binding object rather than a view; it is built by passing the view found under
   * include_recommend to ItemShareRecommendBinding.bind, and the included layout's views are
   * reached through it.
   */
  @NonNull
  public final ItemShareRecommendBinding includeRecommend;

  /**
   * Unlike in the recommend dialog, lay_recommend here is a child found by ID, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout layRecommend;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rcyRecommends;

  private DialogMaterialShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager bannerPics, @NonNull TextView btnCancel, @NonNull LinearLayout btnMini,
      @NonNull LinearLayout btnMoments, @NonNull TextView btnMore, @NonNull LinearLayout btnRcapp,
      @NonNull TextView btnRecTitle, @NonNull LinearLayout btnSave,
      @NonNull ItemShareRecommendBinding includeRecommend, @NonNull LinearLayout layRecommend,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rcyRecommends) {
    this.rootView = rootView;
    this.bannerPics = bannerPics;
    this.btnCancel = btnCancel;
    this.btnMini = btnMini;
    this.btnMoments = btnMoments;
    this.btnMore = btnMore;
    this.btnRcapp = btnRcapp;
    this.btnRecTitle = btnRecTitle;
    this.btnSave = btnSave;
    this.includeRecommend = includeRecommend;
    this.layRecommend = layRecommend;
    this.llContent = llContent;
    this.rcyRecommends = rcyRecommends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only by the explicit addView below, so attachToParent true requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_material_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // Lookups run in the order below and id keeps the last one tried; e.g. with banner_pics
    // through btn_rcapp found and btn_rec_title absent, the break leaves id at R.id.btn_rec_title,
    // so that name is reported even if later views are missing too.
    missingId: {
      id = R.id.banner_pics;
      ViewPager bannerPics = ViewBindings.findChildViewById(rootView, id);
      if (bannerPics == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_mini;
      LinearLayout btnMini = ViewBindings.findChildViewById(rootView, id);
      if (btnMini == null) {
        break missingId;
      }

      id = R.id.btn_moments;
      LinearLayout btnMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnMoments == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_rcapp;
      LinearLayout btnRcapp = ViewBindings.findChildViewById(rootView, id);
      if (btnRcapp == null) {
        break missingId;
      }

      id = R.id.btn_rec_title;
      TextView btnRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnRecTitle == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.include_recommend;
      View includeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (includeRecommend == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // before lay_recommend, llContent or rcy_recommends are checked.
      ItemShareRecommendBinding binding_includeRecommend = ItemShareRecommendBinding.bind(includeRecommend);

      id = R.id.lay_recommend;
      LinearLayout layRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layRecommend == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rcy_recommends;
      RecyclerView rcyRecommends = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecommends == null) {
        break missingId;
      }

      // The RelativeLayout cast is the one check outside the missing-ID path: a root of another
      // type raises ClassCastException here, after every lookup has passed.
      return new DialogMaterialShareBinding((RelativeLayout) rootView, bannerPics, btnCancel,
          btnMini, btnMoments, btnMore, btnRcapp, btnRecTitle, btnSave, binding_includeRecommend,
          layRecommend, llContent, rcyRecommends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view, whichever it is, gives this same exception type; only the resource name
    // appended to the fixed prefix tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
