/*
 * Binds the pl_perefering_dialog layout, a LinearLayout root with two text views and a confirm
 * button. inflate inflates without attaching, optionally adds the root to the given parent, and
 * passes it to bind. bind finds the three children in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;

public final class PlPereferingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button plConfirm;

  @NonNull
  public final TextView txtTitle;

  private PlPereferingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull Button plConfirm, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.plConfirm = plConfirm;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlPereferingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlPereferingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs, while parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.pl_perefering_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlPereferingDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run dialog_title, then pl_confirm, then txt_title. If pl_confirm is absent, id is
    // R.id.pl_confirm at the break and the message names it.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.pl_confirm;
      Button plConfirm = ViewBindings.findChildViewById(rootView, id);
      if (plConfirm == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException.
      return new PlPereferingDialogBinding((LinearLayout) rootView, dialogTitle, plConfirm,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
