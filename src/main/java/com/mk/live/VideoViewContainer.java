/*
 * Runs a live or replay video page: a player with controller covers, a top bar, a tabbed area
 * below (intro, optional AI guide, chat room and documents) and draggable announcement and survey
 * icons. The constructor creates listeners and calls viewInit, whose showStatus turns the LiveBean
 * into a parameter map; setParams stores that map and then runs init, which wires views, the
 * player, tabs and chat callbacks, so apiParams must be set before init runs. Configuration
 * changes switch between a portrait layout and a full-screen landscape one. Picture-in-picture
 * entry and exit hide and restore views, resize the player, and start or stop a playback service
 * and PiP actions. The flags pipUserPaused, pipClosedByUser, pendingPauseIfPipClosed and
 * playbackCompleted are shared by PiP callbacks, player event handlers, onResume and onHostStopped
 * to decide whether playback resumes or stays paused.
 */
package com.mk.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.live.LiveBean;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.ui.activity.PictureInPictureParamsFactory;
import com.hp.torderio.ui.aiguide.AiGuidePanel;
import com.hp.torderio.ui.fragment.BaseNativeFragment;
import com.hp.torderio.utils.GlideUtil;
import com.hp.torderio.utils.ScreenUtils3;
import com.hp.torderio.utils.StringUtils2;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.mk.live.databinding.PlMediaControllerBinding;
import com.mk.live.databinding.PlMediaControllerTopBinding;
import com.mk.live.play.cover.CompleteCover;
import com.mk.live.play.cover.ControllerCover;
import com.mk.live.play.cover.ErrorCover;
import com.mk.live.play.cover.LoadingCover;
import com.mk.live.service.LivePlaybackService;
import com.mk.live.service.LivePlayerTrackService;
import com.mk.live.ui.LivePlayerFragment;
import com.mk.live.ui.VideoDownloadFragment;
import com.mk.live.ui.dialog.AnnouncementBoardDialog;
import com.mk.live.utils.DensityUtil;
import com.mk.live.utils.EditWithMaxNumber;
import com.mk.live.utils.FloatIconDragHelper;
import com.mk.live.utils.MKCLiveshowHeartbeatManager;
import com.mk.live.utils.PopwindowCtrl;
import com.mk.live.utils.SPUtil;
import com.mk.live.utils.SystemUtil;
import com.mk.live.view.AiGuideTabWidget;
import com.mk.live.view.BaseViewWidget;
import com.mk.live.view.ChatRoomFragment;
import com.mk.live.view.LiveIntroduceFragment;
import com.mk.live.viewmodel.LoadingViewModel;
import com.mk.live.widget.Md5;
import com.mk.live.widget.OrientationDetector;
import com.mk.live.widget.SpecialViewPager;
import com.mk.live.widget.VideoPlayerController;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;

import app.date.LiveChatManager;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import mk.mkimlibrary.entity.MKIMNewMessage;

/**
 * setParams registers this view with the LiveChatManager singleton for stats, session and event
 * callbacks, and onDestroy clears all three. initOrientationDetector registers it for sensor
 * rotation callbacks.
 */
public class VideoViewContainer extends RelativeLayout
        implements OrientationDetector.OrientationChangeListener, LiveChatManager.StatsListener, LiveChatManager.SessionListener, LiveChatManager.EventListener {


    /**
     * What value reconnect messages on mHandler use. Tapping the reconnect button removes every
     * pending message before sending a new one, so repeated taps queue only one attempt.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    //预留1.5秒，回弹就不停
    private static final long PIP_CLOSE_GRACE_MS = 1500L;
    /**
     * Holds the status last parsed in sessionEvents; the value 4 switches the page to its offline
     * state.
     */
    double statusDouble;
    String showImgeUrl;
    ControllerCover controllerCover = null;
    LoadingViewModel loadView;
    BaseNativeFragment nativeFragment;
    /**
     * Pages of the ViewPager. initTab appends them in the same order as indicators, so one index
     * names both a page and its header; tabClickListener and changeIndicator rely on that.
     */
    List<BaseViewWidget> mTabs = new ArrayList<>();
    /**
     * Tab header views, kept parallel to mTabs; changeIndicator styles the one at the selected
     * index and clears the others.
     */
    List<LinearLayout> indicators = new ArrayList<>();
    //AI 讲解 tab 索引，-1 表示不显示
    private int aiGuideTabIndex = -1;
    ViewPagerAdapter mAdapter;
    /**
     * Play mode chosen in init: 0 for a replay (non-empty path with the live flag false), 1 for
     * live, 2 when the path is empty. Only mode 0 plays from the center button, follows sensor
     * rotation, saves progress in onDestroy and can download; the other modes show the
     * controller's dialog instead.
     */
    int isLiveStreaming = 1;
    private View.OnClickListener tabClickListener;    //监听tab切换
    Animator.AnimatorListener animatorListener;
    private Toast mToast = null;
    private String mVideoPath = null;
    /**
     * Set by onPause and cleared by onResume. pauseReplayIfPipClosed pauses only while it is true,
     * and the reconnect handler closes the page instead of reconnecting when it is set.
     */
    private boolean mIsActivityPaused = false;
    private boolean isInPictureInPictureMode = false;
    /**
     * Set when PiP ends and cleared by onResume, by pauseReplayForPipClose, or by
     * pauseReplayIfPipClosed once the host is no longer paused. onHostStopped reads it to choose
     * between the short and the full grace delay.
     */
    private boolean pendingPauseIfPipClosed = false;
    //用户点

    private boolean pipClosedByUser = false;
    //用户暂
    private boolean pipUserPaused = false;
    /**
     * Original visibility of every view hidden at PiP entry, keyed by the view, so exit can put
     * back exactly the state that was there. It is cleared on both entry and exit.
     */
    private final Map<View, Integer> pipHiddenViewVisibility = new HashMap<>();
    /**
     * Main-thread handler used for every delayed PiP step; clearPipCallbacks removes all four of
     * its runnables in one call.
     */
    private final Handler pipRenderHandler = new Handler(Looper.getMainLooper());
    private LiveReplayPipActions replayPipActions;
    private boolean isDestroy = false;
    private String eventId = "";
    private final Runnable pipRefreshRenderRunnable = this::refreshRenderAfterPipEnter;
    private final Runnable restoreUiAfterPipRunnable = this::restoreUiAfterPip;
    private final Runnable applyLandscapeLayoutAfterPipRunnable = this::applyLandscapeLayoutAfterPip;
    /**
     * Counts rechecks in applyLandscapeLayoutAfterPip while it waits for a landscape
     * configuration; it is reset whenever that wait ends.
     */
    private int pipLandscapeLayoutRetryCount = 0;
    /**
     * True from a landscape PiP exit until the landscape layout is applied or the retries run out.
     * While it is true onConfigurationChanged skips its normal portrait and landscape handling.
     */
    private boolean pendingPipLandscapeLayoutRestore = false;
    private final Runnable replayPipCloseStopRunnable = this::pauseReplayIfPipClosed;
    private android.widget.ImageView pl_controller_show_image;
    private TextView pl_count_state_live_portrait;
    private View pl_controller_portrait_live_info;
    private ImageView pl_p_controller_collect;
    private ImageView pl_p_controller_share;
    private ImageView pl_controller_start;
    View.OnClickListener clickListener;
    private Context context;
    private LiveBean detailData;
    private boolean portrait;
    /**
     * Created in init; every message it handles records a share tracking event and is not
     * consumed. onDestroy sets it to null.
     */
    public Handler handler;
    private RelativeLayout rootView;
    private LinearLayout ll_send_bottom;
    private LinearLayout bottom_container;
    private LinearLayout liveInfo, tab_res;
    /**
     * Copy of the player's layout params taken at PiP entry. A copy is needed because
     * initLayoutParams gives mVideoView and mMediaController one shared params instance, which
     * later layout passes mutate.
     */
    private FrameLayout.LayoutParams pipSavedVideoLayoutParams;
    private android.widget.TextView pl_controller_title, pl_collect_tips;
    private android.view.View pl_collect_tips_content;
    private android.view.View pl_controller_close;
    private android.widget.TextView tv_replay;
    private android.widget.FrameLayout fl_announcement;
    private android.widget.FrameLayout fl_survey;
    public android.widget.LinearLayout ll_send_flower;
    private android.widget.LinearLayout vote;
    public android.widget.Button msg_edt;
    private android.widget.FrameLayout layout_mask;
    /**
     * Replay start position in milliseconds. init loads it from progress saved in seconds, and the
     * first -99015 player event seeks to it.
     */
    public long currentPos = 0;
    private boolean playbackCompleted = false;
    /**
     * Ensures the saved position is sought only once per view, on the first -99015 event.
     */
    private boolean hasSeekToSavedPos = false;
    /**
     * Handles reconnect requests on the main thread. With the host paused it closes the page. With
     * no network it shows a toast and calls sendReconnectMessage, which only hides the waiting
     * overlay. Otherwise it shows loading, sets a new data source from mVideoPath when one exists,
     * runs onResume and shows the controller.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    if (mIsActivityPaused) {
                        if (nativeFragment != null) {
                            nativeFragment.closeFragment();
                        }
                    } else {
                        if (!Utils.isNetworkAvailable(getContext())) {
                            showToastTips(context.getString(R.string.live_paly_network_error_tips));
                            sendReconnectMessage();
                            return;
                        }
                        showLoading();

                        if (StringUtils2.isNotEmpty(mVideoPath)) {
                            mVideoView.setDataSource(new DataSource(mVideoPath));
                        }
                        onResume();
                        mMediaController.show();
                    }
                    break;
            }
        }
    };
    /**
     * Requested orientation of the activity saved in setParams before portrait is forced;
     * onDestroy requests it again.
     */
    private int SCREEN_ORIENTATION;
    private android.view.View view_btm;
    private android.view.View line_gray;
    private FrameLayout fra_all;
    private SpecialViewPager viewpager;
    private EditWithMaxNumber edt_input_up;
    private android.widget.LinearLayout tabAiGuide;
    private AiGuidePanel aiGuidePanel;
    private AiGuideTabWidget aiGuideTabWidget;
    private VideoDownloadFragment fragmentResTab;
    private OrientationDetector orientationDetector;
    private VideoPlayerController mMediaController;
    private boolean clickPlay = false;
    private BaseVideoView mVideoView;
    private View topBar;
    private boolean showSurveyFloat = false;
    private int currentCount, msgCount;
    /**
     * Portrait player height, computed once as 0.565 of the screen width and then reused, so later
     * rotations keep the first value. A 1080 px wide screen gives 610 px.
     */
    private int portraitHeight = 0;
    TextView chatTabTitle;
    TextView chatTabCount;
    private android.widget.ImageView iv_announcement_bell;
    private android.widget.TextView tv_announcement_badge;
    private android.widget.TextView tv_status;
    private android.widget.TextView tv_status_tip;
    private android.view.View pl_waiting;
    //记录当前是否在概览 tab
    private boolean isInIntroTab = true;
    /**
     * Map built by showStatus. Keys read elsewhere include title, info, live, downloadStatus and
     * params; the whole map is also handed to the controller, tab fragments and the share popup.
     */
    private Map params;
    private LiveIntroduceFragment liveIntroduceFragment;

    private ChatRoomFragment chatRoomFragment;
    private LinearLayout chatRoom;
    Boolean showChatTab = false;
    /**
     * LiveBean taken from the params key in setParams; init and initTab read fields from it.
     */
    private LiveBean apiParams;

    /**
     * Created in setParams from the event id, started when a replay begins from the center button,
     * and released in onDestroy.
     */
    private MKCLiveshowHeartbeatManager heartbeatManager;

    //公告铃铛和公告列表
    private List<MKIMNewMessage.AnnouncementBean> announcementList;
    //置顶消息水平显示组件
    private android.view.View llPinnedMessageHorizontal;
    private android.widget.TextView tvPinnedContentHorizontal;
    private android.widget.ImageView ivPinnedCloseHorizontal;

    //最多展示3分钟不更新
    private static final long PINNED_MESSAGE_AUTO_HIDE_DELAY = 3 * 60 * 1000;
    //自动隐藏
    private Handler pinnedMessageHandler = new Handler(Looper.getMainLooper());
    /**
     * Auto-hide task for the landscape pinned message; it also hides the portrait copy and forgets
     * the stored text.
     */
    private Runnable pinnedMessageHideRunnable = this::closeHorizontalPinnedMessageWithSync;

    /**
     * Pin flag from the latest board event. Together with currentPinnedContent it lets a rotation
     * show the pinned message again in the other layout.
     */
    private boolean hasAnnounceTop = false;
    //当前置顶消息
    private String currentPinnedContent = null;
    //记录当前是否在聊天室tab
    private boolean isInChatRoomTab = false;

    /**
     * System UI flags read from the decor view in viewInit before anything changes them;
     * hideSystemUiVisibility(true) writes them back.
     */
    private int uiValue = 0;

    /**
     * The three listeners are built before viewInit runs, because viewInit leads through
     * showStatus and setParams to init, which attaches clickListener to views. detailData must be
     * non-null, as its title is read at once.
     */
    public VideoViewContainer(Context context, BaseNativeFragment nativeFragment, LiveBean detailData) {
        super(context);

        // Maps the tapped header to its page through its position in indicators; a view that is
        // not in the list is tracked but changes nothing.
        tabClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackLiveTabClick(v);
                int targetIndex = indicators.indexOf(v);
                if (targetIndex >= 0) {
                    changeIndicator(targetIndex);
                }
            }
        };

        // Only the end callback acts: it hides the collect tip when its fade finishes so the view
        // no longer takes space.
        animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                pl_collect_tips_content.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };

        // Shared by the controller option buttons and the top-bar, start and collect buttons. It
        // dispatches on the view id, and any id not listed toggles the media controller.
        clickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.pl_changewifi_btn) {
                    mMediaController.setShowWifiChange(false);

                } else if (viewId == R.id.pl_controller_close || viewId == R.id.pl_p_controller_close) {
                    if (nativeFragment != null) {
                        nativeFragment.closeFragment();
                    }
                } else if (viewId == R.id.pl_p_controller_share || viewId == R.id.pl_controller_share) {
                    PopwindowCtrl.showSharePopupWindow(layout_mask, VideoViewContainer.this.context, rootView, params, portrait, false);
                    LivePlayerTrackService.trackData(eventId, "click_share", "Player");
                    mMediaController.controllshare();

                } else if (viewId == R.id.pl_controller_collect || viewId == R.id.pl_p_controller_collect) {
                    // The tag holds the collect state. Concatenating with an empty string turns a
                    // missing tag into the text null, which is not no, so an untagged button takes
                    // the else branch and becomes not collected.
                    String tag = v.getTag() + "";
                    if ("no".equals(tag)) {
                        // The portrait icon and the controller's icon get the same tag and image
                        // so the two stay in step whichever one is tapped.
                        pl_p_controller_collect.setTag("like");
                        pl_p_controller_collect.setImageResource(R.drawable.pl_p_collect_h);

                        mMediaController.pl_controller_collect.setTag("like");
                        mMediaController.pl_controller_collect.setImageResource(R.drawable.pl_collect_h);

                        Drawable drawable = getResources().getDrawable(R.drawable.collect_top);
                        drawable.setBounds(0, 0, DensityUtil.dp2px(getContext(), 32), DensityUtil.dp2px(getContext(), 32));
                        pl_collect_tips.setCompoundDrawables(null, drawable, null, null);
                        pl_collect_tips.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
                        pl_collect_tips.clearAnimation();
                        pl_collect_tips.setText(R.string.live_collect_tips);

                        // The tip appears at full alpha at once; after 500 ms an alpha animation
                        // fades it from 1 to 0 over 200 ms, and animatorListener then hides it.
                        pl_collect_tips.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(pl_collect_tips_content, "alpha", 1.0f, 0.0f);//1.0f、0.0f表示透明度变化
                                animator.setDuration(200);          //动画时间
                                animator.addListener(animatorListener);
                                animator.start();
                            }
                        }, 500);
                        pl_collect_tips_content.setAlpha(1.0f);
                        pl_collect_tips_content.setVisibility(View.VISIBLE);
                    } else {
                        pl_p_controller_collect.setTag("no");
                        mMediaController.pl_controller_collect.setTag("no");

                        pl_p_controller_collect.setImageResource(R.drawable.pl_p_collect_n);
                        mMediaController.pl_controller_collect.setImageResource(R.drawable.pl_collect_n);

                        pl_collect_tips.clearAnimation();
                        pl_collect_tips.setText(R.string.live_collect_cancle_tips);
                        pl_collect_tips.setCompoundDrawables(null, null, null, null);
                        pl_collect_tips.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(pl_collect_tips_content, "alpha", 1.0f, 0.0f);//1.0f、0.0f表示透明度变化
                                animator.setDuration(200);          //动画时间
                                animator.addListener(animatorListener);
                                animator.start();
                            }
                        }, 500);
                        pl_collect_tips_content.setAlpha(1.0f);
                        pl_collect_tips_content.setVisibility(View.VISIBLE);
                    }
                } else if (viewId == R.id.pl_reconnect) {
                    // Pending messages are dropped first so several taps do not stack reconnect
                    // attempts.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING));
                } else if (viewId == R.id.pl_controller_start) {
                    startPlaybyCenterBtn();
                } else if (viewId == R.id.pl_past_download_btn) {
                    beginDownload();
                } else {
                    if (mMediaController.isShowing()) {
                        mMediaController.hide();
                    } else {
                        mMediaController.show();
                    }
                }
            }
        };

        // These fields are assigned before viewInit because init, reached from it, reads context
        // and nativeFragment.
        this.context = context;
        this.nativeFragment = nativeFragment;
        this.detailData = detailData;

        viewInit(detailData.getTitle());

        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Kept true while this view lives; onDestroy sets it back to false.
        BaseApplication.isPendingLogout = true;

    }

    /**
     * True only with a non-empty path and isPlaying() true.
     */
    public boolean canEnterPictureInPicture() {
        return mVideoView != null && StringUtils2.isNotEmpty(mVideoPath) && mVideoView.isPlaying();
    }

    /**
     * Returns the player's bounds on screen, or null when there is no player or it is not visible
     * or has zero size, so the caller can go without a source rectangle.
     */
    public Rect getPictureInPictureSourceRect() {
        if (mVideoView == null) {
            return null;
        }
        Rect rect = new Rect();
        if (!mVideoView.getGlobalVisibleRect(rect) || rect.isEmpty()) {
            return null;
        }
        return rect;
    }


    /**
     * A call with the current value is ignored. On exit the grace check is posted after
     * exitPictureInPictureUi, because that method clears every PiP callback, this one included.
     */
    public void setPictureInPictureMode(boolean enabled) {
        if (isInPictureInPictureMode == enabled) {
            return;
        }
        isInPictureInPictureMode = enabled;
        if (enabled) {
            //重置标志，避免上次关画中画的状态污染本次
            setPipPausedUiLocked(false);
            pendingPauseIfPipClosed = false;
            pipClosedByUser = false;
            // Records the state at entry. If isPlaying() is false when PiP starts, pipUserPaused is true
            // and no PiP refresh calls resume() or start() on its own.
            pipUserPaused = mVideoView != null && !mVideoView.isPlaying();
            enterPictureInPictureUi();
        } else {
            // Marks a close check as pending; onResume clears it if the page comes back to the
            // foreground within the grace period.
            pendingPauseIfPipClosed = true;
            exitPictureInPictureUi();
            //延迟校验，确保画中画确实已关闭再停止后台回放
            pipRenderHandler.removeCallbacks(replayPipCloseStopRunnable);
            pipRenderHandler.postDelayed(replayPipCloseStopRunnable, PIP_CLOSE_GRACE_MS);
        }
    }

    /**
     * Cancels pending controller hides first so they cannot fire into the small window, then hides
     * overlay views, saves the player layout and switches it to a 16:9 top-aligned layout on
     * black. The render refresh runs 320 ms later, after the window has resized.
     */
    private void enterPictureInPictureUi() {
        clearPipCallbacks();
        pendingPipLandscapeLayoutRestore = false;
        if (controllerCover != null) {
            try {
                controllerCover.cancelDelayedHide();
            } catch (Exception ignore) {
            }
        }
        if (mMediaController != null) {
            try {
                mMediaController.cancelFadeOut();
            } catch (Exception ignore) {
            }
        }
        // Cleared so visibilities saved during an earlier entry cannot leak into this one.
        pipHiddenViewVisibility.clear();

        hideViewForPictureInPicture(bottom_container);
        hideViewForPictureInPicture(mMediaController);
        hideViewForPictureInPicture(topBar);
        hideViewForPictureInPicture(layout_mask);
        hideViewForPictureInPicture(view_btm);
        hideViewForPictureInPicture(pl_collect_tips_content);
        hideViewForPictureInPicture(pl_controller_portrait_live_info);
        hideViewForPictureInPicture(pl_controller_show_image);
        hideViewForPictureInPicture(pl_controller_start);
        hideViewForPictureInPicture(pl_waiting);
        hideViewForPictureInPicture(fl_announcement);
        hideViewForPictureInPicture(fl_survey);
        hideViewForPictureInPicture(llPinnedMessageHorizontal);
        hideViewForPictureInPicture(findViewById(R.id.cover_bottom_seek_bar));

        if (mVideoView != null && mVideoView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams currentParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // Copied before the PiP layout replaces it, so exit can restore the full layout
            // exactly.
            pipSavedVideoLayoutParams = new FrameLayout.LayoutParams(currentParams);
            applyReplayPipVideoLayout();
        }

        if (fra_all != null) {
            fra_all.setBackgroundColor(Color.BLACK);
        }
        setBackgroundColor(Color.BLACK);

        // Sensor rotation is off during PiP, so turning the phone cannot change the requested
        // orientation of the small window.
        if (orientationDetector != null) {
            orientationDetector.disable();
        }

        startReplayPipActions();
        startReplayPlaybackService();
        pipRenderHandler.postDelayed(pipRefreshRenderRunnable, 320L);
    }

    /**
     * Sizes the player to full width with a 16:9 height. The width comes from this view, then the
     * player, then the window decor view, whichever is first above zero; with no width yet it does
     * nothing and a later refresh tries again. A 1080 px width gives round(607.5) = 608 px.
     */
    private void applyReplayPipVideoLayout() {
        if (mVideoView == null || !isInPictureInPictureMode) {
            return;
        }
        if (!(mVideoView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        int pipWidth = getWidth();
        if (pipWidth <= 0) {
            pipWidth = mVideoView.getWidth();
        }
        if (pipWidth <= 0 && context instanceof Activity) {
            pipWidth = ((Activity) context).getWindow().getDecorView().getWidth();
        }
        if (pipWidth <= 0) {
            return;
        }

        //按 16:9 计算画中画高度
        int pipHeight = Math.round(pipWidth * 9f / 16f);
        // A new params object is built, so the shared instance used by the portrait and landscape
        // layouts is left unchanged.
        FrameLayout.LayoutParams pipParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) mVideoView.getLayoutParams());
        pipParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pipParams.height = pipHeight;
        pipParams.topMargin = 0;
        pipParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mVideoView.setLayoutParams(pipParams);
        try {
            mVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        } catch (Exception ignore) {
        }
    }

    /**
     * Undoes the entry: releases the PiP actions and the service, restores saved visibilities and
     * the saved layout, resets the backgrounds, then restores the landscape or portrait layout.
     */
    private void exitPictureInPictureUi() {
        clearPipCallbacks();
        releaseReplayPipActions();
        stopReplayPlaybackService();

        for (Map.Entry<View, Integer> entry : pipHiddenViewVisibility.entrySet()) {
            View view = entry.getKey();
            if (view != null) {
                view.setVisibility(entry.getValue());
            }
        }
        pipHiddenViewVisibility.clear();

        if (mVideoView != null && pipSavedVideoLayoutParams != null) {
            mVideoView.setLayoutParams(pipSavedVideoLayoutParams);
        }
        pipSavedVideoLayoutParams = null;

        if (mVideoView != null) {
            try {
                mVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
            } catch (Exception ignore) {
            }
        }
        if (fra_all != null) {
            fra_all.setBackgroundColor(0);
        }
        setBackgroundColor(Color.parseColor("#FFFFFF"));

        // In landscape the full-screen layout is applied only once the configuration really
        // reports landscape: orientation is requested, a check runs after 120 ms, and
        // onConfigurationChanged may apply it sooner.
        if (!portrait) {
            pendingPipLandscapeLayoutRestore = true;
            pipLandscapeLayoutRetryCount = 0;
            restoreLandscapeOrientationIfNeeded();
            pipRenderHandler.postDelayed(applyLandscapeLayoutAfterPipRunnable, 120L);
        } else {
            // Portrait can be applied at once. restoreUiAfterPip runs now and again after 200 ms
            // so covers that reappear late still end up in the right stacking order.
            initLayoutParams(true);
            restoreUiAfterPip();
            pipRenderHandler.postDelayed(restoreUiAfterPipRunnable, 200L);
        }
        // Rotation is turned back on only while the host is not paused; otherwise onResume turns
        // it on later.
        if (orientationDetector != null && !mIsActivityPaused) {
            orientationDetector.enable();
        }
        //退出画中画后刷新渲染
        if (mVideoView != null) {
            // Posted to the video view so it runs after the layout changes above. If the user
            // neither closed the window nor paused in PiP, resume() is called when isInPlaybackState() is true, isPlaying() is
            // false and playback is not complete. If the user closed the window while isPlaying() is still
            // true, pause() is called and the pause button is locked to the play icon. Player
            // exceptions are swallowed.
            mVideoView.post(() -> {
                if (mVideoView == null) {
                    return;
                }
                try {
                    mVideoView.updateRender();
                    //用户明确离开画中画后，不再自动续播
                    if (!pipClosedByUser && !pipUserPaused) {
                        if (!pipUserPaused
                                && !playbackCompleted
                                && mVideoView.isInPlaybackState()
                                && !mVideoView.isPlaying()) {
                            mVideoView.resume();
                        }
                        return;
                    }
                    if (pipClosedByUser && mVideoView.isInPlaybackState() && mVideoView.isPlaying()) {
                        mVideoView.pause();
                    }
                    syncPipPausedButtonUi();
                } catch (Exception ignore) {
                }
            });
        }
    }

    /**
     * Needs API 26. The action helper is built when absent (exit releases it, so each entry builds
     * a new one); its controller connects the PiP buttons to the player and to the pause flags.
     */
    private void startReplayPipActions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (replayPipActions == null) {
            replayPipActions = new LiveReplayPipActions(getContext(), "LiveReplayPip", new LiveReplayPipActions.Controller() {
                @Override
                public boolean isPlaying() {
                    return mVideoView != null && mVideoView.isPlaying();
                }

                // Play from the PiP action. After completion it restarts through replayVideo;
                // otherwise it calls resume(), then start() if isPlaying() is still false.
                @Override
                public void play() {
                    setPipPausedUiLocked(false);
                    pipUserPaused = false;
                    if (mVideoView == null) {
                        return;
                    }
                    if (playbackCompleted) {
                        replayVideo();
                        return;
                    }
                    mVideoView.resume();
                    if (!mVideoView.isPlaying()) {
                        mVideoView.start();
                    }
                }

                // Marks the pause as user-initiated so later refreshes and the exit do not call
                // resume().
                @Override
                public void pause() {
                    pipUserPaused = true;
                    if (mVideoView != null) {
                        mVideoView.pause();
                    }
                }

                @Override
                public void onPipActionsNeedUpdate() {
                    refreshReplayPipActions();
                }
            });
        }
        replayPipActions.start();
        refreshReplayPipActions();
    }

    /**
     * Releases the helper and drops the reference so the next entry builds a fresh one.
     */
    private void releaseReplayPipActions() {
        if (replayPipActions != null) {
            replayPipActions.release();
            replayPipActions = null;
        }
    }


    /**
     * Pushes new PiP params carrying the current actions, only on API 26 or later, while a helper
     * exists and the activity reports PiP mode. Errors are printed and ignored.
     */
    private void refreshReplayPipActions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || replayPipActions == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (!activity.isInPictureInPictureMode()) {
            return;
        }
        try {
            LiveHelper.warmUp();
            PictureInPictureParams.Builder builder = PictureInPictureParamsFactory.createPipParamsBuilder();
            replayPipActions.applyToPictureInPictureParams(builder);
            activity.setPictureInPictureParams(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every delayed PiP task: render refresh, UI restore, landscape apply and close check.
     */
    private void clearPipCallbacks() {
        pipRenderHandler.removeCallbacks(pipRefreshRenderRunnable);
        pipRenderHandler.removeCallbacks(restoreUiAfterPipRunnable);
        pipRenderHandler.removeCallbacks(applyLandscapeLayoutAfterPipRunnable);
        pipRenderHandler.removeCallbacks(replayPipCloseStopRunnable);
    }

    /**
     * Runs after a landscape PiP exit. While the configuration is not landscape it reposts itself
     * every 50 ms; the counter check passes for counts 0 to 19, so 20 reposts follow, and on the
     * next call the wait is dropped without applying the layout. Once landscape it applies the
     * full-screen layout, hides system bars, moves float icons and hides portrait-only chat UI.
     */
    private void applyLandscapeLayoutAfterPip() {
        if (isInPictureInPictureMode || !(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //尚未切到横屏时稍后重试，最多 20 次
            if (pipLandscapeLayoutRetryCount++ < 20) {
                pipRenderHandler.removeCallbacks(applyLandscapeLayoutAfterPipRunnable);
                pipRenderHandler.postDelayed(applyLandscapeLayoutAfterPipRunnable, 50L);
            } else {
                pendingPipLandscapeLayoutRestore = false;
                pipLandscapeLayoutRetryCount = 0;
            }
            return;
        }
        pendingPipLandscapeLayoutRestore = false;
        pipLandscapeLayoutRetryCount = 0;
        initLayoutParams(false);
        hideSystemUI();
        updateFloatIconsMargin(false);
        if (chatRoomFragment != null) {
            chatRoomFragment.hideVerticalPinnedMessage();
            chatRoomFragment.dismissMessageActionDialog();
        }
        restoreUiAfterPip();
    }

    /**
     * Requests landscape again after PiP or on resume, only when the page was in landscape and PiP
     * is over; errors are ignored.
     */
    private void restoreLandscapeOrientationIfNeeded() {
        if (isInPictureInPictureMode || portrait || !(context instanceof Activity)) {
            return;
        }
        try {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception ignore) {
        }
    }

    /**
     * Does nothing once PiP has ended. Playback is pushed on only when the user has not paused in
     * PiP, playback is not complete and isInPlaybackState() is true.
     */
    private void refreshRenderAfterPipEnter() {
        if (mVideoView == null || !isInPictureInPictureMode) {
            return;
        }
        try {
            applyReplayPipVideoLayout();
            mVideoView.updateRender();
            mVideoView.requestLayout();
            mVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
            if (!pipUserPaused && !playbackCompleted && mVideoView.isInPlaybackState()) {
                if (!mVideoView.isPlaying()) {
                    mVideoView.resume();
                }
                if (!mVideoView.isPlaying()) {
                    mVideoView.start();
                }
            }
            refreshReplayPipActions();
        } catch (Exception ignore) {
        }
    }

    /**
     * Does nothing during PiP. Hides the bottom seek bar, restores the controller covers,
     * reapplies the paused look after a PiP close or PiP pause, and brings views forward in order
     * so the top bar sits over the controller and visible overlays sit over both.
     */
    private void restoreUiAfterPip() {
        if (isInPictureInPictureMode) {
            return;
        }
        android.view.View pl_controller_bottom_seek_bar = findViewById(R.id.cover_bottom_seek_bar);
        if (pl_controller_bottom_seek_bar != null) {
            pl_controller_bottom_seek_bar.setVisibility(View.GONE);
        }
        if (controllerCover != null) {
            try {
                controllerCover.restoreControllerAfterPip();
            } catch (Exception ignore) {
            }
        }
        if (mMediaController != null) {
            try {
                mMediaController.setVisibility(View.VISIBLE);
                mMediaController.bringToFront();
                mMediaController.forceShowAfterPip();
            } catch (Exception ignore) {
            }
        }
        if (pipClosedByUser || pipUserPaused) {
            syncPipPausedButtonUi();
        }
        if (topBar != null) {
            topBar.bringToFront();
        }
        // A finished replay keeps its completion screen and play icon after PiP.
        if (playbackCompleted) {
            showPlaybackCompleteUi();
            syncPauseButtonUi(true);
        }
        if (layout_mask != null && layout_mask.getVisibility() == View.VISIBLE) {
            layout_mask.bringToFront();
        }

        if (view_btm != null && view_btm.getVisibility() == View.VISIBLE) {
            view_btm.bringToFront();
        }
        if (fl_announcement != null && fl_announcement.getVisibility() == View.VISIBLE) {
            fl_announcement.bringToFront();
        }
        if (fl_survey != null && fl_survey.getVisibility() == View.VISIBLE) {
            fl_survey.bringToFront();
        }
    }

    /**
     * Views already recorded are skipped, so a second hide during one entry cannot overwrite the
     * saved visibility with GONE.
     */
    private void hideViewForPictureInPicture(View view) {
        if (view == null || pipHiddenViewVisibility.containsKey(view)) {
            return;
        }
        pipHiddenViewVisibility.put(view, view.getVisibility());
        view.setVisibility(View.GONE);
    }

    /**
     * The pause here counts as the user's. pipClosedByUser then stops exitPictureInPictureUi and
     * later refreshes from calling resume() again. The playback service and PiP actions are released as
     * well.
     */
    private void pauseReplayForPipClose() {
        pipRenderHandler.removeCallbacks(replayPipCloseStopRunnable);
        pendingPauseIfPipClosed = false;
        pipClosedByUser = true;
        if (mVideoView != null && mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        }
        syncPipPausedButtonUi();
        stopReplayPlaybackService();
        releaseReplayPipActions();
    }

    /**
     * Runs after the grace delay. If the host has resumed, the pending close is dropped. While PiP
     * is still on and no close is pending, as with the 300 ms check from onHostStopped, it does
     * nothing. Otherwise the window is taken as closed by the user and playback pauses.
     */
    private void pauseReplayIfPipClosed() {
        if (!mIsActivityPaused) {
            pendingPauseIfPipClosed = false;
            return;
        }
        if (isInPictureInPictureMode && !pendingPauseIfPipClosed) {
            return;
        }
        pauseReplayForPipClose();
    }

    /**
     * Forwards the lock to the controller cover, which keeps the paused look while locked.
     */
    private void setPipPausedUiLocked(boolean locked) {
        if (controllerCover != null) {
            controllerCover.setPipPausedUiLocked(locked);
        }
    }

    /**
     * The selector shows the play icon in the selected state, so true shows play and false shows
     * pause. It does nothing before the cover and its binding exist.
     */
    private void syncPauseButtonUi(boolean showPlayIcon) {
        if (controllerCover == null) {
            return;
        }
        com.mk.live.databinding.PlMediaControllerBinding binding = controllerCover.controllerBinding;
        if (binding == null || binding.pause == null) {
            return;
        }
        android.widget.ImageView pause = binding.pause;
        pause.setImageResource(R.drawable.selector_play_state);
        pause.setSelected(showPlayIcon);
        pause.refreshDrawableState();
        pause.invalidate();
    }

    /**
     * Locks the cover and shows the play icon, the look used after a PiP close or a pause made in
     * PiP.
     */
    private void syncPipPausedButtonUi() {
        setPipPausedUiLocked(true);
        syncPauseButtonUi(true);
    }

    /**
     * The play icon stays on after a user PiP close even while isPlaying() is true.
     */
    private void syncPauseButtonWithPlayer() {
        if (mVideoView == null) {
            return;
        }
        syncPauseButtonUi(pipClosedByUser || !mVideoView.isPlaying());
    }

    /**
     * Clears the full-screen window flag and brings the navigation bar back.
     */
    private void showSystemUI() {
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setNavigationBarHidden(false);
    }

    private void hideSystemUI() {
        setNavigationBarHidden(true);
    }

    /**
     * With restore true it drops the force-not-fullscreen flag and writes back uiValue. Otherwise
     * it sets full-screen flags and, on API 28 or later, lets content draw into short-edge display
     * cutouts.
     */
    private void hideSystemUiVisibility(boolean restore) {
        Window window = ((Activity) getContext()).getWindow();
        if (restore) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(uiValue);
        } else {
            if (window == null) {
                return;
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(attributes);
        }
    }

    /**
     * Returns the real display height in pixels, system bars included, or 0 when reading the
     * metrics fails.
     */
    private int getHasVirtualKey() {
        Display defaultDisplay = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int heightPixels;
        try {
            defaultDisplay.getRealMetrics(metrics);
            heightPixels = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            heightPixels = 0;
        }
        return heightPixels;
    }

    //监听公告板事件 用于显示铃铛标记
    @Override
    public void events(MKIMNewMessage object, int statsEventType) {
        // Callbacks after destroy and null messages are ignored; only event type 26 is handled, as
        // a board update.
        if (isDestroy) {
            return;
        }
        if (object == null) {
            return;
        }
        if (statsEventType == 26) {
            handleBoardEvent(object);
        }
    }


    /**
     * Stores the pin flag and body text for later rotations, then shows or hides the pinned
     * message where the current orientation puts it: the banner here in landscape, the chat
     * fragment in portrait. The badge uses the new list size, 0 when absent, and the list is then
     * copied.
     */
    private void handleBoardEvent(MKIMNewMessage object) {
        if (object == null || object.getExtra() == null) {
            return;
        }
        MKIMNewMessage.ExtraBean extra = object.getExtra();
        boolean announceTop = extra.isAnnounce_top();


        List<MKIMNewMessage.AnnouncementBean> announcements = extra.getAnnouncements();

        String contentForPinned = null;
        if (object.getBody() != null) {
            contentForPinned = object.getBody().getMessage();
        }
        hasAnnounceTop = announceTop;
        currentPinnedContent = contentForPinned;


        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (announceTop) {
            if (isLandscape) {
                showHorizontalPinnedMessage(contentForPinned);
            } else {
                if (chatRoomFragment != null) {
                    chatRoomFragment.showVerticalPinnedMessage(contentForPinned);
                }
            }
        } else {
            if (isLandscape) {
                hideHorizontalPinnedMessage();
            } else {
                if (chatRoomFragment != null) {
                    chatRoomFragment.hideVerticalPinnedMessage();
                }
            }
        }

        updateAnnouncementBadge(announcements != null ? announcements.size() : 0);

        updateAnnouncementList(announcements);
    }

    /**
     * Closes the pinned message in both places and forgets its text, so a rotation does not bring
     * it back; used by the close icon and by the 3-minute timer.
     */
    private void closeHorizontalPinnedMessageWithSync() {
        currentPinnedContent = null;
        hideHorizontalPinnedMessage();
        if (chatRoomFragment != null) {
            chatRoomFragment.hideVerticalPinnedMessage();
        }
    }

    /**
     * Blank content or a missing banner is ignored. Every show restarts the 3-minute timer, so a
     * newer pin stays up for a full 3 minutes from its arrival.
     */
    private void showHorizontalPinnedMessage(String content) {
        if (content == null || content.isEmpty() || llPinnedMessageHorizontal == null) {
            return;
        }

        if (tvPinnedContentHorizontal != null) {
            tvPinnedContentHorizontal.setText(content);
        }
        //关闭横屏置顶消息时同时关闭竖屏置顶消息
        if (ivPinnedCloseHorizontal != null) {
            ivPinnedCloseHorizontal.setOnClickListener(v -> closeHorizontalPinnedMessageWithSync());
        }

        //展示
        llPinnedMessageHorizontal.setVisibility(View.VISIBLE);


        //重置自动隐藏定
        pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
        //否则 3 分隐藏
        pinnedMessageHandler.postDelayed(pinnedMessageHideRunnable, PINNED_MESSAGE_AUTO_HIDE_DELAY);
    }

    private void hideHorizontalPinnedMessage() {
        pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
        if (llPinnedMessageHorizontal != null) {
            llPinnedMessageHorizontal.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the bell when the count is above 0 and the page is landscape or the chat tab is
     * current. Counts above 99 read 99+, so 150 shows 99+ and 42 shows 42.
     */
    private void updateAnnouncementBadge(int count) {
        if (fl_announcement == null) {
            return;
        }
        if (count > 0 && (!portrait || isInChatRoomTab)) {
            fl_announcement.setVisibility(View.VISIBLE);
            if (tv_announcement_badge != null) {
                tv_announcement_badge.setVisibility(View.VISIBLE);
                String badgeNumStr = count > 99 ? "99+" : String.valueOf(count);
                tv_announcement_badge.setText(badgeNumStr);
            }
        } else {
            fl_announcement.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rule as updateAnnouncementBadge but counts the stored list, for tab,
     * orientation or keyboard changes that bring no new event.
     */
    private void updateAnnouncementBellVisibility() {
        if (fl_announcement == null) {
            return;
        }
        int count = announcementList != null ? announcementList.size() : 0;
        if (count <= 0 || (portrait && !isInChatRoomTab)) {
            fl_announcement.setVisibility(View.GONE);
            return;
        }
        fl_announcement.setVisibility(View.VISIBLE);
        if (tv_announcement_badge != null) {
            tv_announcement_badge.setVisibility(View.VISIBLE);
            String badgeNumStr = count > 99 ? "99+" : String.valueOf(count);
            tv_announcement_badge.setText(badgeNumStr);
        }
    }

    /**
     * Copies the list so later changes by the sender do not alter what the dialog shows; null
     * clears the stored list.
     */
    private void updateAnnouncementList(List<MKIMNewMessage.AnnouncementBean> announcements) {
        if (announcements != null) {
            //复制列表
            announcementList = new ArrayList<>(announcements);
        } else {
            announcementList = null;
        }
    }


    /**
     * Opens the board dialog with the stored list; with no announcements nothing opens.
     */
    private void showAnnouncementBoard() {
        if (announcementList == null || announcementList.isEmpty()) {
            return;
        }

        AnnouncementBoardDialog dialog = new AnnouncementBoardDialog(context);
        dialog.show(announcementList);
    }

    /**
     * Makes the bell draggable within the bounds from floatDragBoundsProvider and opens the board
     * when it is tapped.
     */
    private void initAnnouncementBell() {
        if (fl_announcement == null) {
            return;
        }
        FloatIconDragHelper.bind(fl_announcement, floatDragBoundsProvider, this::showAnnouncementBoard);
    }

    /**
     * Seeds the bell from the detail before any live event, copying id, text and time of each item
     * into the message type. An empty or missing list hides the bell.
     */
    private void initAnnouncementsFromDetail(LiveBean detail) {
        if (detail == null) {
            return;
        }
        List<LiveBean.AnnouncementBean> src = detail.getAnnouncements();
        if (src == null || src.isEmpty()) {
            updateAnnouncementBadge(0);
            return;
        }
        List<MKIMNewMessage.AnnouncementBean> mapped = new ArrayList<>();
        for (LiveBean.AnnouncementBean item : src) {
            MKIMNewMessage.AnnouncementBean ann = new MKIMNewMessage.AnnouncementBean();
            ann.setId(item.getId());
            ann.setMessage(item.getMessage());
            ann.setAnnounce_time(item.getAnnounce_time());
            mapped.add(ann);
        }

        updateAnnouncementList(mapped);
        updateAnnouncementBadge(mapped.size());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In PiP only the render refresh is rerun, 160 ms later and replacing any pending one, so
        // the player fits the resized window.
        if (isInPictureInPictureMode) {
            pipRenderHandler.removeCallbacks(pipRefreshRenderRunnable);
            pipRenderHandler.postDelayed(pipRefreshRenderRunnable, 160L);
            return;
        }
        // During a landscape PiP restore only a landscape configuration counts, and it applies the
        // layout at once instead of waiting for the next retry.
        if (pendingPipLandscapeLayoutRestore) {
            //退出画中画后，等真正转成横屏再套用横屏布局
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                pipRenderHandler.removeCallbacks(applyLandscapeLayoutAfterPipRunnable);
                applyLandscapeLayoutAfterPip();
            }
            return;
        }
        // The portrait and landscape branches act only when the new orientation differs from the
        // stored portrait flag, so repeated events with one orientation change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!portrait) {
                showSystemUI();
                initLayoutParams(true);
                if (controllerCover.mPopupWindow.isShowing()) {
                    controllerCover.mPopupWindow.dismiss();
                }
                rootView = this;
                updateFloatIconsMargin(true);
                hideHorizontalPinnedMessage();
                // A pin received or shown in landscape moves to the chat view in portrait.
                if (hasAnnounceTop && currentPinnedContent != null && !currentPinnedContent.isEmpty()) {
                    if (chatRoomFragment != null) {
                        chatRoomFragment.showVerticalPinnedMessage(currentPinnedContent);
                    }
                }
                syncAiGuideToCurrentPosition();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (portrait) {
                initLayoutParams(false);
                hideSystemUI();
                rootView = this;
                PopwindowCtrl.hideKeyBord((Activity) context, layout_mask);
                updateFloatIconsMargin(false);
                if (chatRoomFragment != null) {
                    chatRoomFragment.hideVerticalPinnedMessage();
                    chatRoomFragment.dismissMessageActionDialog();
                }
                // A pin shown in portrait moves to the landscape banner.
                if (hasAnnounceTop && currentPinnedContent != null && !currentPinnedContent.isEmpty()) {
                    showHorizontalPinnedMessage(currentPinnedContent);
                }
            }
        }
    }

    @Override
    public void statsEvents(MKIMNewMessage object) {
        // Shows the viewer count and replaces the chat count with the server total; a message
        // without a body cannot be handled here.
        mMediaController.setPerson(object.getBody().getView_count() + "人观看");
        msgCount = object.getBody().getMessage_count();
        resetMessageCount(msgCount);
    }

    /**
     * status is parsed as a number, so a non-numeric value throws NumberFormatException. Status 4
     * switches to the offline state and calls stopPlayback().
     */
    @Override
    public void sessionEvents(MKIMNewMessage object) {
        statusDouble = Double.parseDouble(object.getBody().getStatus());
        if (statusDouble == 4) {
            mMediaController.showOffLineState();
            pl_count_state_live_portrait.setText(R.string.live_player_live_offline);

            pl_controller_show_image.setVisibility(View.GONE);
            pl_controller_portrait_live_info.setVisibility(View.GONE);
            showOffline();
            mVideoView.stopPlayback();
        }
    }

    /**
     * Stores the count, then formats the chat tab on its own thread. Above 990000 it shows (99W+);
     * above 100000 it divides by 10000 to one decimal, so 123456 shows (12.3W); above 0 it shows
     * the number, so 100000 shows (100000); 0 or less leaves only the title.
     */
    private void resetMessageCount(int message_count) {
        currentCount = message_count;
        if (chatTabTitle == null) {
            return;
        }
        chatTabTitle.post(new Runnable() {
            @Override
            public void run() {
                if (message_count > 990000) {
                    chatTabTitle.setText(context.getString(R.string.live_chat_chatroom_title_txt));
                    chatTabCount.setText("(99W+)");
                } else if (message_count > 100000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    float wNum = message_count / 10000f;
                    String c = decimalFormat.format(wNum);
                    chatTabTitle.setText(context.getString(R.string.live_chat_chatroom_title_txt));
                    chatTabCount.setText("(" + c + "W)");
                } else if (message_count > 0) {
                    chatTabTitle.setText(context.getString(R.string.live_chat_chatroom_title_txt));
                    chatTabCount.setText("(" + message_count + ")");
                } else {
                    chatTabTitle.setText(R.string.live_chat_chatroom_title_txt);
                }
            }
        });
    }

    //设置横竖屏布局
    private void initLayoutParams(boolean portraits) {
        //视频控件未初始化时不处理
        if (mVideoView == null) {
            return;
        }
        // During PiP the PiP layout must stay, so the call returns early and the portrait flag
        // keeps its old value.
        if (isInPictureInPictureMode) {
            return;
        }

        // Stored first because the tracking below, the float icons and the share popup all read
        // portrait.
        this.portrait = portraits;

        if (mVideoView.isPlaying()) {
            if (portrait)
                LivePlayerTrackService.trackData(eventId, "play_portrait", "DetailPage");
            else
                LivePlayerTrackService.trackData(eventId, "play_fullscreen", "DetailPage");
        }
        // Status bar height from the system dimen resource, or 0 when that resource is missing.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Activity activity = (Activity) context;

        if (portrait) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topBar.getLayoutParams();
            params.topMargin = statusBarHeight;
            topBar.setLayoutParams(params);
            topBar.setVisibility(View.VISIBLE);
            // One params object is given to both the controller and the player, so they share size
            // and position; the player starts below the status bar and the top bar.
            FrameLayout.LayoutParams vindowParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            vindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            int h = (int) (SystemUtil.getScreenWidth(getContext()) * 0.565);
            if (portraitHeight == 0) {
                portraitHeight = h;
            }
            vindowParams.height = portraitHeight;

            vindowParams.topMargin = statusBarHeight + params.height;
            vindowParams.gravity = Gravity.CENTER_HORIZONTAL;
            mMediaController.setLayoutParams(vindowParams);
            mVideoView.setLayoutParams(vindowParams);
            mMediaController.changerOrientation(false);
            mMediaController.setPadding(0, 0, 0, 0);
            //显示底
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) bottom_container.getLayoutParams();
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The tab area starts one pixel below the player: a 610 px player with a 150 px top
            // margin puts it at 761.
            params1.topMargin = vindowParams.height + vindowParams.topMargin + 1;
            bottom_container.setLayoutParams(params1);
            bottom_container.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) pl_controller_show_image.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            pl_controller_show_image.setLayoutParams(params2);
            // In portrait the bottom input bar shows only while the chat page is current.
            if (chatRoomFragment != null) {
                if (mTabs.get(viewpager.getCurrentItem()) == chatRoomFragment) {
                    view_btm.setVisibility(View.VISIBLE);
                } else {
                    view_btm.setVisibility(View.GONE);
                }
            }
        } else {
            bottom_container.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
            //全屏时隐藏键盘
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Landscape: player and controller fill the real screen height from the top, with the
            // tab area and top bar hidden.
            FrameLayout.LayoutParams vindowParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            vindowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            vindowParams.height = ScreenUtils3.getRealScreenHeight((Activity) getContext());
            vindowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            vindowParams.topMargin = 0;
            mVideoView.setLayoutParams(vindowParams);
            mMediaController.setLayoutParams(vindowParams);

            mVideoView.setNestedScrollingEnabled(false);
            mMediaController.setNestedScrollingEnabled(false);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) pl_controller_show_image.getLayoutParams();
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params2.height = ScreenUtils3.getRealScreenHeight(((Activity) getContext()));
            pl_controller_show_image.setLayoutParams(params2);
            mMediaController.changerOrientation(true);
            view_btm.setVisibility(View.GONE);
        }
        // Restyles an open share popup for the new orientation.
        PopwindowCtrl.changeStyleByisShowing(layout_mask, context, rootView, params, portrait);
    }

    private void setViewBottomMargin(android.view.View view, int marginDp) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = com.mk.live.utils.DensityUtil.dp2px(context, marginDp);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Float icons sit 183 dp above the bottom in portrait and 102 dp in landscape. Drag positions
     * are reset so an earlier drag does not carry over, then the visibility rules are applied
     * again.
     */
    private void updateFloatIconsMargin(boolean isVertical) {
        setViewBottomMargin(fl_announcement, isVertical ? 183 : 102);
        setViewBottomMargin(fl_survey, isVertical ? 183 : 102);
        FloatIconDragHelper.resetPosition(fl_announcement);
        FloatIconDragHelper.resetPosition(fl_survey);
        updateAnnouncementBellVisibility();
        updateSurveyFloatVisibility();
    }

    /**
     * Called from init; the detector feeds onOrientationChanged, and PiP entry, onPause and
     * onDestroy turn it off.
     */
    public void initOrientationDetector() {
        orientationDetector = new OrientationDetector(getContext());
        orientationDetector.setOrientationChangeListener(this);
        orientationDetector.enable();
    }

    /**
     * Gives the drag helper the bottom bar, tab container and current orientation, which it uses
     * as the limits for dragged icons.
     */
    private final FloatIconDragHelper.BoundsProvider floatDragBoundsProvider = new FloatIconDragHelper.BoundsProvider() {
        @Override
        public android.view.View getBottomBar() {
            return view_btm;
        }

        @Override
        public android.view.View getBottomContainer() {
            return bottom_container;
        }

        @Override
        public boolean isPortrait() {
            return portrait;
        }
    };

    /**
     * Called from setParams once params and apiParams are set. It finds views, initialises the
     * player library before using the player view, chooses the play mode from the path and live
     * flag, sets up the player, tabs and float icons, and applies the portrait layout.
     */
    public void init() {
        rootView = this;
        setBackgroundColor(Color.parseColor("#FFFFFF"));

        //点亮屏幕视频播放的时候保持屏
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        pl_controller_show_image = (ImageView) findViewById(R.id.pl_controller_show_image);
        pl_controller_start = (ImageView) findViewById(R.id.pl_controller_start);
        pl_controller_portrait_live_info = findViewById(R.id.pl_controller_portrait_live_info);
        pl_count_state_live_portrait = (android.widget.TextView) findViewById(R.id.pl_count_state_live_portrait);
        pl_p_controller_share = (android.widget.ImageView) findViewById(R.id.pl_p_controller_share);
        pl_p_controller_collect = (android.widget.ImageView) findViewById(R.id.pl_p_controller_collect);
        pl_p_controller_collect.setOnClickListener(clickListener);
        pl_collect_tips = (android.widget.TextView) findViewById(R.id.pl_collect_tips);
        pl_collect_tips_content = findViewById(R.id.pl_collect_tips_content);
        bottom_container = findViewById(R.id.bottom_container);
        layout_mask = findViewById(R.id.layout_mask);
        fra_all = findViewById(R.id.fra_all);
        viewpager = (SpecialViewPager) findViewById(R.id.viewpager);
        mMediaController = (VideoPlayerController) findViewById(R.id.video_controller);
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerLibrary.init(context);
        mVideoView = (BaseVideoView) findViewById(R.id.VideoView);
        mVideoPath = String.valueOf(apiParams.getReplay_url());
        pl_waiting = findViewById(R.id.pl_waiting);
        tv_status = (android.widget.TextView) findViewById(R.id.tv_status);
        tv_status_tip = findViewById(R.id.tv_status_tip);
        tv_replay = findViewById(R.id.tv_replay);
        tv_replay.setOnClickListener(v -> replayVideo());
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                LivePlayerTrackService.trackData(eventId, "Share", "Player", "Wechat");
                return false;
            }
        });
        mMediaController.setLuaParams(params);


        // A non-empty path with live set to false is a replay; a missing live key or live true
        // counts as live; an empty path is mode 2.
        if (StringUtils2.isNotEmpty(mVideoPath)) {
            if (params != null && params.containsKey("live")) {
                if (!Boolean.valueOf(params.get("live").toString())) {
                    mMediaController.showPastState();
                    isLiveStreaming = 0;
                    mMediaController.setDownloadStatus(params.get("downloadStatus") + "");

                    // A replay already downloaded plays from local storage. The file name is the
                    // part after the last slash, so a path ending in /abc.mp4 looks for
                    // video/abc.mp4 under the app's external files; with no slash it is the MD5 of
                    // the path plus .mp4.
                    String localVideoName;
                    if (mVideoPath.contains("/")) {
                        localVideoName = mVideoPath.substring(mVideoPath.lastIndexOf("/") + 1, mVideoPath.length());
                    } else {
                        localVideoName = Md5.getMd5(mVideoPath) + ".mp4";
                    }
                    File f = new File(getContext().getExternalFilesDir("") + "/video/", localVideoName);
                    if (f.exists()) {
                        mVideoPath = f.getAbsolutePath();
                    }
                } else {
                    isLiveStreaming = 1;
                    mMediaController.showLiveState();

                }
            } else {
                isLiveStreaming = 1;
                mMediaController.showLiveState();
            }
        } else {
            isLiveStreaming = 2;
            mMediaController.showPastStatePathEmpty();
        }

        initVideoView();
        showLoading();
        setClickable(true);
        // Paths of five characters or fewer get no data source. Saved progress is in seconds, so
        // 125 becomes 125000 ms; a failed read leaves the position at 0.
        if (StringUtils2.isNotEmpty(mVideoPath) && mVideoPath.length() > 5) {
            mVideoView.setDataSource(new DataSource(mVideoPath));
            try {
                currentPos = SPUtil.getInstance().getLong(replayProgressKey(), 0L) * 1000;
            } catch (Exception ignore) {
            }
        }

        mMediaController.setOptionClickListener(clickListener);

        pl_controller_close.setOnClickListener(clickListener);
        pl_p_controller_share.setOnClickListener(clickListener);


        pl_controller_start.setOnClickListener(clickListener);


        // The input views are found before initTab, which hands them to the chat fragment.
        initBtmInputView();
        initInfos();

        //监听屏幕方
        initOrientationDetector();

        // Applied before initTab; chatRoomFragment is still null here, so the check that reads the
        // pager's current page is skipped.
        initLayoutParams(true);

        initTab();

        // Runs after initTab, since the chat fragment is created there and stays null when the
        // chat tab is off.
        mMediaController.initMessages(chatRoomFragment);

        fl_announcement = (android.widget.FrameLayout) findViewById(R.id.fl_announcement);
        iv_announcement_bell = (android.widget.ImageView) findViewById(R.id.iv_announcement_bell);
        tv_announcement_badge = (android.widget.TextView) findViewById(R.id.tv_announcement_badge);

        initAnnouncementBell();

        fl_survey = (android.widget.FrameLayout) findViewById(R.id.fl_survey);
        initSurveyFloat();


        //置顶消息水平显示组件
        llPinnedMessageHorizontal = findViewById(R.id.include_pinned_message_horizontal);
        if (llPinnedMessageHorizontal != null) {
            tvPinnedContentHorizontal = (android.widget.TextView) llPinnedMessageHorizontal.findViewById(R.id.tv_pinned_content_horizontal);
            ivPinnedCloseHorizontal = (android.widget.ImageView) llPinnedMessageHorizontal.findViewById(R.id.iv_pinned_close_horizontal);
        }
    }

    /**
     * Fills the title, viewer count and cover image from params; the cover height uses the same
     * 0.565 width ratio as the portrait player. Share icons show whenever apiParams is set.
     */
    public void initInfos() {
        if (params != null) {
            mMediaController.setPerson(String.valueOf(params.get("info")));
            mMediaController.setTitle(String.valueOf(params.get("title")));
            pl_controller_title.setText(String.valueOf(params.get("title")));

            showImgeUrl = String.valueOf(apiParams.getImage());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pl_controller_show_image.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (SystemUtil.getScreenWidth(getContext()) * 0.565);
            pl_controller_show_image.setLayoutParams(layoutParams);
            GlideUtil.loadWithPlaceholder(context, pl_controller_show_image, showImgeUrl, R.mipmap.live_default_icon);

            ImageView pl_controller_share_pos = findViewById(R.id.pl_p_controller_share_pos);
            if (apiParams != null) {
                mMediaController.pl_controller_share.setVisibility(View.VISIBLE);
                pl_p_controller_share.setVisibility(View.VISIBLE);

                pl_p_controller_share.setImageResource(R.mipmap.pl_p_share);
                pl_p_controller_share.setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 5), 0);

                pl_controller_share_pos.setVisibility(View.VISIBLE);
                pl_controller_share_pos.setImageResource(R.mipmap.pl_p_share);
                pl_controller_share_pos.setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 5), 0);
            }
        }
    }

    /**
     * Builds the params map from the LiveBean: status 1 or 3 uses the HLS URL and marks the page
     * live, 2 uses the replay URL, 0 uses none, and the share title is prefixed by status.
     * setParams then runs init, and the announcements are seeded last.
     */
    public void showStatus(LiveBean liveBean) {
        Map data = new HashMap();
        data.put("title", liveBean.getTitle());
        boolean live = false;
        String url = "";
        String shareTitle = "";
        if (liveBean.getId() == 82) {
            liveBean.setShow_chat_tab(false);
        }

        if (liveBean.getLive_status() == 1 || liveBean.getLive_status() == 3) {
            url = liveBean.getPlay_url_hls();
            shareTitle = "[直播]" + liveBean.getTitle();
            live = true;
        } else if (liveBean.getLive_status() == 2) {
            url = liveBean.getReplay_url();
            shareTitle = "[直播回看]" + liveBean.getTitle();
        } else if (liveBean.getLive_status() == 0) {
            shareTitle = "[直播预告]" + liveBean.getTitle();
            url = "";
        }
        data.put("url", url);
        data.put("live", live);
        data.put("share_title", shareTitle);
        data.put("description", "发现一个好玩的直播，一起来看吧!");
        data.put("share_url", liveBean.getShare_url());
        data.put("info", liveBean.getView_count() + "人观看");
        liveBean.setShowResTab(liveBean.isShow_training_doc_tab());
        liveBean.isShow_training_doc_tab();
        data.put("params", liveBean);
        setParams(data);
        initAnnouncementsFromDetail(liveBean);
    }

    /**
     * Lays the offline layout over the whole view; its back button closes the page.
     */
    public void showOff() {

        RelativeLayout.LayoutParams paramsLay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.live_offlive_layout, null), paramsLay);
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeFragment.closeFragment();
            }
        });
    }

    /**
     * Inflates the main layout, records the initial system UI flags, places the top bar below the
     * status bar, then hands off to showStatus. clickListener must already exist for the close
     * button.
     */
    public void viewInit(String title) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ViewGroup v = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_video_view, null);
        addView(v, params);

        uiValue = ((Activity) getContext()).getWindow().getDecorView().getSystemUiVisibility();

        pl_controller_close = findViewById(R.id.pl_p_controller_close);
        pl_controller_title = (android.widget.TextView) findViewById(R.id.pl_p_controller_title);
        pl_controller_title.setText(title);
        pl_controller_close.setOnClickListener(clickListener);
        topBar = findViewById(R.id.p_video_container_top);

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) topBar.getLayoutParams();
        params1.topMargin = statusBarHeight;
        topBar.setLayoutParams(params1);

        showStatus(detailData);
    }


    /**
     * Stores the map, takes apiParams and the event id, creates the heartbeat manager, registers
     * the network receiver, saves the orientation and forces portrait, runs init, and only then
     * registers with LiveChatManager, so chat callbacks cannot arrive before views exist.
     */
    public void setParams(Map params) {
        this.params = params;
        if (this.params != null) {
            if (this.params.containsKey("params"))
                this.apiParams = (LiveBean) this.params.get("params");
        }


        if (apiParams != null) {
            try {
                this.eventId = apiParams.getId() + "";

                heartbeatManager = new MKCLiveshowHeartbeatManager(this.eventId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        initNetWorkListener();
        SCREEN_ORIENTATION = ((Activity) context).getRequestedOrientation();
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();

        LiveChatManager.getInstance().setStatsListener(this);
        LiveChatManager.getInstance().setSessionListener(this);
        LiveChatManager.getInstance().setEventListener(this);
    }

    public void setInfo(String s) {
        mMediaController.setPerson(s);
    }


    /**
     * Finds the chat input views used by the chat fragment; the flower button starts hidden.
     */
    private void initBtmInputView() {
        ll_send_bottom = (LinearLayout) findViewById(R.id.ll_send_bottom);
        ll_send_flower = (LinearLayout) findViewById(R.id.ll_send_flower);
        msg_edt = (Button) findViewById(R.id.msg_edt);
        view_btm = findViewById(R.id.view_btm);
        line_gray = findViewById(R.id.line_gray);
        // 评论输入框（全屏/竖屏）
        edt_input_up = (EditWithMaxNumber) this.findViewById(R.id.edt_input_up);
        ll_send_flower.setVisibility(android.view.View.GONE);
    }


    /**
     * Adds the hide-navigation and immersive flags to the current system UI flags.
     */
    public void hideNav() {
        if (getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * true hides the navigation bar. For false, XOR flips the hide bit: if it was set, the result
     * differs from the all-set value and is applied, which clears the bit; if it was clear,
     * flipping sets it, the values match and nothing is written.
     */
    public void setNavigationBarHidden(boolean status) {
        if (status) {
            hideNav();
        } else {
            if (getContext() instanceof Activity) {
                Window window = ((Activity) getContext()).getWindow();
                int uiOptions = window.getDecorView().getSystemUiVisibility();

                int newUiOptions = (uiOptions ^ SYSTEM_UI_FLAG_HIDE_NAVIGATION) | SYSTEM_UI_FLAG_IMMERSIVE;

                if (newUiOptions != (uiOptions | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE)) {
                    window.getDecorView().setSystemUiVisibility(newUiOptions);
                }
            }
        }
    }

    /**
     * Removes the center play button and the cover image once playback begins.
     */
    public void setStartViewGone() {
        pl_controller_start.setVisibility(View.GONE);
        pl_controller_show_image.setVisibility(View.GONE);
    }

    /**
     * Only replays download; live and empty-path modes show the controller's dialog.
     */
    public void beginDownload() {
        if (isLiveStreaming == 0) {
            mMediaController.downLoadVideo();
        } else if (isLiveStreaming == 1) {
            mMediaController.createDialog();
        } else if (isLiveStreaming == 2) {
            mMediaController.createDialog();
        }
    }

    // 播录播
    public void startPlaybyCenterBtn() {
        // Only replays start here: it switches to the AI guide tab when present, keeps the screen
        // on, starts the player, hides the start cover and portrait info, records the orientation
        // and starts the heartbeat. Other modes show a dialog.
        LivePlayerTrackService.trackData(eventId, "click_play", "DetailPage");

        if (isLiveStreaming == 0) {
            switchToAiGuideTabIfNeeded();
            if (!clickPlay) {
                clickPlay = true;
            }
            //保持屏幕常亮
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mVideoView.start();
            mMediaController.show();
            setStartViewGone();
            pl_controller_portrait_live_info.setVisibility(android.view.View.GONE);
            if (portrait)
                LivePlayerTrackService.trackData(eventId, "play_portrait", "DetailPage");
            else
                LivePlayerTrackService.trackData(eventId, "play_fullscreen", "DetailPage");
            //开启心跳上
            if (heartbeatManager != null) {
                heartbeatManager.start();
            }
        } else if (isLiveStreaming == 1) {
            mMediaController.createDialog();
        } else if (isLiveStreaming == 2) {
            mMediaController.createDialog();
        }
    }

    public void initNetWorkListener() {
        // Registers the receiver once. From API 34 a runtime receiver must declare an export flag,
        // here RECEIVER_EXPORTED; onDestroy unregisters it.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(netWorkStateReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(netWorkStateReceiver, filter);
            }
        }
    }

    NetWorkStateReceiver netWorkStateReceiver;

    /**
     * Replay progress is saved in seconds, and as 0 after completion so the next open starts at
     * the beginning. The position is read before stopPlayback() is called below. isDestroy lets the window
     * and player teardown run once only. Always returns false.
     */
    public boolean onDestroy() {
        if (isLiveStreaming == 0 && mVideoView != null) {
            long pos = playbackCompleted ? 0 : mVideoView.getCurrentPosition() / 1000;
            SPUtil.getInstance().put(replayProgressKey(), pos);
        }
        clearPipCallbacks();
        pendingPipLandscapeLayoutRestore = false;
        releaseReplayPipActions();
        stopReplayPlaybackService();
        BaseApplication.isPendingLogout = false;
        if (heartbeatManager != null) {
            heartbeatManager.release();
        }
        if (pinnedMessageHandler != null) {
            pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
        }
        if (netWorkStateReceiver != null && context != null) {
            context.unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
        handler = null;
        // Clears the singleton's listeners so no more chat callbacks reach this view.
        LiveChatManager.getInstance().setStatsListener(null);
        LiveChatManager.getInstance().setSessionListener(null);
        LiveChatManager.getInstance().setEventListener(null);

        if (chatRoomFragment != null) {
            //退出房间，取消网络请求
            LiveChatManager.getInstance().disconnect();
            chatRoomFragment.cancelHandler();
            chatRoomFragment.setConnectCallBackNUll();
            chatRoomFragment.destroy();
            removeAllFragment();
            chatRoomFragment = null;
        }
        // Window teardown: clears full screen and keep-screen-on, removes this view from the decor
        // view, requests the orientation saved in setParams, and stops the player.
        if (!isDestroy && mVideoView != null) {
            isDestroy = true;
            Window window = ((Activity) mVideoView.getContext()).getWindow();
            int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window.clearFlags(flags);
            ((ViewGroup) window.getDecorView()).removeView(this);
            ((Activity) mVideoView.getContext()).setRequestedOrientation(SCREEN_ORIENTATION);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
            mMediaController.onDestroy();

            if (mVideoView != null) {
                mVideoView.stopPlayback();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mVideoView.releasePointerCapture();
                }
            }
        }
        rootView = null;
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        PopwindowCtrl.hideKeyBord((Activity) context, layout_mask);
        return false;
    }

    //宿主停止时延迟校验画中画是否已关闭，再决定是否暂停回放
    public void onHostStopped() {
        // Nothing is checked when PiP is off and no close is pending. In PiP with no pending close
        // a 300 ms check runs, which only pauses if PiP ends in the meantime; with a close pending
        // it waits the full 1.5 s grace.
        if (!isInPictureInPictureMode && !pendingPauseIfPipClosed) {
            return;
        }
        if (isInPictureInPictureMode && !pendingPauseIfPipClosed) {
            pipRenderHandler.removeCallbacks(replayPipCloseStopRunnable);
            pipRenderHandler.postDelayed(replayPipCloseStopRunnable, 300L);
            return;
        }
        pipRenderHandler.removeCallbacks(replayPipCloseStopRunnable);
        pipRenderHandler.postDelayed(replayPipCloseStopRunnable, PIP_CLOSE_GRACE_MS);
    }

    /**
     * Stops the foreground playback service; errors are printed and ignored.
     */
    private void stopReplayPlaybackService() {
        try {
            Intent serviceIntent = new Intent(context, LivePlaybackService.class);
            context.stopService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOrientationChanged(int i, OrientationDetector.Direction direction) {
        // Only replays follow the sensor: portrait and reverse portrait request portrait, the
        // landscape pair request landscape, and the controller icon is reset. The resulting
        // configuration change drives the layout.
        if (isLiveStreaming == 0) {
            if (direction == OrientationDetector.Direction.PORTRAIT || direction == OrientationDetector.Direction.REVERSE_PORTRAIT) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mMediaController.resetIcon();
            } else if (direction == OrientationDetector.Direction.LANDSCAPE || direction == OrientationDetector.Direction.REVERSE_LANDSCAPE) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mMediaController.resetIcon();
            }
        }
    }

    public void onPause() {
        // Marks the host paused and stops sensor rotation; the PiP close checks depend on this
        // flag.
        mIsActivityPaused = true;
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
    }

    /**
     * Progress key per event and user, with user 0 when there is no profile; event 42 with no
     * profile gives duration42_0.
     */
    private String replayProgressKey() {
        ProfileBean profile = BaseApplication.getInstance().getProfile2();
        long userId = profile != null ? profile.getContact_id() : 0;
        return "duration" + this.eventId + "_" + userId;
    }

    /**
     * playbackCompleted blocks automatic resume() calls in PiP and routes the next play through
     * replayVideo.
     */
    private void showPlaybackCompleteUi() {
        playbackCompleted = true;
        pl_waiting.setVisibility(View.VISIBLE);
        if (tv_replay != null) {
            tv_replay.setVisibility(View.VISIBLE);
        }
        if (tv_status != null) {
            tv_status.setVisibility(View.GONE);
        }
        if (tv_status_tip != null) {
            tv_status_tip.setVisibility(View.GONE);
        }
        android.widget.ImageView ivWaitingStatus = (android.widget.ImageView) findViewById(R.id.iv_waiting_status);
        if (ivWaitingStatus != null) {
            ivWaitingStatus.setVisibility(View.GONE);
        }
    }

    /**
     * The completed state is cleared before rePlay(0) so PiP refreshes treat playback as active again.
     */
    private void replayVideo() {
        pl_waiting.setVisibility(View.GONE);
        playbackCompleted = false;
        if (tv_replay != null) {
            tv_replay.setVisibility(View.GONE);
        }
        if (mVideoView != null) {
            mVideoView.rePlay(0);
        }
        if (aiGuidePanel != null) {
            aiGuidePanel.onReplay();
        }
    }

    private void sendReconnectMessage() {
        showReconnect();
    }

    /**
     * Tells a LivePlayerFragment host the inverse of playing; hosts of any other type are not
     * told.
     */
    private void notifyHostAutoEnterPip(boolean playing) {
        if (nativeFragment instanceof LivePlayerFragment) {
            ((LivePlayerFragment) nativeFragment).refreshAutoEnterPictureInPicture(!playing);
        }
    }

    //把 AI 导览同步到当前播放进度
    private void syncAiGuideToCurrentPosition() {
        // Skipped with no panel or player, or with a negative position. The panel update is posted
        // so it runs after pending layout, such as a rotation.
        if (aiGuidePanel == null || mVideoView == null) {
            return;
        }
        final long positionMs = mVideoView.getCurrentPosition();
        if (positionMs < 0L) {
            return;
        }
        View target = viewpager != null ? viewpager : this;
        target.post(new Runnable() {
            @Override
            public void run() {
                if (aiGuidePanel != null) {
                    aiGuidePanel.onSeekFinished(positionMs, true);
                }
            }
        });
    }

    /**
     * Registered in initNetWorkListener; it reads Wi-Fi and mobile network states on connectivity
     * broadcasts.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mWiFiNetworkInfo != null && mobileNetInfo != null && mWiFiNetworkInfo.isConnected() && mobileNetInfo.isConnected()) {
                return;
            } else if (mWiFiNetworkInfo != null && mobileNetInfo != null && mWiFiNetworkInfo.isConnected() && !mobileNetInfo.isConnected()) {
                return;
            } else if (mWiFiNetworkInfo != null && mobileNetInfo != null && !mWiFiNetworkInfo.isConnected()) {
                mobileNetInfo.isConnected();
            }
        }
    }

    public void onResume() {
        // Cancels any pending close check and its flag, since the page is back. It matches the
        // button to the player, keeps the paused look after a PiP close or PiP pause, restores
        // landscape if needed and turns rotation back on.
        mIsActivityPaused = false;
        pipRenderHandler.removeCallbacks(replayPipCloseStopRunnable);
        syncPauseButtonWithPlayer();
        pendingPauseIfPipClosed = false;
        if (pipClosedByUser || pipUserPaused) {
            syncPipPausedButtonUi();
        }
        restoreLandscapeOrientationIfNeeded();
        if (orientationDetector != null) {
            orientationDetector.enable();
        }
    }

    /**
     * Makes the survey icon draggable and calls vote when it is tapped.
     */
    private void initSurveyFloat() {
        if (fl_survey == null) {
            return;
        }
        FloatIconDragHelper.bind(fl_survey, floatDragBoundsProvider, this::vote);
        updateSurveyFloatVisibility();
    }

    /**
     * Visible only when initTab found a vote URL, the page is portrait and the intro tab is
     * current.
     */
    private void updateSurveyFloatVisibility() {
        if (fl_survey == null) {
            return;
        }
        boolean shouldShow = showSurveyFloat && portrait && isInIntroTab;
        fl_survey.setVisibility(shouldShow ? VISIBLE : GONE);
        if (shouldShow) {
            fl_survey.bringToFront();
        }
    }

    /**
     * Needs a profile, apiParams and a vote URL. It appends the trace code c_contact id_l_career
     * level_s_eshowcaseapp as x_field_1, after a question mark when the URL has none and after an
     * ampersand when it does, then passes the result to onSearchCopied.
     */
    private void vote() {
        ProfileBean profile = BaseApplication.getInstance().getProfile2();
        if (profile == null || apiParams == null || apiParams.getVote_url() == null) {
            return;
        }
        LivePlayerTrackService.trackData(this.eventId, "click_vote", "DetailPage");
        LivePlayerTrackService.trackDetailClick("LiveShowSurveyButtonClick", this.eventId);
        String voteTraceCode = "c_" + profile.getContact_id() + "_l_"
                + profile.getCareer_level_code() + "_s_eshowcaseapp";
        String voteUrl = String.valueOf(apiParams.getVote_url());
        String voteUrlWithCode;
        if (voteUrl.indexOf('?') != -1) {
            voteUrlWithCode = voteUrl + "&x_field_1=" + voteTraceCode;
        } else {
            voteUrlWithCode = voteUrl + "?x_field_1=" + voteTraceCode;
        }
        BaseApplication.getInstance().onSearchCopied(voteUrlWithCode);
    }

    /**
     * Builds pages and headers together: intro always, then AI guide, chat and documents when
     * enabled, so page indexes follow that order and the AI guide index is 1 when present. The
     * header bar hides when only the intro remains; the adapter is then attached and page 0
     * selected.
     */
    private void initTab() {
        liveInfo = (android.widget.LinearLayout) findViewById(R.id.tab_live_info);
        tabAiGuide = (android.widget.LinearLayout) findViewById(R.id.tab_ai_guide);
        chatRoom = (android.widget.LinearLayout) findViewById(R.id.tab_chat_room);
        vote = (android.widget.LinearLayout) findViewById(R.id.tab_vote);
        tab_res = (android.widget.LinearLayout) findViewById(R.id.tab_res);
        findViewById(R.id.tab_res_lin);
        android.widget.LinearLayout tab_navigation = (android.widget.LinearLayout) findViewById(R.id.tab_navigation);
        chatTabTitle = (android.widget.TextView) findViewById(R.id.chat_tab_title);
        chatTabCount = (android.widget.TextView) findViewById(R.id.chat_tab_count);

        liveIntroduceFragment = LiveIntroduceFragment.getInstance(params, context);

        mTabs.add(liveIntroduceFragment);

        liveInfo.setOnClickListener(tabClickListener);
        indicators.add(liveInfo);

        boolean hasTranningRes = false;
        boolean hasAiGuide = false;
        if (apiParams != null && apiParams.getAi_guide_list() != null
                && !apiParams.getAi_guide_list().isEmpty()) {
            hasAiGuide = true;
        }
        if (apiParams != null) {
            showChatTab = apiParams.isShow_chat_tab();
            hasTranningRes = apiParams.isHasDoc();
            if (hasAiGuide) {
                // Taps on AI panel nodes call seekTo with the position in ms.
                aiGuidePanel = new AiGuidePanel(context, positionMs -> {
                    if (mVideoView != null) {
                        mVideoView.seekTo(positionMs.intValue());
                    }
                    return Unit.INSTANCE;
                });
                aiGuidePanel.setHeaderView(null);
                aiGuidePanel.bindNodes(apiParams.getAi_guide_list(), false);
                aiGuideTabWidget = new AiGuideTabWidget(aiGuidePanel);
                mTabs.add(aiGuideTabWidget);
                indicators.add(tabAiGuide);
                aiGuideTabIndex = indicators.size() - 1;
                tabAiGuide.setVisibility(android.view.View.VISIBLE);
                tabAiGuide.setOnClickListener(tabClickListener);
            } else {
                aiGuideTabIndex = -1;
                if (tabAiGuide != null) {
                    tabAiGuide.setVisibility(android.view.View.GONE);
                }
            }
            if (showChatTab) {
                chatRoomFragment = ChatRoomFragment.getInstance(params, (byte) 2, rootView);
                chatRoomFragment.setVideoFragmentListener(mMediaController.videoViewFragmentListener);
                // Adds each reported count to the running total, which statsEvents or the initial
                // count set.
                chatRoomFragment.setMessageCountListener(new ChatRoomMessageCountListener() {
                    @Override
                    public void totalCount(int count) {
                        currentCount = currentCount + count;
                        resetMessageCount(currentCount);
                    }
                });
                if (chatRoomFragment != null) {
                    chatRoomFragment.setBaseView(line_gray, layout_mask, msg_edt, ll_send_bottom, ll_send_flower, edt_input_up);
                    chatRoomFragment.setOnPinnedMessageCloseCallback(() -> {
                        currentPinnedContent = null;
                        hideHorizontalPinnedMessage();
                    });
                    //竖屏弹出键盘时隐藏公告铃铛
                    chatRoomFragment.setOnKeyboardShowCallback(() -> {
                        if (portrait && fl_announcement != null) {
                            fl_announcement.setVisibility(View.GONE);
                        }
                    });
                    chatRoomFragment.setOnKeyboardHideCallback(() -> updateAnnouncementBellVisibility());
                }
                try {
                    // The count is turned into text with .0 removed, so 12.0 parses as 12. A parse
                    // error is printed and the tab keeps its earlier text.
                    String rawMessageCount = String.valueOf(apiParams.getMessage_count()).replace(".0", "");
                    resetMessageCount(Integer.parseInt(rawMessageCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                indicators.add(chatRoom);
                chatRoom.setOnClickListener(tabClickListener);
                mTabs.add(chatRoomFragment);
            }
            if (hasTranningRes) {
                fragmentResTab = VideoDownloadFragment.Companion.newInstance(apiParams.getDocs());
                mTabs.add(fragmentResTab);
                indicators.add(tab_res);


                tab_res.setOnClickListener(tabClickListener);
            }
            // The survey icon needs the vote flag and a non-empty URL.
            showSurveyFloat = apiParams.isShow_vote_tab() && apiParams.getVote_url() != null && !TextUtils.isEmpty(String.valueOf(apiParams.getVote_url()));
            if (!showChatTab && !hasTranningRes && !hasAiGuide) {
                tab_navigation.setVisibility(View.GONE);
            } else {
                tab_navigation.setVisibility(View.VISIBLE);
            }
        }
        chatRoom.setVisibility(showChatTab ? View.VISIBLE : View.GONE);
        vote.setVisibility(View.GONE);
        tab_res.setVisibility(hasTranningRes ? View.VISIBLE : View.GONE);
        updateSurveyFloatVisibility();
        mAdapter = new ViewPagerAdapter();
        viewpager.setAdapter(mAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                changeIndicator(i);
            }


            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        changeIndicator(0);
    }

    /**
     * Tracks a click named after the tab id; ids not listed send nothing.
     */
    private void trackLiveTabClick(android.view.View tabView) {
        if (tabView == null) {
            return;
        }
        int tabId = tabView.getId();
        String eventName = null;
        if (tabId == R.id.tab_live_info) {
            //内容
            eventName = "LiveShowContentTabClick";
        } else if (tabId == R.id.tab_ai_guide) {
            eventName = "AIGuideTabClick";
        } else if (tabId == R.id.tab_chat_room) {
            //聊天室
            eventName = "LiveShowChatRoomTabClick";
        } else if (tabId == R.id.tab_res) {
            //资源
            eventName = "LiveShowDocTabClick";
        }
        if (eventName != null) {
            LivePlayerTrackService.trackDetailClick(eventName, this.eventId);
        }
    }

    /**
     * Moves to the AI guide page when a replay starts, if that page exists and is not already
     * current.
     */
    private void switchToAiGuideTabIfNeeded() {
        if (aiGuideTabIndex < 0 || aiGuidePanel == null || viewpager == null) {
            return;
        }
        if (viewpager.getCurrentItem() != aiGuideTabIndex) {
            changeIndicator(aiGuideTabIndex);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void changeIndicator(int position) {
        if (indicators == null) {
            return;
        }
        // Positions outside the header list are ignored.
        if (position < 0 || position >= indicators.size()) {
            return;
        }
        // Selects the header at position and clears the rest. The chat header holds title and
        // count inside a ConstraintLayout as its first child; other headers hold the title first.
        // The second child is the underline.
        for (int i = 0; i < indicators.size(); i++) {
            LinearLayout container = indicators.get(i);
            TextView textView;
            TextView countView = null;
            if (container == chatRoom && showChatTab) {
                ConstraintLayout constraintLayout = (ConstraintLayout) container.getChildAt(0);
                textView = (TextView) constraintLayout.getChildAt(0);
                countView = (TextView) constraintLayout.getChildAt(1);
            } else {
                textView = (TextView) container.getChildAt(0);
            }
            android.view.View bottomLine = container.getChildAt(1);

            if (i == position) {
                textView.setSelected(true);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                if (countView != null) {
                    countView.setSelected(true);
                }
                bottomLine.setBackgroundResource(R.drawable.tab_bottom_line);
            } else {
                textView.setSelected(false);
                if (countView != null) {
                    countView.setSelected(false);
                }
                textView.setTypeface(Typeface.DEFAULT);
                bottomLine.setBackground(null);
            }
        }
        // Tab-dependent flags come from the type of the selected page, then the bottom bar, bell
        // and survey icon are updated before the pager moves. After a tap, setCurrentItem leads to
        // onPageSelected and a second pass here for the same position.
        isInChatRoomTab = mAdapter.getItem(position) instanceof ChatRoomFragment;
        isInIntroTab = mAdapter.getItem(position) instanceof LiveIntroduceFragment;

        if (isInChatRoomTab) {
            view_btm.setVisibility(View.VISIBLE);
        } else {
            view_btm.setVisibility(View.GONE);
        }
        updateAnnouncementBellVisibility();
        updateSurveyFloatVisibility();

        viewpager.setCurrentItem(position);
        // The AI panel is told whether it is the page now shown.
        if (aiGuidePanel != null) {
            aiGuidePanel.onPanelVisible(position == aiGuideTabIndex);
        }
    }

    /**
     * Wires player events, cover receivers and assist events. It runs after isLiveStreaming is
     * set, since ControllerCover takes that mode.
     */
    private void initVideoView() {
        // 设置视频状态的监听事#
        mVideoView.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {

                switch (eventCode) {
                    //播放结束
                    case -99016: {
                        // Completion shows the replay screen, updates PiP actions and the play
                        // icon, tells the host that playback stopped and informs the AI panel.
                        showPlaybackCompleteUi();
                        refreshReplayPipActions();
                        syncPauseButtonUi(true);
                        notifyHostAutoEnterPip(false);
                        if (aiGuidePanel != null) {
                            aiGuidePanel.onPlaybackComplete();
                        }
                    }
                    break;
                    // -99014 passes the current position to the AI panel's onSeekFinished.
                    case -99014:
                        if (aiGuidePanel != null && mVideoView != null) {
                            aiGuidePanel.onSeekFinished(mVideoView.getCurrentPosition());
                        }
                        break;
                    // These three codes tell the host that playback is active.
                    case -99004:
                    case -99006:
                    case -99015:
                        notifyHostAutoEnterPip(true);
                        // Saved progress is restored once per view, only for replays. The first
                        // -99015 with currentPos > 0 calls seekTo and skips the AI sync for that event;
                        // later ones sync the AI panel.
                        if (eventCode == -99015 && isLiveStreaming == 0) {
                            //首次开始渲染时跳到上次观看进度
                            if (!hasSeekToSavedPos && currentPos > 0) {
                                hasSeekToSavedPos = true;
                                mVideoView.seekTo((int) currentPos);
                                break;
                            }
                            syncAiGuideToCurrentPosition();
                        }
                        break;
                    // -99005 tells the host that playback stopped, except while in PiP.
                    case -99005:
                        if (!isInPictureInPictureMode) {
                            notifyHostAutoEnterPip(false);
                        }
                        break;
                }
            }
        });


        // 设置播放的接收事#
        mVideoView.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {

            }
        });

        // 配置接收#
        ReceiverGroup receiverGroup = new ReceiverGroup();

        // Covers are added under names; the controller cover is bound to the bottom and top
        // controller layouts through data binding before it is added.
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));

        controllerCover = new ControllerCover(isLiveStreaming, context);
        PlMediaControllerBinding controllerCoverBinding = DataBindingUtil.bind(findViewById(R.id.pl_media_controller_bottom));
        controllerCover.setControllerBinding(controllerCoverBinding);
        PlMediaControllerTopBinding controllerCoverTopBinding = DataBindingUtil.bind(findViewById(R.id.pl_media_controller_top));
        controllerCover.setTopBinding(controllerCoverTopBinding);
        receiverGroup.addReceiver("controller_cover", controllerCover);
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        mVideoView.setReceiverGroup(receiverGroup);

        mVideoView.setEventHandler(new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView bsVideoView, int eventCode, Bundle bundle) {
                super.onAssistHandle(bsVideoView, eventCode, bundle);
                switch (eventCode) {
                    case -112: // Speed1.5.
                        mVideoView.setSpeed(1.5f);
                        break;
                    case -113: // Speed1.0.
                        mVideoView.setSpeed(1f);
                        break;
                    case -117: // Speed2.0.
                        mVideoView.setSpeed(2f);
                        break;
                    case -116: // Speed1.75.
                        mVideoView.setSpeed(1.75f);
                        break;
                    case -115: // Speed1.25.
                        mVideoView.setSpeed(1.25f);
                        break;
                    case -114: // Speed0.75.
                        mVideoView.setSpeed(0.75f);
                        break;
                    // -111 stops the player; -122 passes the current position to the AI panel.
                    case -111:
                        mVideoView.stop();
                        break;
                    case -122:
                        if (aiGuidePanel != null && mVideoView != null) {
                            aiGuidePanel.onProgress(mVideoView.getCurrentPosition());
                        }
                        break;
                    // -104 requests landscape for replays; in the other modes it records a play
                    // count and shows the controller's dialog.
                    case -104:
                    {
                        if (isLiveStreaming == 0) {
                            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            LivePlayerTrackService.trackPlayCount(null);
                            mMediaController.createDialog();
                        }
                        break;
                    }
                    case -66001: // 暂停
                    {
                        // A pause during PiP counts as the user's, so refreshes and exit do not
                        // call resume().
                        if (isInPictureInPictureMode) {
                            pipUserPaused = true;
                        }
                        LivePlayerTrackService.trackData(eventId, "play_pause", "DetailPage");
                        break;
                    }

                    case -66003:// 开始
                    {
                        //用户主动点了播放，结束画中画的暂停状态
                        boolean needResumeFromPip = pipClosedByUser || pipUserPaused;

                        // Any play tap clears the PiP lock. After completion it restarts through
                        // replayVideo. After a PiP close or PiP pause it calls updateRender(), then resume() and
                        // start() while isPlaying() stays false.
                        setPipPausedUiLocked(false);
                        pipUserPaused = false;
                        if (playbackCompleted) {
                            pipClosedByUser = false;
                            replayVideo();
                            syncPauseButtonUi(false);
                            LivePlayerTrackService.trackData(eventId, "click_play", "DetailPage");
                        } else {
                            if (needResumeFromPip && mVideoView != null) {
                                pipClosedByUser = false;
                                try {
                                    mVideoView.updateRender();
                                    if (!mVideoView.isPlaying()) {
                                        mVideoView.resume();
                                    }
                                    if (!mVideoView.isPlaying()) {
                                        mVideoView.start();
                                    }
                                } catch (Exception ignore) {
                                }
                                syncPauseButtonUi(false);
                            }
                            LivePlayerTrackService.trackData(eventId, "click_play", "DetailPage");
                            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                LivePlayerTrackService.trackData(eventId, "play_fullscreen", "DetailPage");
                            } else {
                                LivePlayerTrackService.trackData(eventId, "play_portrait", "DetailPage");
                            }
                        }
                    }
                    break;
                }
            }
        });
        // The media controller takes the cover's top and bottom layouts, so the cover must be
        // bound first.
        mMediaController.setVideo_container_top(controllerCover.getTopLay());
        mMediaController.setVideo_container_bottom(controllerCover.getBottomLay());
    }

    public void showLoading() {
        pl_waiting.setVisibility(View.GONE);

    }

    /**
     * Shows the waiting overlay with its status texts and icon, and hides the replay button.
     */
    public void showWaiting() {
        pl_waiting.setVisibility(android.view.View.VISIBLE);
        if (tv_replay != null) {
            tv_replay.setVisibility(View.GONE);
        }
        if (tv_status != null) {
            tv_status.setVisibility(View.VISIBLE);
        }
        if (tv_status_tip != null) {
            tv_status_tip.setVisibility(View.VISIBLE);
        }
        android.widget.ImageView ivWaitingStatus = (android.widget.ImageView) findViewById(R.id.iv_waiting_status);
        if (ivWaitingStatus != null) {
            ivWaitingStatus.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Shows the waiting overlay with the offline texts and icon, and hides the replay button.
     */
    public void showOffline() {
        pl_waiting.setVisibility(android.view.View.VISIBLE);
        tv_status.setText(R.string.live_player_tips_offline);
        tv_status_tip.setText(R.string.live_player_tips_editor_offline);
        if (tv_replay != null) {
            tv_replay.setVisibility(View.GONE);
        }
        if (tv_status != null) {
            tv_status.setVisibility(View.VISIBLE);
        }
        if (tv_status_tip != null) {
            tv_status_tip.setVisibility(View.VISIBLE);
        }
        android.widget.ImageView ivWaitingStatus = (android.widget.ImageView) findViewById(R.id.iv_waiting_status);
        if (ivWaitingStatus != null) {
            ivWaitingStatus.setVisibility(View.VISIBLE);
        }
    }

    public void showReconnect() {
        pl_waiting.setVisibility(android.view.View.GONE);
    }


    public void removeAllFragment() {

    }

    public void showGuestDialog() {
        liveIntroduceFragment.onFront();
    }

    /**
     * Posted to the UI thread; the previous toast is cancelled so only the latest message is on
     * screen.
     */
    private void showToastTips(final String tips) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(getContext(), tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }


    /**
     * Starts the playback service used during PiP, passing the title and a replay flag; API 26 and
     * later need startForegroundService. Errors are printed and ignored.
     */
    private void startReplayPlaybackService() {
        try {
            Intent serviceIntent = new Intent(context, LivePlaybackService.class);
            serviceIntent.putExtra("extra_live_title", apiParams != null ? apiParams.getTitle() : null);
            serviceIntent.putExtra("extra_is_replay", true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                //兼容低版本 用常规启动语句
                context.startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds each page view from its widget when the pager needs it and removes it when the pager
     * drops it; getItem returns the widget, not the view.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        public BaseViewWidget getItem(int position) {
            return mTabs.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mTabs.get(position).createView(LayoutInflater.from(container.getContext()), container);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views returned by instantiateItem, so an identity check matches them.
            return view == object;
        }
    }

}
