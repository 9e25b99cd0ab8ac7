/*
 * Gives typed access to the views of the layout_video_view layout. Callers can either inflate that
 * layout through an inflate overload or pass an existing root to bind. Both paths end in bind. It
 * resolves each required child by id and wraps every included sub-layout in its own binding
 * object. It then hands the complete set to the private constructor. As a result, an instance
 * exists only when every listed view was found, and each public field is assigned once and never
 * changes.
 */
package com.mk.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.mk.live.R;
import com.mk.live.widget.SpecialViewPager;
import com.mk.live.widget.VideoPlayerController;

/**
 * Implements ViewBinding so that getRoot exposes the top view. Every field is final and filled
 * only by bind through the private constructor, so callers never see a partly populated binding.
 */
public final class LayoutVideoViewBinding implements ViewBinding {
  /**
   * This is the inflated or supplied root. bind casts it to FrameLayout, so a root of any other
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name keeps the capital letter of its id, R.id.VideoView, so it reads like a type
   * name in calling code.
   */
  @NonNull
  public final BaseVideoView VideoView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView chatTabCount;

  @NonNull
  public final TextView chatTabTitle;

  @NonNull
  public final RelativeLayout controllerBarLay;

  @NonNull
  public final FrameLayout flAnnouncement;

  @NonNull
  public final FrameLayout flSurvey;

  /**
   * This field is not found by id. bind stores the root itself here, so fraAll and getRoot() refer
   * to the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout fraAll;

  /**
   * This holds a nested binding rather than a plain view. bind finds the included layout's root by
   * id, then calls ViewPinnedMessageHorizontalBinding.bind on it, so whatever that nested bind
   * needs must also hold.
   */
  @NonNull
  public final ViewPinnedMessageHorizontalBinding includePinnedMessageHorizontal;

  @NonNull
  public final ImageView ivAnnouncementBell;

  @NonNull
  public final ImageView ivSurvey;

  @NonNull
  public final ImageView ivWaitingStatus;

  @NonNull
  public final RecyclerView landscapeMessageList;

  @NonNull
  public final FrameLayout layoutMask;

  @NonNull
  public final LinearLayout plChangewifi;

  @NonNull
  public final TextView plChangewifiBtn;

  @NonNull
  public final TextView plCollectTips;

  @NonNull
  public final LinearLayout plCollectTipsContent;

  @NonNull
  public final FrameLayout plControllerPortraitLiveInfo;

  @NonNull
  public final ImageView plControllerShowImage;

  @NonNull
  public final ImageView plControllerStart;

  @NonNull
  public final TextView plCountStateLivePortrait;

  /**
   * This field and plMediaControllerTop are nested bindings built the same way, each from the view
   * found under its own id.
   */
  @NonNull
  public final PlMediaControllerBinding plMediaControllerBottom;

  @NonNull
  public final PlMediaControllerTopBinding plMediaControllerTop;

  @NonNull
  public final TextView plPersonPortrait;

  @NonNull
  public final LinearLayout plWaiting;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabAiGuide;

  @NonNull
  public final LinearLayout tabChatRoom;

  @NonNull
  public final LinearLayout tabLiveInfo;

  @NonNull
  public final LinearLayout tabNavigation;

  @NonNull
  public final LinearLayout tabRes;

  /**
   * This field is typed as a plain View, so code that needs a more specific class has to cast it.
   */
  @NonNull
  public final View tabResLin;

  @NonNull
  public final LinearLayout tabVote;

  @NonNull
  public final TextView tvAnnouncementBadge;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final VideoPlayerController videoController;

  /**
   * Also a nested binding, built by ViewChatInputBinding.bind from the view under R.id.view_btm.
   */
  @NonNull
  public final ViewChatInputBinding viewBtm;

  @NonNull
  public final SpecialViewPager viewpager;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores each
   * argument as given and checks nothing itself, because bind has already stopped on any null
   * lookup.
   */
  private LayoutVideoViewBinding(@NonNull FrameLayout rootView, @NonNull BaseVideoView VideoView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView chatTabCount,
      @NonNull TextView chatTabTitle, @NonNull RelativeLayout controllerBarLay,
      @NonNull FrameLayout flAnnouncement, @NonNull FrameLayout flSurvey,
      @NonNull FrameLayout fraAll,
      @NonNull ViewPinnedMessageHorizontalBinding includePinnedMessageHorizontal,
      @NonNull ImageView ivAnnouncementBell, @NonNull ImageView ivSurvey,
      @NonNull ImageView ivWaitingStatus, @NonNull RecyclerView landscapeMessageList,
      @NonNull FrameLayout layoutMask, @NonNull LinearLayout plChangewifi,
      @NonNull TextView plChangewifiBtn, @NonNull TextView plCollectTips,
      @NonNull LinearLayout plCollectTipsContent,
      @NonNull FrameLayout plControllerPortraitLiveInfo, @NonNull ImageView plControllerShowImage,
      @NonNull ImageView plControllerStart, @NonNull TextView plCountStateLivePortrait,
      @NonNull PlMediaControllerBinding plMediaControllerBottom,
      @NonNull PlMediaControllerTopBinding plMediaControllerTop,
      @NonNull TextView plPersonPortrait, @NonNull LinearLayout plWaiting,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout tabAiGuide,
      @NonNull LinearLayout tabChatRoom, @NonNull LinearLayout tabLiveInfo,
      @NonNull LinearLayout tabNavigation, @NonNull LinearLayout tabRes, @NonNull View tabResLin,
      @NonNull LinearLayout tabVote, @NonNull TextView tvAnnouncementBadge,
      @NonNull TextView tvReplay, @NonNull TextView tvStatus, @NonNull TextView tvStatusTip,
      @NonNull VideoPlayerController videoController, @NonNull ViewChatInputBinding viewBtm,
      @NonNull SpecialViewPager viewpager) {
    this.rootView = rootView;
    this.VideoView = VideoView;
    this.bottomContainer = bottomContainer;
    this.chatTabCount = chatTabCount;
    this.chatTabTitle = chatTabTitle;
    this.controllerBarLay = controllerBarLay;
    this.flAnnouncement = flAnnouncement;
    this.flSurvey = flSurvey;
    this.fraAll = fraAll;
    this.includePinnedMessageHorizontal = includePinnedMessageHorizontal;
    this.ivAnnouncementBell = ivAnnouncementBell;
    this.ivSurvey = ivSurvey;
    this.ivWaitingStatus = ivWaitingStatus;
    this.landscapeMessageList = landscapeMessageList;
    this.layoutMask = layoutMask;
    this.plChangewifi = plChangewifi;
    this.plChangewifiBtn = plChangewifiBtn;
    this.plCollectTips = plCollectTips;
    this.plCollectTipsContent = plCollectTipsContent;
    this.plControllerPortraitLiveInfo = plControllerPortraitLiveInfo;
    this.plControllerShowImage = plControllerShowImage;
    this.plControllerStart = plControllerStart;
    this.plCountStateLivePortrait = plCountStateLivePortrait;
    this.plMediaControllerBottom = plMediaControllerBottom;
    this.plMediaControllerTop = plMediaControllerTop;
    this.plPersonPortrait = plPersonPortrait;
    this.plWaiting = plWaiting;
    this.swipeRefresh = swipeRefresh;
    this.tabAiGuide = tabAiGuide;
    this.tabChatRoom = tabChatRoom;
    this.tabLiveInfo = tabLiveInfo;
    this.tabNavigation = tabNavigation;
    this.tabRes = tabRes;
    this.tabResLin = tabResLin;
    this.tabVote = tabVote;
    this.tvAnnouncementBadge = tvAnnouncementBadge;
    this.tvReplay = tvReplay;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.videoController = videoController;
    this.viewBtm = viewBtm;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout_* attributes have no parent to turn them
   * into LayoutParams. The caller must attach the returned root itself, with params of its own.
   */
  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets LayoutParams that suit it. Attaching is
   * always done afterwards by addView, with false passed to the inflater, so the inflater returns
   * the inflated root and not the parent.
   */
  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException at
    // addView. If it is false, the root is left unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so an inflated layout with a missing id fails in the
    // same way as a root handed to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries these ids, not only a root produced by inflate. Each child
   * is cast to the type of the variable it is assigned to, so a view found under the right id but
   * of another class fails with a ClassCastException instead of being reported missing.
   */
  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup leaves the labelled block with id still set to the id that failed, and only
    // a full set of views reaches the return inside it. For example, suppose VideoView,
    // bottom_container and chat_tab_count are found but chat_tab_title is not. Then id equals
    // R.id.chat_tab_title at the break, and none of the later ids are checked.
    missingId: {
      id = R.id.VideoView;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // carries the id. That null is what triggers the break.
      BaseVideoView VideoView = ViewBindings.findChildViewById(rootView, id);
      if (VideoView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chat_tab_count;
      TextView chatTabCount = ViewBindings.findChildViewById(rootView, id);
      if (chatTabCount == null) {
        break missingId;
      }

      id = R.id.chat_tab_title;
      TextView chatTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTabTitle == null) {
        break missingId;
      }

      id = R.id.controller_bar_lay;
      RelativeLayout controllerBarLay = ViewBindings.findChildViewById(rootView, id);
      if (controllerBarLay == null) {
        break missingId;
      }

      id = R.id.fl_announcement;
      FrameLayout flAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (flAnnouncement == null) {
        break missingId;
      }

      id = R.id.fl_survey;
      FrameLayout flSurvey = ViewBindings.findChildViewById(rootView, id);
      if (flSurvey == null) {
        break missingId;
      }

      // This is the root itself, not a child. It needs no lookup and cannot be null, but the cast
      // throws if the root is not a FrameLayout.
      FrameLayout fraAll = (FrameLayout) rootView;

      id = R.id.include_pinned_message_horizontal;
      // The included layout's root is found as a plain View, because only its nested binding knows
      // the child types inside it.
      View includePinnedMessageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (includePinnedMessageHorizontal == null) {
        break missingId;
      }
      // Any failure inside the nested bind surfaces at this step, before the ids below are looked
      // up.
      ViewPinnedMessageHorizontalBinding binding_includePinnedMessageHorizontal = ViewPinnedMessageHorizontalBinding.bind(includePinnedMessageHorizontal);

      id = R.id.iv_announcement_bell;
      ImageView ivAnnouncementBell = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementBell == null) {
        break missingId;
      }

      id = R.id.iv_survey;
      ImageView ivSurvey = ViewBindings.findChildViewById(rootView, id);
      if (ivSurvey == null) {
        break missingId;
      }

      id = R.id.iv_waiting_status;
      ImageView ivWaitingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitingStatus == null) {
        break missingId;
      }

      id = R.id.landscape_message_list;
      RecyclerView landscapeMessageList = ViewBindings.findChildViewById(rootView, id);
      if (landscapeMessageList == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      FrameLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.pl_changewifi;
      LinearLayout plChangewifi = ViewBindings.findChildViewById(rootView, id);
      if (plChangewifi == null) {
        break missingId;
      }

      id = R.id.pl_changewifi_btn;
      TextView plChangewifiBtn = ViewBindings.findChildViewById(rootView, id);
      if (plChangewifiBtn == null) {
        break missingId;
      }

      id = R.id.pl_collect_tips;
      TextView plCollectTips = ViewBindings.findChildViewById(rootView, id);
      if (plCollectTips == null) {
        break missingId;
      }

      id = R.id.pl_collect_tips_content;
      LinearLayout plCollectTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (plCollectTipsContent == null) {
        break missingId;
      }

      id = R.id.pl_controller_portrait_live_info;
      FrameLayout plControllerPortraitLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (plControllerPortraitLiveInfo == null) {
        break missingId;
      }

      id = R.id.pl_controller_show_image;
      ImageView plControllerShowImage = ViewBindings.findChildViewById(rootView, id);
      if (plControllerShowImage == null) {
        break missingId;
      }

      id = R.id.pl_controller_start;
      ImageView plControllerStart = ViewBindings.findChildViewById(rootView, id);
      if (plControllerStart == null) {
        break missingId;
      }

      id = R.id.pl_count_state_live_portrait;
      TextView plCountStateLivePortrait = ViewBindings.findChildViewById(rootView, id);
      if (plCountStateLivePortrait == null) {
        break missingId;
      }

      id = R.id.pl_media_controller_bottom;
      View plMediaControllerBottom = ViewBindings.findChildViewById(rootView, id);
      if (plMediaControllerBottom == null) {
        break missingId;
      }
      // This uses the same pattern as the pinned-message include: find the include root by id,
      // then bind its own children.
      PlMediaControllerBinding binding_plMediaControllerBottom = PlMediaControllerBinding.bind(plMediaControllerBottom);

      id = R.id.pl_media_controller_top;
      View plMediaControllerTop = ViewBindings.findChildViewById(rootView, id);
      if (plMediaControllerTop == null) {
        break missingId;
      }
      PlMediaControllerTopBinding binding_plMediaControllerTop = PlMediaControllerTopBinding.bind(plMediaControllerTop);

      id = R.id.pl_person_portrait;
      TextView plPersonPortrait = ViewBindings.findChildViewById(rootView, id);
      if (plPersonPortrait == null) {
        break missingId;
      }

      id = R.id.pl_waiting;
      LinearLayout plWaiting = ViewBindings.findChildViewById(rootView, id);
      if (plWaiting == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_ai_guide;
      LinearLayout tabAiGuide = ViewBindings.findChildViewById(rootView, id);
      if (tabAiGuide == null) {
        break missingId;
      }

      id = R.id.tab_chat_room;
      LinearLayout tabChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tabChatRoom == null) {
        break missingId;
      }

      id = R.id.tab_live_info;
      LinearLayout tabLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabLiveInfo == null) {
        break missingId;
      }

      id = R.id.tab_navigation;
      LinearLayout tabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tabNavigation == null) {
        break missingId;
      }

      id = R.id.tab_res;
      LinearLayout tabRes = ViewBindings.findChildViewById(rootView, id);
      if (tabRes == null) {
        break missingId;
      }

      id = R.id.tab_res_lin;
      View tabResLin = ViewBindings.findChildViewById(rootView, id);
      if (tabResLin == null) {
        break missingId;
      }

      id = R.id.tab_vote;
      LinearLayout tabVote = ViewBindings.findChildViewById(rootView, id);
      if (tabVote == null) {
        break missingId;
      }

      id = R.id.tv_announcement_badge;
      TextView tvAnnouncementBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementBadge == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.video_controller;
      VideoPlayerController videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.view_btm;
      View viewBtm = ViewBindings.findChildViewById(rootView, id);
      if (viewBtm == null) {
        break missingId;
      }
      ViewChatInputBinding binding_viewBtm = ViewChatInputBinding.bind(viewBtm);

      id = R.id.viewpager;
      SpecialViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The return is reached only when all lookups succeeded. rootView is passed twice, once as
      // the root and once as fraAll.
      return new LayoutVideoViewBinding((FrameLayout) rootView, VideoView, bottomContainer,
          chatTabCount, chatTabTitle, controllerBarLay, flAnnouncement, flSurvey, fraAll,
          binding_includePinnedMessageHorizontal, ivAnnouncementBell, ivSurvey, ivWaitingStatus,
          landscapeMessageList, layoutMask, plChangewifi, plChangewifiBtn, plCollectTips,
          plCollectTipsContent, plControllerPortraitLiveInfo, plControllerShowImage,
          plControllerStart, plCountStateLivePortrait, binding_plMediaControllerBottom,
          binding_plMediaControllerTop, plPersonPortrait, plWaiting, swipeRefresh, tabAiGuide,
          tabChatRoom, tabLiveInfo, tabNavigation, tabRes, tabResLin, tabVote, tvAnnouncementBadge,
          tvReplay, tvStatus, tvStatusTip, videoController, binding_viewBtm, viewpager);
    }
    // At this point id still holds the lookup that failed. getResourceName turns it into the full
    // resource name, so the message names the exact layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull promise on every field: no caller ever receives a binding
    // with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
