/*
 * View binding for the ac_share_bill_board layout. inflate builds the view tree and hands its root
 * to bind, which looks up each required child by ID and throws a NullPointerException naming the
 * first one missing. The root must be a FrameLayout and is exposed both as getRoot() and as
 * fraAll.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;

public final class AcShareBillBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fraAll;

  @NonNull
  public final ImageView imgBillBoard;

  @NonNull
  public final FrameLayout layoutMask;

  @NonNull
  public final LinearLayout llRootView;

  private AcShareBillBoardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fraAll,
      @NonNull ImageView imgBillBoard, @NonNull FrameLayout layoutMask,
      @NonNull LinearLayout llRootView) {
    this.rootView = rootView;
    this.fraAll = fraAll;
    this.imgBillBoard = imgBillBoard;
    this.layoutMask = layoutMask;
    this.llRootView = llRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcShareBillBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShareBillBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind gets the layout root itself;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ac_share_bill_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShareBillBoardBinding bind(@NonNull View rootView) {
    // The root is cast directly, so a root that is not a FrameLayout throws ClassCastException;
    // fraAll and rootView are the same view.
    FrameLayout fraAll = (FrameLayout) rootView;

    int id;
    // Each lookup stores its ID before searching, so after any break, id names the view that was
    // not found.
    missingId: {
      id = R.id.img_billBoard;
      ImageView imgBillBoard = ViewBindings.findChildViewById(rootView, id);
      if (imgBillBoard == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      FrameLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      return new AcShareBillBoardBinding((FrameLayout) rootView, fraAll, imgBillBoard, layoutMask,
          llRootView);
    }
    // getResourceName gives the full package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
