package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;
import com.mk.live.utils.EditWithMaxNumber;

public final class ViewChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the custom EditWithMaxNumber type. bind assigns the looked-up view to it, so the
   * layout must use that class for this id, or a ClassCastException follows.
   */
  @NonNull
  public final EditWithMaxNumber edtInputUp;

  /**
   * Plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View lineGray;

  @NonNull
  public final LinearLayout llSendBottom;

  @NonNull
  public final LinearLayout llSendFlower;

  /**
   * Typed as Button, so the layout must declare a Button or a subclass of it for this id for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Button msgEdt;

  private ViewChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditWithMaxNumber edtInputUp, @NonNull View lineGray,
      @NonNull LinearLayout llSendBottom, @NonNull LinearLayout llSendFlower, @NonNull Button msgEdt) {
    this.rootView = rootView;
    this.edtInputUp = edtInputUp;
    this.lineGray = lineGray;
    this.llSendBottom = llSendBottom;
    this.llSendFlower = llSendFlower;
    this.msgEdt = msgEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the exception after a break can name it.
    int id;
    missingId: {
      id = R.id.edt_input_up;
      EditWithMaxNumber edtInputUp = ViewBindings.findChildViewById(rootView, id);
      if (edtInputUp == null) {
        break missingId;
      }

      id = R.id.line_gray;
      View lineGray = ViewBindings.findChildViewById(rootView, id);
      if (lineGray == null) {
        break missingId;
      }

      id = R.id.ll_send_bottom;
      LinearLayout llSendBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSendBottom == null) {
        break missingId;
      }

      id = R.id.ll_send_flower;
      LinearLayout llSendFlower = ViewBindings.findChildViewById(rootView, id);
      if (llSendFlower == null) {
        break missingId;
      }

      id = R.id.msg_edt;
      Button msgEdt = ViewBindings.findChildViewById(rootView, id);
      if (msgEdt == null) {
        break missingId;
      }

      return new ViewChatInputBinding((LinearLayout) rootView, edtInputUp, lineGray, llSendBottom,
          llSendFlower, msgEdt);
    }
    // Turns the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
