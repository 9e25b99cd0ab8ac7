/*
 * Gives typed, non-null access to the views of the activity_pl_video_view layout, looked up once
 * instead of by repeated searches. Both inflate overloads inflate the layout and pass the root to
 * bind. bind searches beneath that root for each required ID in a fixed order and wraps the three
 * nested sub-layouts in their own binding classes. Only after every lookup succeeds does it call
 * the private constructor with the results. If any ID is absent, bind stops at that point and
 * throws with that ID's resource name, so a returned instance never holds a null field.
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

import com.aliyun.playerkit.AliPlayerView;
import com.mk.live.R;
import com.mk.live.view.CircularLayout;
import com.mk.live.widget.MediaController;
import com.mk.live.widget.SpecialViewPager;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every public field
 * is final and set once by the private constructor, so the references stay fixed for the life of
 * the instance.
 */
public final class ActivityPlVideoViewBinding implements ViewBinding {
  /**
   * The layout's top-level FrameLayout as passed to bind; getRoot returns it, and it is the same
   * object as fraAll.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names mirror the resource IDs in camelCase, so bottom_container becomes bottomContainer.
   * IDs that already start with a capital, such as LoadingView and VideoView, keep their case.
   */
  @NonNull
  public final FrameLayout LoadingView;

  @NonNull
  public final AliPlayerView VideoView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView chatTabCount;

  @NonNull
  public final TextView chatTabTitle;

  @NonNull
  public final FrameLayout flAnnouncement;

  @NonNull
  public final FrameLayout flSurvey;

  /**
   * Not found by a lookup like the other fields: bind assigns it the root view itself, because
   * findChildViewById searches only the root's descendants and never returns the root.
   */
  @NonNull
  public final FrameLayout fraAll;

  @NonNull
  public final FrameLayout gifContent;

  @NonNull
  public final ImageView imgPermission;

  @NonNull
  public final ImageView imgPrize;

  /**
   * Holds a nested binding rather than a View, built from the view found under
   * include_pinned_message_horizontal; the views inside it are reached through that binding's own
   * fields.
   */
  @NonNull
  public final ViewPinnedMessageHorizontalBinding includePinnedMessageHorizontal;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView initHoldGif;

  @NonNull
  public final LinearLayout initHoldView;

  @NonNull
  public final ImageView ivAnnouncementBell;

  @NonNull
  public final ImageView ivSurvey;

  @NonNull
  public final ImageView ivWaitingStatus;

  @NonNull
  public final RecyclerView landscapeMessageList;

  @NonNull
  public final LinearLayout layoutCalendarContainer;

  @NonNull
  public final FrameLayout layoutMask;

  @NonNull
  public final RelativeLayout noPermissionView;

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

  @NonNull
  public final ImageView plLoading;

  @NonNull
  public final LinearLayout plNetworkError;

  /**
   * Also a nested binding, built from the view with ID pl_notice, not the view itself.
   */
  @NonNull
  public final PlNoticeViewBinding plNotice;

  @NonNull
  public final TextView plPersonPortrait;

  @NonNull
  public final CircularLayout plReconnect;

  @NonNull
  public final LinearLayout plWaiting;

  @NonNull
  public final RelativeLayout prizeLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabChatRoom;

  @NonNull
  public final LinearLayout tabLiveInfo;

  @NonNull
  public final LinearLayout tabNavigation;

  @NonNull
  public final LinearLayout tabRes;

  /**
   * Declared only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View tabResLin;

  @NonNull
  public final LinearLayout tabVote;

  @NonNull
  public final TextView tvAnnouncementBadge;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  /**
   * Typed as com.mk.live.widget.MediaController from the imports, not the platform
   * android.widget.MediaController that shares the simple name.
   */
  @NonNull
  public final MediaController videoController;

  /**
   * A nested binding built from the view with ID view_btm.
   */
  @NonNull
  public final ViewChatInputBinding viewBtm;

  @NonNull
  public final SpecialViewPager viewpager;

  /**
   * Private, so only bind can create instances, and every argument has already passed a null
   * check. The argument order must match the call at the end of bind exactly: many parameters
   * share a type, so a swap would still compile but wire the wrong view to a field.
   */
  private ActivityPlVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout LoadingView, @NonNull AliPlayerView VideoView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView chatTabCount,
      @NonNull TextView chatTabTitle, @NonNull FrameLayout flAnnouncement,
      @NonNull FrameLayout flSurvey, @NonNull FrameLayout fraAll, @NonNull FrameLayout gifContent,
      @NonNull ImageView imgPermission, @NonNull ImageView imgPrize,
      @NonNull ViewPinnedMessageHorizontalBinding includePinnedMessageHorizontal,
      @NonNull TextView info, @NonNull ImageView initHoldGif, @NonNull LinearLayout initHoldView,
      @NonNull ImageView ivAnnouncementBell, @NonNull ImageView ivSurvey,
      @NonNull ImageView ivWaitingStatus, @NonNull RecyclerView landscapeMessageList,
      @NonNull LinearLayout layoutCalendarContainer, @NonNull FrameLayout layoutMask,
      @NonNull RelativeLayout noPermissionView, @NonNull LinearLayout plChangewifi,
      @NonNull TextView plChangewifiBtn, @NonNull TextView plCollectTips,
      @NonNull LinearLayout plCollectTipsContent,
      @NonNull FrameLayout plControllerPortraitLiveInfo, @NonNull ImageView plControllerShowImage,
      @NonNull ImageView plControllerStart, @NonNull TextView plCountStateLivePortrait,
      @NonNull ImageView plLoading, @NonNull LinearLayout plNetworkError,
      @NonNull PlNoticeViewBinding plNotice, @NonNull TextView plPersonPortrait,
      @NonNull CircularLayout plReconnect, @NonNull LinearLayout plWaiting,
      @NonNull RelativeLayout prizeLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout tabChatRoom, @NonNull LinearLayout tabLiveInfo,
      @NonNull LinearLayout tabNavigation, @NonNull LinearLayout tabRes, @NonNull View tabResLin,
      @NonNull LinearLayout tabVote, @NonNull TextView tvAnnouncementBadge,
      @NonNull TextView tvCalendar, @NonNull TextView tvMsg, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTip, @NonNull MediaController videoController,
      @NonNull ViewChatInputBinding viewBtm, @NonNull SpecialViewPager viewpager) {
    this.rootView = rootView;
    this.LoadingView = LoadingView;
    this.VideoView = VideoView;
    this.bottomContainer = bottomContainer;
    this.chatTabCount = chatTabCount;
    this.chatTabTitle = chatTabTitle;
    this.flAnnouncement = flAnnouncement;
    this.flSurvey = flSurvey;
    this.fraAll = fraAll;
    this.gifContent = gifContent;
    this.imgPermission = imgPermission;
    this.imgPrize = imgPrize;
    this.includePinnedMessageHorizontal = includePinnedMessageHorizontal;
    this.info = info;
    this.initHoldGif = initHoldGif;
    this.initHoldView = initHoldView;
    this.ivAnnouncementBell = ivAnnouncementBell;
    this.ivSurvey = ivSurvey;
    this.ivWaitingStatus = ivWaitingStatus;
    this.landscapeMessageList = landscapeMessageList;
    this.layoutCalendarContainer = layoutCalendarContainer;
    this.layoutMask = layoutMask;
    this.noPermissionView = noPermissionView;
    this.plChangewifi = plChangewifi;
    this.plChangewifiBtn = plChangewifiBtn;
    this.plCollectTips = plCollectTips;
    this.plCollectTipsContent = plCollectTipsContent;
    this.plControllerPortraitLiveInfo = plControllerPortraitLiveInfo;
    this.plControllerShowImage = plControllerShowImage;
    this.plControllerStart = plControllerStart;
    this.plCountStateLivePortrait = plCountStateLivePortrait;
    this.plLoading = plLoading;
    this.plNetworkError = plNetworkError;
    this.plNotice = plNotice;
    this.plPersonPortrait = plPersonPortrait;
    this.plReconnect = plReconnect;
    this.plWaiting = plWaiting;
    this.prizeLayout = prizeLayout;
    this.swipeRefresh = swipeRefresh;
    this.tabChatRoom = tabChatRoom;
    this.tabLiveInfo = tabLiveInfo;
    this.tabNavigation = tabNavigation;
    this.tabRes = tabRes;
    this.tabResLin = tabResLin;
    this.tabVote = tabVote;
    this.tvAnnouncementBadge = tvAnnouncementBadge;
    this.tvCalendar = tvCalendar;
    this.tvMsg = tvMsg;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.videoController = videoController;
    this.viewBtm = viewBtm;
    this.viewpager = viewpager;
  }

  /**
   * The return type is narrowed from View to FrameLayout, so callers need no cast; it is the same
   * object as fraAll.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from any container
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityPlVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater still uses it during inflation to build LayoutParams of
   * that parent's type for the root, even when attachToParent is false.
   */
  @NonNull
  public static ActivityPlVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false to the inflater and handled below instead. With
    // LayoutInflater, attaching during inflation returns the parent rather than the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.activity_pl_video_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this throws
      // NullPointerException, so attaching requires a parent. The view is added before bind runs,
      // so a bind failure leaves it attached.
      parent.addView(root);
    }
    // Attachment does not change what bind sees, because it searches only beneath the inflated
    // root.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches this layout, including one inflated elsewhere. The
   * root must be a FrameLayout, or the casts below throw ClassCastException. A root that is not a
   * ViewGroup at all makes the first lookup return null, so the error names LoadingView.
   */
  @NonNull
  public static ActivityPlVideoViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, and the code after the block can name it.
    int id;
    // A labeled block used as a structured early exit: a failed lookup breaks out of it, skipping
    // the return, and control falls through to the throw. Lookups run in the order written, so
    // only the first missing view is reported. For example, if both chat_tab_count and tv_msg are
    // absent, the message names chat_tab_count.
    missingId: {
      // Each step assigns id before searching; moving an assignment after its lookup would make
      // the error name the previous view instead.
      id = R.id.LoadingView;
      // findChildViewById is generic, so the declared variable type acts as an unchecked cast. A
      // view with this ID but of another class throws ClassCastException here rather than reaching
      // the missing-ID error.
      FrameLayout LoadingView = ViewBindings.findChildViewById(rootView, id);
      if (LoadingView == null) {
        break missingId;
      }

      id = R.id.VideoView;
      // The same holds for library and app classes such as AliPlayerView, CircularLayout,
      // MediaController and SpecialViewPager: the layout must declare these types or subclasses of
      // them.
      AliPlayerView VideoView = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the root is not a FrameLayout. No null check is
      // needed, because rootView is the argument itself.
      FrameLayout fraAll = (FrameLayout) rootView;

      id = R.id.gif_content;
      FrameLayout gifContent = ViewBindings.findChildViewById(rootView, id);
      if (gifContent == null) {
        break missingId;
      }

      id = R.id.img_permission;
      ImageView imgPermission = ViewBindings.findChildViewById(rootView, id);
      if (imgPermission == null) {
        break missingId;
      }

      id = R.id.img_prize;
      ImageView imgPrize = ViewBindings.findChildViewById(rootView, id);
      if (imgPrize == null) {
        break missingId;
      }

      id = R.id.include_pinned_message_horizontal;
      // Found as a plain View, so any root class is accepted here; only the nested binding below
      // looks at what it contains.
      View includePinnedMessageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (includePinnedMessageHorizontal == null) {
        break missingId;
      }
      // Any exception raised inside the nested bind propagates directly, so it does not go through
      // this method's missingId path or its message.
      ViewPinnedMessageHorizontalBinding binding_includePinnedMessageHorizontal = ViewPinnedMessageHorizontalBinding.bind(includePinnedMessageHorizontal);

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.init_hold_gif;
      ImageView initHoldGif = ViewBindings.findChildViewById(rootView, id);
      if (initHoldGif == null) {
        break missingId;
      }

      id = R.id.init_hold_view;
      LinearLayout initHoldView = ViewBindings.findChildViewById(rootView, id);
      if (initHoldView == null) {
        break missingId;
      }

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

      id = R.id.layout_calendar_container;
      LinearLayout layoutCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarContainer == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      FrameLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.no_permission_view;
      RelativeLayout noPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionView == null) {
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

      id = R.id.pl_loading;
      ImageView plLoading = ViewBindings.findChildViewById(rootView, id);
      if (plLoading == null) {
        break missingId;
      }

      id = R.id.pl_network_error;
      LinearLayout plNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (plNetworkError == null) {
        break missingId;
      }

      id = R.id.pl_notice;
      View plNotice = ViewBindings.findChildViewById(rootView, id);
      if (plNotice == null) {
        break missingId;
      }
      // Same nested pattern as the pinned-message view: the view found under pl_notice is handed
      // to PlNoticeViewBinding.bind.
      PlNoticeViewBinding binding_plNotice = PlNoticeViewBinding.bind(plNotice);

      id = R.id.pl_person_portrait;
      TextView plPersonPortrait = ViewBindings.findChildViewById(rootView, id);
      if (plPersonPortrait == null) {
        break missingId;
      }

      id = R.id.pl_reconnect;
      CircularLayout plReconnect = ViewBindings.findChildViewById(rootView, id);
      if (plReconnect == null) {
        break missingId;
      }

      id = R.id.pl_waiting;
      LinearLayout plWaiting = ViewBindings.findChildViewById(rootView, id);
      if (plWaiting == null) {
        break missingId;
      }

      id = R.id.prize_layout;
      RelativeLayout prizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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
      // Declared as View, so this lookup accepts any view class that carries the tab_res_lin ID.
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

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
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
      MediaController videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.view_btm;
      View viewBtm = ViewBindings.findChildViewById(rootView, id);
      if (viewBtm == null) {
        break missingId;
      }
      // The last nested binding, wrapping the view under view_btm; as with the other two, its own
      // failures surface from its bind call.
      ViewChatInputBinding binding_viewBtm = ViewChatInputBinding.bind(viewBtm);

      id = R.id.viewpager;
      SpecialViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast again for the root field,
      // so the root field and fraAll are the same object.
      return new ActivityPlVideoViewBinding((FrameLayout) rootView, LoadingView, VideoView,
          bottomContainer, chatTabCount, chatTabTitle, flAnnouncement, flSurvey, fraAll,
          gifContent, imgPermission, imgPrize, binding_includePinnedMessageHorizontal, info,
          initHoldGif, initHoldView, ivAnnouncementBell, ivSurvey, ivWaitingStatus,
          landscapeMessageList, layoutCalendarContainer, layoutMask, noPermissionView,
          plChangewifi, plChangewifiBtn, plCollectTips, plCollectTipsContent,
          plControllerPortraitLiveInfo, plControllerShowImage, plControllerStart,
          plCountStateLivePortrait, plLoading, plNetworkError, binding_plNotice,
          plPersonPortrait, plReconnect, plWaiting, prizeLayout, swipeRefresh, tabChatRoom,
          tabLiveInfo, tabNavigation, tabRes, tabResLin, tabVote, tvAnnouncementBadge, tvCalendar,
          tvMsg, tvStatus, tvStatusTip, videoController, binding_viewBtm, viewpager);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // the integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore never receive a binding with a missing view; they get a
    // NullPointerException whose message names the first absent ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
