/*
 * Holds typed references to the views of the activity_photo_preview layout using plain view
 * binding, with no variables and no rebind cycle. inflate builds the layout unattached, adds it to
 * the parent if asked, and then passes the root to bind. bind looks up each required id under the
 * root in a fixed order. At the first miss it throws a NullPointerException naming that id's
 * resource, and only when every lookup succeeds does it call the private constructor. The root is
 * a RelativeLayout and is also exposed as relContent.
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltator.photoselector.R;
import com.teltator.photoselector.util.PsPreviewViewPager;

/**
 * Final, with a private constructor reached only from bind, so once an instance exists none of its
 * view fields is null.
 */
public final class ActivityPhotoPreviewBinding implements ViewBinding {
  /**
   * Same object as relContent; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView chkIndex;

  @NonNull
  public final ImageView chkSelect;

  @NonNull
  public final RelativeLayout layoutBottomBar;

  @NonNull
  public final RelativeLayout layoutToast;

  @NonNull
  public final RelativeLayout layoutToolBar;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final FrameLayout selectContainer;

  @NonNull
  public final TextView txtSelectCount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final PsPreviewViewPager viewPager;

  /**
   * Stores the views without checking them; bind has already rejected any null.
   */
  private ActivityPhotoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFinish,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull TextView chkIndex,
      @NonNull ImageView chkSelect, @NonNull RelativeLayout layoutBottomBar,
      @NonNull RelativeLayout layoutToast, @NonNull RelativeLayout layoutToolBar,
      @NonNull RelativeLayout relContent, @NonNull FrameLayout selectContainer,
      @NonNull TextView txtSelectCount, @NonNull TextView txtTitle,
      @NonNull PsPreviewViewPager viewPager) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.chkIndex = chkIndex;
    this.chkSelect = chkSelect;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutToast = layoutToast;
    this.layoutToolBar = layoutToolBar;
    this.relContent = relContent;
    this.selectContainer = selectContainer;
    this.txtSelectCount = txtSelectCount;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      // Asking to attach requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after a break it still names exactly the
    // view that was missing.
    int id;
    // Labeled block: any break skips the return and falls through to the error path after the
    // block.
    missingId: {
      id = R.id.btn_finish;
      // Searches below rootView for the id; a null result means the layout has no such view, and
      // the remaining lookups are skipped.
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.chk_index;
      TextView chkIndex = ViewBindings.findChildViewById(rootView, id);
      if (chkIndex == null) {
        break missingId;
      }

      id = R.id.chk_select;
      ImageView chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      RelativeLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_toast;
      RelativeLayout layoutToast = ViewBindings.findChildViewById(rootView, id);
      if (layoutToast == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      // Not looked up: relContent is the root itself, cast the same way as the constructor's first
      // argument, so a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout relContent = (RelativeLayout) rootView;

      id = R.id.select_container;
      FrameLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.txt_select_count;
      TextView txtSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCount == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      PsPreviewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ActivityPhotoPreviewBinding((RelativeLayout) rootView, btnFinish, btnLeft,
          btnRight, chkIndex, chkSelect, layoutBottomBar, layoutToast, layoutToolBar, relContent,
          selectContainer, txtSelectCount, txtTitle, viewPager);
    }
    // For example, if txt_title is absent, id still equals R.id.txt_title here, so the message
    // ends with the resource name for txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
