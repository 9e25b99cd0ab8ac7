/*
 * Holds typed references to the views of the activity_studio_address layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout unattached and may add it to the
 * parent. They then hand the root to bind, which looks up each required child by id and builds the
 * instance. The nested title bar is bound through ActivityTitleBarBinding.bind, so its own views
 * are reached through titleBar. A child absent from the inflated tree stops binding with a
 * NullPointerException that names its id.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.module.dashboard.R;

public final class ActivityStudioAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root view itself into this field, so it equals what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout acContent;

  @NonNull
  public final EditText edAddressInfo;

  /**
   * Binding built from the child found under R.id.title_bar, not a plain view.
   */
  @NonNull
  public final ActivityTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final View viewLine;

  private ActivityStudioAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout acContent, @NonNull EditText edAddressInfo,
      @NonNull ActivityTitleBarBinding titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressInfo, @NonNull TextView tvSelect, @NonNull View viewLine) {
    this.rootView = rootView;
    this.acContent = acContent;
    this.edAddressInfo = edAddressInfo;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAddressInfo = tvAddressInfo;
    this.tvSelect = tvSelect;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout root, not
    // the parent; passing parent still lets layout params be resolved. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_studio_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, before any lookup.
      ConstraintLayout acContent = (ConstraintLayout) rootView;

      id = R.id.ed_address_info;
      // findChildViewById searches below rootView, so a view with this id on the root itself would
      // not be found.
      EditText edAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (edAddressInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is bound before the remaining lookups, so any failure inside
      // ActivityTitleBarBinding.bind surfaces here, ahead of the tv_address check.
      ActivityTitleBarBinding binding_titleBar = ActivityTitleBarBinding.bind(titleBar);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityStudioAddressBinding((ConstraintLayout) rootView, acContent, edAddressInfo,
          binding_titleBar, tvAddress, tvAddressInfo, tvSelect, viewLine);
    }
    // id still holds the value assigned just before the break, so the message names the first view
    // not found, in the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
