/*
 * Holds typed references to the views of the clockin_photo_selector_timeline layout, whose root is
 * a RelativeLayout. Either inflate overload inflates that layout and passes the root to bind. bind
 * looks up 25 child views by id in a fixed order and throws on the first one not found, so a
 * returned binding always has every field set. The root itself fills both rootView and acContent,
 * and nothing changes after construction.
 */
package com.teltator.photoselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltator.photoselector.R;

/**
 * A view binding class for the layout {@code clockin_photo_selector_timeline.xml}
 */
public final class ClockinPhotoSelectorTimelineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as acContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so this field and getRoot
   * refer to one view.
   */
  @NonNull
  public final RelativeLayout acContent;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final GridView gridPhotos;

  @NonNull
  public final RelativeLayout layoutAlbum;

  @NonNull
  public final RelativeLayout layoutBottomBar;

  @NonNull
  public final RelativeLayout layoutLimitTips;

  @NonNull
  public final RelativeLayout layoutMask;

  @NonNull
  public final RelativeLayout layoutPhotos;

  @NonNull
  public final ConstraintLayout layoutToolBar;

  @NonNull
  public final TextView limitTips;

  @NonNull
  public final LinearLayout linOutBottom;

  @NonNull
  public final ListView listviewAlbum;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressTips;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView txtImg;

  @NonNull
  public final TextView txtSendPhoto;

  @NonNull
  public final TextView txtSendVideo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVideo;

  /**
   * Held for the id named view. This field and the four after it are typed only as View.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewAlbumBg;

  @NonNull
  public final View viewImgLine;

  @NonNull
  public final View viewLines;

  @NonNull
  public final View viewVideoLine;

  /**
   * Private, so bind is the only way in. It receives views that bind has already checked as
   * non-null, in field order.
   */
  private ClockinPhotoSelectorTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acContent, @NonNull TextView btnComplete, @NonNull TextView btnLeft,
      @NonNull GridView gridPhotos, @NonNull RelativeLayout layoutAlbum,
      @NonNull RelativeLayout layoutBottomBar, @NonNull RelativeLayout layoutLimitTips,
      @NonNull RelativeLayout layoutMask, @NonNull RelativeLayout layoutPhotos,
      @NonNull ConstraintLayout layoutToolBar, @NonNull TextView limitTips,
      @NonNull LinearLayout linOutBottom, @NonNull ListView listviewAlbum,
      @NonNull ProgressBar progress, @NonNull TextView progressTips, @NonNull TextView tvNext,
      @NonNull TextView txtImg, @NonNull TextView txtSendPhoto, @NonNull TextView txtSendVideo,
      @NonNull TextView txtTitle, @NonNull TextView txtVideo, @NonNull View view,
      @NonNull View viewAlbumBg, @NonNull View viewImgLine, @NonNull View viewLines,
      @NonNull View viewVideoLine) {
    this.rootView = rootView;
    this.acContent = acContent;
    this.btnComplete = btnComplete;
    this.btnLeft = btnLeft;
    this.gridPhotos = gridPhotos;
    this.layoutAlbum = layoutAlbum;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutLimitTips = layoutLimitTips;
    this.layoutMask = layoutMask;
    this.layoutPhotos = layoutPhotos;
    this.layoutToolBar = layoutToolBar;
    this.limitTips = limitTips;
    this.linOutBottom = linOutBottom;
    this.listviewAlbum = listviewAlbum;
    this.progress = progress;
    this.progressTips = progressTips;
    this.tvNext = tvNext;
    this.txtImg = txtImg;
    this.txtSendPhoto = txtSendPhoto;
    this.txtSendVideo = txtSendVideo;
    this.txtTitle = txtTitle;
    this.txtVideo = txtVideo;
    this.view = view;
    this.viewAlbumBg = viewAlbumBg;
    this.viewImgLine = viewImgLine;
    this.viewLines = viewLines;
    this.viewVideoLine = viewVideoLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockinPhotoSelectorTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the result is a free-standing root for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockinPhotoSelectorTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for the inflation but always false for attaching, so the inflater returns the
    // layout root rather than parent. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.clockin_photo_selector_timeline, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so a bind failure leaves the inflated root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ClockinPhotoSelectorTimelineBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id left in "id".
    int id;
    // A labeled block lets every failed lookup share one exit. Completing all lookups returns from
    // inside the block, and leaving early falls through to the error path below.
    missingId: {
      RelativeLayout acContent = (RelativeLayout) rootView;

      // Lookups run in this order, top to bottom, so when several views are missing the error
      // reports btn_complete before any later id.
      id = R.id.btn_complete;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // but a different class throws ClassCastException instead of breaking out.
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.grid_photos;
      GridView gridPhotos = ViewBindings.findChildViewById(rootView, id);
      if (gridPhotos == null) {
        break missingId;
      }

      id = R.id.layout_album;
      RelativeLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      RelativeLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_limit_tips;
      RelativeLayout layoutLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitTips == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      RelativeLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.layout_photos;
      RelativeLayout layoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotos == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      ConstraintLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.limit_tips;
      TextView limitTips = ViewBindings.findChildViewById(rootView, id);
      if (limitTips == null) {
        break missingId;
      }

      id = R.id.linOut_bottom;
      LinearLayout linOutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linOutBottom == null) {
        break missingId;
      }

      id = R.id.listview_album;
      ListView listviewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (listviewAlbum == null) {
        break missingId;
      }

      // Found by the id progress, which layout_loading_cover also uses for its ProgressBar. Each
      // binding searches only its own root.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_tips;
      TextView progressTips = ViewBindings.findChildViewById(rootView, id);
      if (progressTips == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.txt_img;
      TextView txtImg = ViewBindings.findChildViewById(rootView, id);
      if (txtImg == null) {
        break missingId;
      }

      id = R.id.txt_send_photo;
      TextView txtSendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtSendPhoto == null) {
        break missingId;
      }

      id = R.id.txt_send_video;
      TextView txtSendVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtSendVideo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_video;
      TextView txtVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtVideo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_album_bg;
      View viewAlbumBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbumBg == null) {
        break missingId;
      }

      id = R.id.view_img_line;
      View viewImgLine = ViewBindings.findChildViewById(rootView, id);
      if (viewImgLine == null) {
        break missingId;
      }

      id = R.id.view_lines;
      View viewLines = ViewBindings.findChildViewById(rootView, id);
      if (viewLines == null) {
        break missingId;
      }

      // Last required lookup. Passing it means all 25 children were found.
      id = R.id.view_video_line;
      View viewVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoLine == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as acContent, after the cast that
      // already succeeded at the top of the block.
      return new ClockinPhotoSelectorTimelineBinding((RelativeLayout) rootView, acContent,
          btnComplete, btnLeft, gridPhotos, layoutAlbum, layoutBottomBar, layoutLimitTips,
          layoutMask, layoutPhotos, layoutToolBar, limitTips, linOutBottom, listviewAlbum, progress,
          progressTips, tvNext, txtImg, txtSendPhoto, txtSendVideo, txtTitle, txtVideo, view,
          viewAlbumBg, viewImgLine, viewLines, viewVideoLine);
    }
    // Turns the numeric id into its resource name. For example, if btn_complete is found but
    // btn_left is not, id holds R.id.btn_left and the message ends in the package name followed by
    // :id/btn_left.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers of inflate or
    // bind get either a full binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
