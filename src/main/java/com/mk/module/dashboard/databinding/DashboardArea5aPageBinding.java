/*
 * Binds one page of the area5a layout: a LinearLayout root holding a left and a right card. Each
 * card is bound as a DashboardArea5aCardBinding. bind finds card_left and card_right by id and
 * delegates each to the card's own bind. A page therefore fails to bind if either card view is
 * missing or if a card lacks any of its required children. inflate inflates detached, attaches to
 * the parent by hand when asked, and then binds.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.module.dashboard.R;

public final class DashboardArea5aPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardArea5aCardBinding cardLeft;

  @NonNull
  public final DashboardArea5aCardBinding cardRight;

  /**
   * Same object as rootView, exposed under the layout's own id.
   */
  @NonNull
  public final LinearLayout pageRoot;

  private DashboardArea5aPageBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardArea5aCardBinding cardLeft, @NonNull DashboardArea5aCardBinding cardRight,
      @NonNull LinearLayout pageRoot) {
    this.rootView = rootView;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.pageRoot = pageRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardArea5aPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardArea5aPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dashboard_area5a_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardArea5aPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View cardLeft = ViewBindings.findChildViewById(rootView, R.id.card_left);
      if (cardLeft == null) {
        id = R.id.card_left;
        break missingId;
      }
      // If the left card lacks a child, this throws, naming that child, before card_right is
      // looked up.
      DashboardArea5aCardBinding binding_cardLeft = DashboardArea5aCardBinding.bind(cardLeft);

      View cardRight = ViewBindings.findChildViewById(rootView, R.id.card_right);
      if (cardRight == null) {
        id = R.id.card_right;
        break missingId;
      }
      DashboardArea5aCardBinding binding_cardRight = DashboardArea5aCardBinding.bind(cardRight);

      // The root must be a LinearLayout, or this cast fails.
      LinearLayout pageRoot = (LinearLayout) rootView;

      return new DashboardArea5aPageBinding((LinearLayout) rootView, binding_cardLeft,
          binding_cardRight, pageRoot);
    }
    // Reports the missing card's resource name, for example card_right when only the left card
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
