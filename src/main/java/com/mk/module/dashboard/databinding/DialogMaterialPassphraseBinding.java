/*
 * Wraps the passphrase dialog layout as a view binding: inflate loads the layout and hands its
 * root to bind, which finds the cancel text, the share container and the passphrase text and keeps
 * them in final fields. bind can also be called alone on a view that is already inflated. If a
 * required child is missing, bind throws a NullPointerException naming it, so a binding it returns
 * always has every field set.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.module.dashboard.R;

public final class DialogMaterialPassphraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnSharePass;

  @NonNull
  public final TextView txtPassphrase;

  private DialogMaterialPassphraseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnSharePass, @NonNull TextView txtPassphrase) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSharePass = btnSharePass;
    this.txtPassphrase = txtPassphrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialPassphraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; passing parent still lets it supply layout
    // params. Attaching is done below only when asked, and asking with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_material_passphrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialPassphraseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // id always holds the last ID looked up, so after a break it names the missing view; e.g. with
    // btn_cancel found but btn_share_pass absent, the message names btn_share_pass even if
    // txt_passphrase is missing too.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_share_pass;
      LinearLayout btnSharePass = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePass == null) {
        break missingId;
      }

      id = R.id.txt_passphrase;
      TextView txtPassphrase = ViewBindings.findChildViewById(rootView, id);
      if (txtPassphrase == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails with
      // ClassCastException rather than the missing-view error.
      return new DialogMaterialPassphraseBinding((LinearLayout) rootView, btnCancel, btnSharePass,
          txtPassphrase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
