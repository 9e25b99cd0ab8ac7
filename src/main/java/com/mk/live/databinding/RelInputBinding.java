package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;

public final class RelInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView tvLeftNumber;

  /**
   * This is not a child view. bind sets it to the root LinearLayout itself, so it and getRoot
   * return the same view.
   */
  @NonNull
  public final LinearLayout tvNumber;

  private RelInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnComplete,
      @NonNull ConstraintLayout content, @NonNull EditText edtInput,
      @NonNull TextView tvLeftNumber, @NonNull LinearLayout tvNumber) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.content = content;
    this.edtInput = edtInput;
    this.tvLeftNumber = tvLeftNumber;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than the parent is returned and passed
    // to bind. Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rel_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelInputBinding bind(@NonNull View rootView) {
    // Tracks the id being sought, so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edt_input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.tv_left_number;
      TextView tvLeftNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNumber == null) {
        break missingId;
      }

      // No lookup is done here, because findChildViewById searches only descendants and this view
      // is the root. id is left at tv_left_number, which does not matter since nothing can fail
      // after this point.
      LinearLayout tvNumber = (LinearLayout) rootView;

      return new RelInputBinding((LinearLayout) rootView, btnComplete, content, edtInput,
          tvLeftNumber, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
