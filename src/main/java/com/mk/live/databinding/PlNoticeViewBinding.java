/*
 * Looks up the notice bar's close image and WebView inside a pl_notice_view root and keeps them
 * together with that root in one object. inflate creates the view and then calls bind, so both
 * routes check the views in the same way.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mk.live.R;

/** View references for the pl_notice_view layout (the live page's announcement bar). */
public final class PlNoticeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoticeClose;

  @NonNull
  public final WebView tvNoticeInfo;

  private PlNoticeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNoticeClose,
      @NonNull WebView tvNoticeInfo) {
    this.rootView = rootView;
    this.imgNoticeClose = imgNoticeClose;
    this.tvNoticeInfo = tvNoticeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlNoticeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. The parent still supplies
    // layout params, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.pl_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlNoticeViewBinding bind(@NonNull View rootView) {
    ImageView imgNoticeClose = rootView.findViewById(R.id.img_notice_close);
    WebView tvNoticeInfo = rootView.findViewById(R.id.tv_notice_info);
    // A missing view stops binding with a NullPointerException that names the layout, rather than
    // returning a binding with a null field.
    if (imgNoticeClose == null || tvNoticeInfo == null) {
      throw new NullPointerException("Missing required view in pl_notice_view");
    }
    return new PlNoticeViewBinding((LinearLayout) rootView, imgNoticeClose, tvNoticeInfo);
  }
}
