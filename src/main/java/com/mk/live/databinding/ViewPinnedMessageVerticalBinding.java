/*
 * Wraps the vertical pinned-message layout. inflate turns the XML into views and passes the root
 * to bind. bind looks up the close icon, the leading icon and the content text by ID and keeps
 * them in final fields beside the root CardView. Callers then reach the children through these
 * fields and the root through getRoot, with no later view lookups.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.live.R;

public final class ViewPinnedMessageVerticalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPinnedCloseVertical;

  @NonNull
  public final ImageView ivPinnedIconVertical;

  /**
   * This is the same object as the root view, because the layout's root CardView carries this ID;
   * bind fills it by casting rootView rather than by searching.
   */
  @NonNull
  public final CardView llPinnedMessageVertical;

  @NonNull
  public final TextView tvPinnedContentVertical;

  private ViewPinnedMessageVerticalBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPinnedCloseVertical, @NonNull ImageView ivPinnedIconVertical,
      @NonNull CardView llPinnedMessageVertical, @NonNull TextView tvPinnedContentVertical) {
    this.rootView = rootView;
    this.ivPinnedCloseVertical = ivPinnedCloseVertical;
    this.ivPinnedIconVertical = ivPinnedIconVertical;
    this.llPinnedMessageVertical = llPinnedMessageVertical;
    this.tvPinnedContentVertical = tvPinnedContentVertical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnedMessageVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinnedMessageVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, and
    // attaches by hand below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_pinned_message_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinnedMessageVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block on the first
    // null therefore leaves id naming that absent view for the error message below.
    missingId: {
      id = R.id.iv_pinned_close_vertical;
      ImageView ivPinnedCloseVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivPinnedCloseVertical == null) {
        break missingId;
      }

      id = R.id.iv_pinned_icon_vertical;
      ImageView ivPinnedIconVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivPinnedIconVertical == null) {
        break missingId;
      }

      // The root must itself be a CardView; any other view type fails here with a
      // ClassCastException.
      CardView llPinnedMessageVertical = (CardView) rootView;

      id = R.id.tv_pinned_content_vertical;
      TextView tvPinnedContentVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvPinnedContentVertical == null) {
        break missingId;
      }

      return new ViewPinnedMessageVerticalBinding((CardView) rootView, ivPinnedCloseVertical,
          ivPinnedIconVertical, llPinnedMessageVertical, tvPinnedContentVertical);
    }
    // getResourceName yields the full package:type/entry name, so the message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
