/*
 * Binds the recommend dialog layout: inflate loads it and passes the root to bind, which collects
 * the back image, the title text and the recommendations RecyclerView, and reuses the root as
 * layRecommend. A missing child ends bind with a NullPointerException that names it, so a returned
 * binding has all fields set. bind also works alone on a view that is already inflated.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.module.dashboard.R;

public final class DialogMaterialRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRecTitle;

  /**
   * This is the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout layRecommend;

  @NonNull
  public final RecyclerView rcyRecommends;

  private DialogMaterialRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnRecTitle, @NonNull LinearLayout layRecommend,
      @NonNull RecyclerView rcyRecommends) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRecTitle = btnRecTitle;
    this.layRecommend = layRecommend;
    this.rcyRecommends = rcyRecommends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only by the explicit addView below, so attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.dialog_material_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialRecommendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_rec_title;
      TextView btnRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnRecTitle == null) {
        break missingId;
      }

      // The root layout itself is the lay_recommend view.
      LinearLayout layRecommend = (LinearLayout) rootView;

      // The root cast just above has already run, so a root that is not a LinearLayout throws
      // ClassCastException there, before rcy_recommends is checked.
      id = R.id.rcy_recommends;
      RecyclerView rcyRecommends = ViewBindings.findChildViewById(rootView, id);
      if (rcyRecommends == null) {
        break missingId;
      }

      return new DialogMaterialRecommendBinding((LinearLayout) rootView, btnBack, btnRecTitle,
          layRecommend, rcyRecommends);
    }
    // getResourceName gives the full package:type/entry name, so when only rcy_recommends is
    // absent the message ends in id/rcy_recommends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
