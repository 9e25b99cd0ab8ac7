/*
 * Runs one live-show room screen: it inflates the room layout, plays the stream through an Aliyun
 * player-kit controller shown by a custom MediaController, and hosts intro, chat and document
 * pages in a ViewPager with announcement, prize and survey overlays. Setup runs from the
 * constructor: viewInit calls showStatus, which builds a params map and passes it to setParams,
 * which calls init to bind views, player, tabs and room info in a fixed order. Player events
 * arrive on a shared event bus, are filtered by player id and posted to the view's queue.
 * Chat-server callbacks update statusDouble, which picks the overlay and whether playback runs;
 * quality switches hold a pending state with a timeout and a rollback. The host must forward
 * onResume, onPause, onDestroy and picture-in-picture changes.
 */
package com.mk.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.playerkit.AliPlayerController;
import com.aliyun.playerkit.AliPlayerKit;
import com.aliyun.playerkit.AliPlayerModel;
import com.aliyun.playerkit.AliPlayerView;
import com.aliyun.playerkit.data.PlayerState;
import com.aliyun.playerkit.data.PlayerViewType;
import com.aliyun.playerkit.data.VideoSource;
import com.aliyun.playerkit.event.PlayerEvent;
import com.aliyun.playerkit.event.PlayerEventBus;
import com.aliyun.playerkit.event.PlayerEvents;
import com.aliyun.playerkit.player.IMediaPlayer;
import com.aliyun.playerkit.slot.SlotManager;
import com.aliyun.playerkit.slot.SlotType;
import com.bumptech.glide.Glide;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.live.LiveBean;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.service.StorageValueService;
import com.hp.torderio.ui.fragment.BaseNativeFragment;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.PermissionUtils;
import com.hp.torderio.utils.GlideUtil;
import com.hp.torderio.utils.ScreenUtils3;
import com.mk.live.model.ShowInfo;
import com.mk.live.service.LivePlaybackService;
import com.mk.live.service.LivePlayerTrackService;
import com.mk.live.ui.LivePlayerFragment;
import com.mk.live.ui.VideoDownloadFragment;
import com.mk.live.ui.dialog.AnnouncementBoardDialog;
import com.mk.live.ui.dialog.LivePrizeShowDialog;
import com.mk.live.ui.dialog.LiveQualityDialog;
import com.mk.live.ui.dialog.PopupDialog;
import com.mk.live.utils.CalendarReminderUtils;
import com.mk.live.utils.DensityUtil;
import com.mk.live.utils.EditWithMaxNumber;
import com.mk.live.utils.FloatIconDragHelper;
import com.mk.live.utils.IconUtils;
import com.mk.live.utils.LiveQualityManager;
import com.mk.live.utils.MKCLiveshowHeartbeatManager;
import com.mk.live.utils.PopwindowCtrl;
import com.mk.live.utils.SystemUtil;
import com.mk.live.utils.ToastUtils;
import com.mk.live.view.BaseViewWidget;
import com.mk.live.view.ChatRoomFragment;
import com.mk.live.view.LiveIntroduceFragment;
import com.mk.live.viewmodel.LoadingViewModel;
import com.mk.live.widget.LivePlayerControl;
import com.mk.live.widget.MediaController;
import com.mk.live.widget.OrientationDetector;
import com.mk.live.widget.SpecialViewPager;

import app.date.DateFormatter;
import app.date.LiveChatManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mk.mkimlibrary.entity.MKIMNewMessage;

/**
 * Listens to sensor rotation through onOrientationChanged and to three LiveChatManager callback
 * kinds (stats, session, events). setParams registers these listeners after init has bound every
 * view the callbacks touch.
 */
public class PLVideoViewContainer extends RelativeLayout implements
        OrientationDetector.OrientationChangeListener, LiveChatManager.StatsListener, LiveChatManager.SessionListener, LiveChatManager.EventListener {

    /**
     * Wraps the room's loading placeholder. viewInit creates it, and showStatus removes it once
     * setParams has finished building the room.
     */
    LoadingViewModel viewModel;

    /**
     * Adapter given to MediaController in initVideoView. Position, duration and buffer percentage
     * always report 0 and seekTo does nothing, so the controller sees a stream with no timeline.
     * Play, pause and isPlaying go to the current Aliyun player and do nothing while no controller
     * has been created.
     */
    private final LivePlayerControl mLivePlayerControl = new LivePlayerControl() {
        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public long getCurrentPosition() {
            return 0L;
        }

        @Override
        public long getDuration() {
            return 0L;
        }

        @Override
        public boolean isPlaying() {
            return isAliPlaying();
        }

        @Override
        public void pause() {
            IMediaPlayer player = getAliPlayer();
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void seekTo(long position) {
        }

        @Override
        public void start() {
            IMediaPlayer player = getAliPlayer();
            if (player != null) {
                player.start();
            }
        }
    };

    private static final String[] DEFAULT_PLAYBACK_DOMAIN_ARRAY = new String[] {
            "live.hkstv.hk.lxdns.com"
    };
    /**
     * Copied from detailData in the constructor. insertCalendar uses it as the event title, and
     * videoId also forms the stored reminder key "ECLive-<id>".
     */
    String videoTitle = "";
    int videoId = 0;
    /**
     * Static, so it is shared by every instance: initTab sets "1" when a chat or document tab is
     * shown and "0" otherwise.
     */
    public static String isHasTab = "0";
    /**
     * Live status parsed from apiParams in setParams and replaced in sessionEvents. The code
     * treats 0 as preview, 1 as streaming, 2 as ended, 3 as waiting, and any other value as
     * offline.
     */
    double statusDouble;


    /**
     * True when the constructor got no detail data; it shows the no-permission view and makes
     * canEnterPictureInPicture return false.
     */
    boolean isNoPermission = false;
    private RelativeLayout no_permission_view;
    private TextView tv_msg;

    /**
     * Orientation the activity requested before setParams forced portrait; onDestroy requests it
     * again so the host screen gets its own orientation back.
     */
    private int SCREEN_ORIENTATION;

    private AliPlayerView mVideoView;
    private AliPlayerController mAliController;
    /**
     * Tracks whether mVideoView has been attached to mAliController. initAliPlayerIfNeeded hides
     * the kit's built-in slots while it is false, and startPlaybackWithUrl stops the old stream
     * only once it is true.
     */
    private boolean mAliAttached = false;

    /**
     * Last toast from showToastTips, cancelled before the next one so tips do not queue up.
     * onPause clears the reference.
     */
    private Toast mToast = null;
    public LinearLayout bottom_container;

    /**
     * URL currently played. It comes from params "url", switchStream replaces it, and
     * onQualitySwitchFailed puts back the URL saved before a switch.
     */
    private String mVideoPath = null;
    private ImageView pl_controller_start;
    /**
     * Non-null only while the network-error overlay is added to this layout; isNetErrorShowing and
     * showNetError rely on that.
     */
    private View mNetErrorView;
    private View mLoadingView;
    private ImageView pl_loading;
    private View pl_network_error;
    private View pl_waiting;
    private ImageView iv_waiting_status;
    private TextView tv_status, tv_status_tip;
    private RelativeLayout layoutAll;
    private FrameLayout layout_mask;
    private EditWithMaxNumber edt_input_up;
    private LinearLayout ll_send_bottom;
    public LinearLayout ll_send_flower;
    public Button msg_edt;
    private View line_gray;
    private View view_btm;

    private View topBar;
    private ImageView pl_p_controller_collect, pl_controller_show_image, pl_p_controller_share;
    private View pl_controller_portrait_live_info;
    /**
     * Raw maps and lists read from the detail's extra section in setParams. initInfos walks
     * luckyDrawWinsParams and reads announcementParams.
     */
    private Map luck;
    private ArrayList luckyDrawWinsParams;
    private Map extraParams;
    private Map announcementParams;
    private Map registrationParams;
    private WebView tv_notice_info;
    private RelativeLayout rel_blank;
    private View view_notice;
    private LiveBean apiParams;
    private ImageView img_notice_close;

    private ImageView img_prize;
    /**
     * lucky_draw_wins means a prize still waits for contact details; announcement means the notice
     * panel should be visible. Both decide what a rotation shows or hides.
     */
    private boolean lucky_draw_wins, announcement;
    private int announcementId;
    private int drawId;
    private String drawName;
    private boolean isShowName;
    private boolean isShowPhone;
    private boolean isShowAddress;
    private RelativeLayout prize_layout;
    private boolean isNeedRegistration;
    private ViewGroup rootView;
    private View pl_controller_close;
    private TextView pl_controller_title;
    /**
     * Copy of the video layout params taken when entering picture-in-picture and put back on exit;
     * null at all other times.
     */
    private FrameLayout.LayoutParams pipSavedVideoLayoutParams;

    /**
     * Guards onResume so FLAG_KEEP_SCREEN_ON is added once per resume cycle. Internal restarts
     * clear it before calling onResume again.
     */
    private boolean isResume = false;
    private boolean  isDestroy=false;

    private MediaController mMediaController;
    NetWorkStateReceiver netWorkStateReceiver;

    TextView tv_calendar;
    View calendarContainer;
    /**
     * Prize dialogs the user closed without submitting, kept so tapping img_prize can rebuild
     * them.
     */
    private ArrayList<ShowInfo> luckShow = new ArrayList<>();
    private View pl_collect_tips_content;
    private TextView pl_collect_tips;
    int isLiveStreaming = 1;

    private ChatRoomFragment chatRoomFragment;
    private LiveIntroduceFragment liveIntroduceFragment;
    private VideoDownloadFragment fragmentResTab;
    private MKCLiveshowHeartbeatManager heartbeatManager;
    private String env;
    private String eventId = "";
    /**
     * isLive is set by showStatus for status 1 or 3 and decides whether a LiveQualityManager
     * exists and which tab opens first. perTime holds the scheduled start in milliseconds, used by
     * the calendar reminder and the preview dialog.
     */
    boolean isLive = false;    String showImgeUrl;    String liveTime;
    long perTime;    private FragmentManager fragmentManager;
    TextView chatTabTitle;    TextView chatTabCount;    ViewPagerAdapter mAdapter;
    FrameLayout fra_all;    private FrameLayout fl_announcement;    private ImageView iv_announcement_bell;
    /**
     * showSurveyFloat is fixed in initTab from the vote settings. isInIntroTab follows the
     * selected page, and the survey icon shows only when both are true in portrait.
     */
    private TextView tv_announcement_badge;    private FrameLayout fl_survey;    private boolean showSurveyFloat = false;    private boolean isInIntroTab = true;
    private SpecialViewPager viewpager;    private View llPinnedMessageHorizontal;    private TextView tvPinnedContentHorizontal;    private ImageView ivPinnedCloseHorizontal;
    /**
     * Snapshot of the announcements for the board dialog. It is replaced whole by
     * updateAnnouncementList and drives the bell's badge count.
     */
    private List<MKIMNewMessage.AnnouncementBean> announcementList;
    /**
     * Bell position, recorded after each layout pass by posted runnables whenever its translation
     * is reset.
     */
    private float announcementOriginalX;
    private float announcementOriginalY;
    /**
     * Pinned-message state from the last board event. onConfigurationChanged uses it to move the
     * pinned text between the chat page (portrait) and the horizontal banner (landscape).
     */
    private boolean hasAnnounceTop = false;
    private String currentPinnedContent = null;
    private Handler pinnedMessageHandler = new Handler(Looper.getMainLooper());
    /**
     * 3 × 60 × 1000 = 180000 ms; the landscape pinned banner closes by itself after this long.
     */
    private static final long PINNED_MESSAGE_AUTO_HIDE_DELAY = 3 * 60 * 1000; // 3分钟自动隐藏
    private Runnable pinnedMessageHideRunnable;

    {
        // Instance initializer, so the runnable exists before the constructor body runs; the same
        // object is posted and removed each time.
        pinnedMessageHideRunnable = () -> closeHorizontalPinnedMessageWithSync();
    }

    /**
     * Parallel lists: indicators.get(i) is the tab strip entry for page mTabs.get(i). initTab
     * always appends to both together, so an indicator's index is its page index.
     */
    List<BaseViewWidget> mTabs = new ArrayList();
    List<LinearLayout> indicators = new ArrayList();    Boolean showChatTab = false;
    /**
     * Tab taps are tracked first, then the tapped view's index in indicators selects the page; a
     * view not in the list is ignored.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            trackLiveTabClick(v);
            int currentIndex = indicators.indexOf(v);
            if(currentIndex >= 0) {
                changeIndicator(currentIndex);
            }
        }
    };@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void changeIndicator(int currentIndex) {
        // Selects a tab: restyles every indicator, moves the pager, and recomputes the chat and
        // intro flags that drive the input bar, bell and survey icon. The calendar button shows
        // only on the first tab while the room is in preview (status 0).
        final int childCount = indicators.size();
        if (currentIndex == 0 && statusDouble == 0) {
            toggleCalendarButton(true);
        } else {
            toggleCalendarButton(false);
        }
        for (int i = 0; i < childCount; i++) {
            LinearLayout childAt = indicators.get(i);
            TextView textView = null;
            TextView secondTextView = null;
            // The chat indicator holds a ConstraintLayout with title and count texts, and its
            // index is 1 because initTab adds chat right after the intro page. Every other
            // indicator has its text as child 0; all of them have the underline as child 1.
            if(i == 1 && showChatTab) {
                ConstraintLayout constraintLayout = (ConstraintLayout) childAt.getChildAt(0);
                textView = (TextView) constraintLayout.getChildAt(0);
                secondTextView = (TextView) constraintLayout.getChildAt(1);
            } else {
                textView = (TextView) childAt.getChildAt(0);
            }
            View line = childAt.getChildAt(1);
            if(i==currentIndex){
                textView.setSelected(true);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

                if(secondTextView != null) {
                    secondTextView.setSelected(true);
                }
                line.setBackgroundResource(R.drawable.tab_bottom_line);
            }else{
                textView.setSelected(false);
                if(secondTextView != null) {
                    secondTextView.setSelected(false);
                }
                textView.setTypeface(Typeface.DEFAULT);
                line.setBackground(null);
            }
        }

        // Stored before setCurrentItem, which calls onPageSelected and so this method again when
        // the page changes; that second pass repeats the same styling for the same index.
        this.currentIndex = currentIndex;
        viewpager.setCurrentItem(currentIndex);
        isInChatRoomTab = currentIndex < mTabs.size() &&
                mAdapter.getItem(currentIndex) instanceof ChatRoomFragment;

        boolean isCurrentTab = currentIndex < mTabs.size() &&
                mAdapter.getItem(currentIndex) instanceof LiveIntroduceFragment;
        isInIntroTab = isCurrentTab;
        // The input bar under the pager belongs to the chat page, so it shows only in portrait
        // with chat selected.
        if(isInChatRoomTab && portrait) {
            view_btm.setVisibility(VISIBLE);
        } else {
            view_btm.setVisibility(GONE);
        }
        updateAnnouncementBellVisibility();
        updateSurveyFloatVisibility();
    }
    private int currentIndex = 0;
    /**
     * Reconnect loop on the main thread; every other message id is ignored. A pending quality
     * switch owns the player, so it is skipped. If the activity is paused the host fragment is
     * closed. With no network only the reconnect overlay is shown, and nothing is retried until a
     * later trigger. Outside status 1 it stops.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MESSAGE_ID_RECONNECTING) {
                return;
            }
            if (qualitySwitchPending) {
                return;
            }
            if (mIsActivityPaused) {
                if (nativeFragment != null) {
                    nativeFragment.closeFragment();
                }
                return;
            }
            if (!Utils.isNetworkAvailable(getContext())) {
                sendReconnectMessage();
                return;
            }
            if (!isLiveShowStreamingNow()) {
                return;
            }
            // Restarts the stream from mVideoPath. Clearing isResume makes onResume add the
            // keep-screen-on flag again and run resumePlaybackIfNeeded.
            showLoading();
            startPlaybackWithUrl(mVideoPath);
            isResume = false;
            onResume();
            mMediaController.show();
        }
    };

    /**
     * Mirror of whether the controller bars are open; setBarAndFlowAnimationStatus writes it and
     * also copies it into the controller.
     */
    private boolean isOpen = false;
    private OrientationDetector orientationDetector;
    private boolean portrait;
    /**
     * Portrait video height, fixed at the first portrait layout as 0.565 × screen width (1080 px
     * gives 610 px). Later rotations reuse it, so the portrait frame does not change size.
     */
    private int portraitHeight = 0;

    /**
     * showPrizeView counts prize dialogs still owed a submission; showIndex counts dialogs built
     * in the current batch. submitPrizeInfo uses both to decide which luckShow entry to drop.
     */
    int showPrizeView;
    int showIndex;
    boolean isClickPrizeView = false;

    /**
     * Set by the network receiver: true on a connected mobile network, false on wifi, on loss, or
     * with no active network.
     */
    boolean isMobile = false;
    /**
     * Created lazily on the main looper. It carries the buffering check and the quality-switch
     * timeout, and its callbacks are removed one by one so posts from other handlers survive.
     */
    private Handler mQualityHandler;
    private LiveQualityManager qualityManager;
    private LiveQualityDialog qualityDialog;
    private int msgCount = 0;
    /**
     * Set when the room opened, or went back, to preview. When status later becomes 1, the play
     * button is shown instead of starting playback by itself.
     */
    private boolean isFromPreview = false;
    /**
     * True while in preview; onConfigurationChanged does nothing then, and picture-in-picture is
     * refused.
     */
    private boolean isLivePreview = false;
    private boolean mIsActivityPaused = false;
    private boolean isInPictureInPictureMode = false;

    /**
     * Set when leaving picture-in-picture and cleared when entering it or in onResume.
     */
    private boolean pendingPauseIfPipClosed = false;

    /**
     * Visibility each view had before picture-in-picture hid it, so exitPictureInPictureUi can
     * restore exactly that state.
     */
    private final Map<View, Integer> pipHiddenViewVisibility = new HashMap<>();
    /**
     * Time in milliseconds when the current stall began, 0 when none. Only the first LoadingBegin
     * of a stall sets it, and cancelBufferCheck resets it.
     */
    private long bufferStartTime = 0;
    private static final long BUFFER_AUTO_SWITCH_THRESHOLD_MS = 5000;
    /**
     * Start of the current playing span, 0 when none. settlePlayingDuration adds the span to the
     * quality manager and resets it.
     */
    private long playingStartTime = 0;
    /**
     * Auto-downgrade is allowed only after playback has reached playing once, so a slow first
     * connect does not count as a stall.
     */
    private boolean hasPlayedOnce = false;

    /**
     * Quality-switch state: pending while the new URL loads. Restoring marks the rollback replay,
     * so its first playing event does not count as success. Target, previous quality and previous
     * URL are saved by switchStream for commit or rollback.
     */
    private boolean qualitySwitchPending = false;
    private boolean qualitySwitchAuto = false;
    private boolean qualitySwitchRestoring = false;
    private String qualitySwitchTarget;
    private String qualitySwitchPreviousQuality;
    private String qualitySwitchPreviousUrl;
    /**
     * A switch with no playing event within 15000 ms is treated as failed and rolled back.
     */
    private static final long QUALITY_SWITCH_TIMEOUT_MS = 15000;

    /**
     * Posted 5000 ms after a stall starts. The time is checked again because cancelBufferCheck may
     * have reset bufferStartTime: a stall at t=10000 checked at t=15000 gives 5000, which is not
     * below the limit, so auto-downgrade is tried.
     */
    private final Runnable bufferCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(isDestroy) {
                    return;
                }
                if (bufferStartTime <= 0) {
                    return;
                }
                if (System.currentTimeMillis() - bufferStartTime < BUFFER_AUTO_SWITCH_THRESHOLD_MS) {
                    return;
                }
                autoSwitchToSdIfNeeded();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fires only while a switch is still pending; a success or failure that came first has already
     * cleared the flag.
     */
    private final Runnable qualitySwitchTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!qualitySwitchPending) {
                return;
            }
            onQualitySwitchFailed();
        }
    };

    /**
     * While a prize waits for details the bell is not draggable; a tap opens the board and its
     * position is reset.
     */
    private boolean isAnnouncementDraggable = true;
    private boolean isAnnouncementDragging = false;
    private boolean animationHistoryForVote;

    /**
     * Gives FloatIconDragHelper the views that bound dragging of the survey icon and the current
     * orientation, read at drag time.
     */
    private final FloatIconDragHelper.BoundsProvider floatDragBoundsProvider = new FloatIconDragHelper.BoundsProvider() {
        @Override
        public View getBottomBar() {
            return view_btm;
        }

        @Override
        public View getBottomContainer() {
            return bottom_container;
        }

        @Override
        public boolean isPortrait() {
            return portrait;
        }
    };

    /**
     * Requires an Activity context (cast here) that is also a FragmentActivity (initTab). The
     * window uses adjust-pan while the room builds and ends with adjust-resize and a hidden
     * keyboard. The whole room, including params and tabs, is built inside this constructor
     * through viewInit.
     */
    public PLVideoViewContainer(Context context, BaseNativeFragment nativeFragment, LiveBean detailData, String errMsg) {
        super(context);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.context = context;
        this.nativeFragment = nativeFragment;
        this.detailData = detailData;
        this.errMsg = errMsg;
        // Without detail data only the no-permission view is prepared with a placeholder title;
        // showStatus is not called on this path, so setParams and init do not run.
        if (detailData==null){
            isNoPermission =true;
            viewInit("示例直播间");
        }else {
            isNoPermission =false;
            videoTitle = detailData.getTitle();
            videoId = detailData.getId();
            viewInit(detailData.getTitle());
        }

        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Global flag read elsewhere in the app; onDestroy sets it back to false.
        BaseApplication.isLiveRoomShowing = true;
    }
    private Context context;
    BaseNativeFragment nativeFragment;
    private LiveBean detailData;
    private String errMsg;

    private boolean isInChatRoomTab = false;


    /**
     * Wraps an HTML fragment in a full page with a device-width viewport that cannot be zoomed,
     * images scaled to the page width, 10 px side and top margins, and 16 px text.
     */
    private String getHtmlData(String htmlContent) {
        String head = "<html><head>" + "<meta name=\"viewport\"" + " content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {margin-right:10px;margin-left:10px;" +
                "margin-top:10px;" + "font-size:16px;" + "color:#89494A;}</style></head><body>";
        String foot = "</body></html>";
        return head + htmlContent + foot;
    }

    /**
     * Order matters. The input views must exist before initTab gives them to the chat page.
     * initVideoView needs params. initLayoutParams sets `portrait` before initTab reads it.
     * initMessages goes last because it needs chatRoomFragment from initTab.
     */
    public void init() {
        layoutAll = this;
        layout_mask = (FrameLayout) findViewById(R.id.layout_mask);
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initBtmInputView();
        initView();
        initViewSatus();
        initVideoView();
        showLoading();
        setClickable(true);
        initListener();
        initOrientationDetector();
        initLayoutParams(true);
        initTab();
        initInfos();
        mMediaController.initMessages(layoutAll,chatRoomFragment);

    }

    /**
     * Binds the chat input bar views; initTab later passes them to ChatRoomFragment.setBaseView.
     */
    private void initBtmInputView(){
        ll_send_bottom = (LinearLayout) findViewById(R.id.ll_send_bottom);
        ll_send_flower = (LinearLayout) findViewById(R.id.ll_send_flower);
        msg_edt = (Button) findViewById(R.id.msg_edt);
        view_btm = findViewById(R.id.view_btm);
        line_gray  = findViewById(R.id.line_gray);
        //输入框最大长度上限
        edt_input_up = (EditWithMaxNumber) findViewById(R.id.edt_input_up);

    }


    /**
     * Binds the overlay and player views. The bell and survey helpers are set up here, before tabs
     * exist; the survey icon stays hidden until initTab sets showSurveyFloat.
     */
    private void initView() {
        view_notice = findViewById(R.id.pl_notice);
        tv_notice_info = (WebView) findViewById(R.id.tv_notice_info);
        // Consuming the long press keeps the notice WebView from starting text selection.
        tv_notice_info.setLongClickable(true);
        tv_notice_info.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        img_notice_close = (ImageView) findViewById(R.id.img_notice_close);
        img_prize = (ImageView) findViewById(R.id.img_prize);
        prize_layout = (RelativeLayout) findViewById(R.id.prize_layout);
        fl_announcement = (FrameLayout) findViewById(R.id.fl_announcement);
        iv_announcement_bell = (ImageView) findViewById(R.id.iv_announcement_bell);
        tv_announcement_badge = (TextView) findViewById(R.id.tv_announcement_badge);
        initAnnouncementBell();
        fl_survey = (FrameLayout) findViewById(R.id.fl_survey);
        initSurveyFloat();

        // The horizontal pinned banner is an optional include, so its children are bound only if
        // it is present, and every later use checks for null.
        llPinnedMessageHorizontal = findViewById(R.id.include_pinned_message_horizontal);
        if (llPinnedMessageHorizontal != null) {
            tvPinnedContentHorizontal = llPinnedMessageHorizontal.findViewById(R.id.tv_pinned_content_horizontal);
            ivPinnedCloseHorizontal = llPinnedMessageHorizontal.findViewById(R.id.iv_pinned_close_horizontal);
        }

        pl_controller_show_image = (ImageView) findViewById(R.id.pl_controller_show_image);
        pl_controller_start = (ImageView) findViewById(R.id.pl_controller_start);
        pl_controller_portrait_live_info = findViewById(R.id.pl_controller_portrait_live_info);
        pl_p_controller_collect = (ImageView) findViewById(R.id.pl_p_controller_collect);
        pl_collect_tips = (TextView) findViewById(R.id.pl_collect_tips);
        pl_collect_tips_content = findViewById(R.id.pl_collect_tips_content);
        mVideoView = (AliPlayerView) findViewById(R.id.VideoView);
        pl_network_error = findViewById(R.id.pl_network_error);
        pl_waiting = findViewById(R.id.pl_waiting);
        iv_waiting_status = (ImageView) findViewById(R.id.iv_waiting_status);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_status_tip = (TextView) findViewById(R.id.tv_status_tip);
        mLoadingView = findViewById(R.id.LoadingView);
        pl_reconnect = findViewById(R.id.pl_reconnect);
        pl_loading = (ImageView) findViewById(R.id.pl_loading);
        // Plays the animated loading GIF through Glide.
        Glide.with(getContext()).asGif().load(R.drawable.pl_loading).into(pl_loading);
        mMediaController = (MediaController) findViewById(R.id.video_controller);
        // isLive was fixed by showStatus before setParams led here.
        mMediaController.setLive(isLive);
        bottom_container = (LinearLayout) findViewById(R.id.bottom_container);
        viewpager = (SpecialViewPager) findViewById((R.id.viewpager));

    }

    /**
     * Every button uses clickListener, which switches on the view id; the controller's option
     * buttons share it through setOptionClickListener.
     */
    private void initListener() {
        img_notice_close.setOnClickListener(clickListener);
        mMediaController.setOptionClickListener(clickListener);
        pl_controller_close.setOnClickListener(clickListener);
        pl_p_controller_share.setOnClickListener(clickListener);
        pl_p_controller_collect.setOnClickListener(clickListener);
        pl_reconnect.setOnClickListener(clickListener);
        pl_controller_start.setOnClickListener(clickListener);
    }


    /**
     * The loading overlay is visible from the start and stays up until a loading-end, playing or
     * first-frame event hides it.
     */
    private void initViewSatus() {
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        float max = Math.max(width, height);
        // The loading GIF is sized from a 2560 px reference on the longer screen side. For
        // example, 1920 px gives 126 x 138 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(max * 168.0F / 2560.0F), (int)(max * 184.0F / 2560.0F));
        layoutParams.gravity = Gravity.CENTER;
        this.pl_loading.setLayoutParams(layoutParams);

        this.mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the URL from params, links the controller to the player adapter and subscribes to
     * player events before any player exists; isMyPlayerEvent drops events until a controller is
     * created.
     */
    private void initVideoView() {
        String rawpath = this.params.get("url") + "";
        mVideoPath = rawpath;
        mMediaController.setMediaPlayer(mLivePlayerControl);
        subscribePlayerEvents();
        // handleMessage only sends a share analytics event, labelled detail page in preview
        // (status 0) and player otherwise.
        handler = new Handler() {

            public void handleMessage(android.os.Message msg) {

                if (statusDouble == 0) {
                    LivePlayerTrackService.trackData(eventId, "Share", "DetailPage", "Wechat");
                } else {
                    LivePlayerTrackService.trackData(eventId, "Share", "Player", "Wechat");
                }
            }
        };
        mMediaController.setLuaParams(params);


        // The "live" entry from showStatus picks the controller mode: false shows the past-stream
        // state and gives it the URL, while true or a missing key shows the live state.
        if (params != null && params.containsKey("live")) {
            if (!Boolean.valueOf(params.get("live").toString())) {
                mMediaController.showPastState();
                isLiveStreaming = 0;
                mMediaController.setPath(mVideoPath);
            } else {
                isLiveStreaming = 1;
                mMediaController.showLiveState();
            }
        } else {
            isLiveStreaming = 1;
            mMediaController.showLiveState();
        }
    }
    /**
     * Sets the geometry for one orientation. Portrait puts the video under the top bar at the
     * cached portrait height and starts the tab area 1 px below it. Landscape hides both and gives
     * the video the real screen height. For example, a 63 px status bar and a 132 px top bar give
     * the video a 195 px top margin, and a 610 px video then puts the tab area at 806 px.
     */
    private void initLayoutParams(boolean portrait) {
        this.portrait = portrait;
        // Playback mode is tracked only while the player is playing and not in picture-in-picture.
        if (isAliPlaying() && !isInPictureInPictureMode) {
            if (portrait) {
                LivePlayerTrackService.trackData(eventId, "play_portrait", "DetailPage");
            } else {
                LivePlayerTrackService.trackData(eventId, "play_fullscreen", "DetailPage");
            }
        }

        //状态栏高度
        int statusBarHeight = 0;
        // Status bar height comes from the platform dimen resource; it stays 0 if the resource
        // cannot be found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        if (portrait) {
            FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) topBar.getLayoutParams();
            topParams.topMargin = statusBarHeight;
            topBar.setLayoutParams(topParams);
            topBar.setVisibility(VISIBLE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = (int) (SystemUtil.getScreenWidth(getContext()) * 0.565);
            if (portraitHeight == 0) {
                portraitHeight = height;
            }
            layoutParams.height = portraitHeight;
            layoutParams.topMargin = statusBarHeight + topParams.height;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The controller and the video view get the same LayoutParams object, so the controls
            // cover exactly the video area.
            mMediaController.setLayoutParams(layoutParams);
            mVideoView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) pl_controller_show_image.getLayoutParams();
            layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams3.height = ViewGroup.LayoutParams.MATCH_PARENT;
            pl_controller_show_image.setLayoutParams(layoutParams3);
            mMediaController.changerOrientation(false);

            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) bottom_container.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.topMargin = layoutParams.height + layoutParams.topMargin + 1;
            bottom_container.setLayoutParams(layoutParams2);
            bottom_container.setVisibility(VISIBLE);
            mMediaController.setButtonByType();

            // Keeps the input bar in step with the selected page after rotating back to portrait.
            if (chatRoomFragment != null) {
                if (mTabs.get(viewpager.getCurrentItem()) == chatRoomFragment) {
                    view_btm.setVisibility(VISIBLE);
                } else {
                    view_btm.setVisibility(GONE);
                }
            }
        } else {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            bottom_container.setVisibility(GONE);
            topBar.setVisibility(GONE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = 0;
            layoutParams.height = ScreenUtils3.getRealScreenHeight((Activity) getContext());
            mVideoView.setLayoutParams(layoutParams);
            mMediaController.setLayoutParams(layoutParams);
            mVideoView.setNestedScrollingEnabled(false);
            mMediaController.setNestedScrollingEnabled(false);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) pl_controller_show_image.getLayoutParams();
            layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams3.height = ScreenUtils3.getRealScreenHeight((Activity) getContext());
            pl_controller_show_image.setLayoutParams(layoutParams3);
            mMediaController.changerOrientation(true);
            view_btm.setVisibility(GONE);
        }
        // Applied again because the closed-bar rule depends on orientation: the top bar hides in
        // portrait but stays in landscape.
        setBarAndFlowAnimationStatus(isOpen);
        PopwindowCtrl.changeStyleByisShowing(layout_mask, context, layoutAll, params, portrait);
    }

    /**
     * A touch anywhere on the container drops the keyboard and shows the controller; normal touch
     * handling still runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
        mMediaController.show();
        return super.onTouchEvent(event);
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard() {
        if (((Activity) context).getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Opens or closes the controller bars and copies the state to the controller's isConnect.
     * Closing always hides the bottom bar and the portrait live-info strip, but the top bar stays
     * in landscape. Opening shows the bottom bar and then gives the chat page the controller's own
     * animation flag in place of the one set just before.
     */
    private void setBarAndFlowAnimationStatus(boolean isUesing) {
        isOpen = isUesing;
        mMediaController.isConnect = isOpen;
        if (chatRoomFragment != null) {
            chatRoomFragment.setAnimationOpen(isUesing);
        }

        if (isUesing == false) {
            mMediaController.video_container_bottom.setVisibility(View.GONE);
            if (portrait) {
                mMediaController.video_container_top.setVisibility(View.GONE);
            } else {
                mMediaController.video_container_top.setVisibility(View.VISIBLE);
            }

            pl_controller_portrait_live_info.setVisibility(View.GONE);
        } else {
            mMediaController.video_container_bottom.setVisibility(View.VISIBLE);
            if (chatRoomFragment != null)
                chatRoomFragment.setAnimationOpen(mMediaController.animationOpen);
        }
    }

    private View pl_reconnect;

    /**
     * Builds the pages in a fixed order: intro always, then chat and documents when the detail
     * enables them, appending each indicator at the same index. The votes tab is always hidden;
     * voting uses the floating survey icon instead.
     */
    private void initTab() {
        fra_all = findViewById(R.id.fra_all);
        calendarContainer = findViewById(R.id.layout_calendar_container);
        tv_calendar = findViewById(R.id.tv_calendar);
        toggleCalendarButton(false);
        // The reminder key is "ECLive-" plus the video id (id 42 gives "ECLive-42"). A stored
        // value means a reminder was added before, so the button shows the added text and the
        // cancel background.
        String calendarEventId = "ECLive-" + videoId;
        if (!TextUtils.isEmpty(StorageValueService.getInstance().getStorageValue(calendarEventId))) {
            tv_calendar.setText(context.getResources().getString(R.string.live_calendar_tip));
            tv_calendar.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_calendar_cancel));
        }
        tv_calendar.setOnClickListener(clickListener);
        LinearLayout infoTab = (LinearLayout) findViewById(R.id.tab_live_info);
        LinearLayout discussTab = (LinearLayout) findViewById(R.id.tab_chat_room);
        LinearLayout votesTab = (LinearLayout) findViewById(R.id.tab_vote);
        LinearLayout docsTab = (LinearLayout) findViewById(R.id.tab_res);
        findViewById(R.id.tab_res_lin);
        LinearLayout navigationTab = (LinearLayout) findViewById(R.id.tab_navigation);
        chatTabTitle = (TextView) findViewById(R.id.chat_tab_title);
        chatTabCount = (TextView) findViewById(R.id.chat_tab_count);
        fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        liveIntroduceFragment = LiveIntroduceFragment.getInstance(params,context);
        mTabs.add(liveIntroduceFragment);
        infoTab.setOnClickListener(tabClickListener);
        indicators.add(infoTab);
        boolean showResTab = false;
        if (apiParams != null) {
            showChatTab = apiParams.isShow_chat_tab();
            showResTab = apiParams.isHasDoc();
            if(showChatTab)  {
                chatRoomFragment = ChatRoomFragment.getInstance(params,  (byte) 1, layoutAll);
                chatRoomFragment.setVideoFragmentListener(mMediaController.videoViewFragmentListener);
                // Each report adds its number to currentCount, so the tab shows the API count plus
                // all later increments.
                chatRoomFragment.setMessageCountListener(new ChatRoomMessageCountListener() {

                    @Override
                    public void totalCount(int totalMessageCount) {
                        currentCount += totalMessageCount;
                        resetMessageCount(currentCount);
                    }
                });

                // Seeds the chat tab with the detail's message count; a failure is printed and the
                // tab keeps its default title.
                try {
                    resetMessageCount(apiParams.getMessage_count());
                } catch (Exception e) {

                    e.printStackTrace();
                }
                if (chatRoomFragment != null) {
                    chatRoomFragment.setBaseView(line_gray, layout_mask, msg_edt, ll_send_bottom, ll_send_flower, edt_input_up);
                    // Clearing the content here keeps a later rotation from showing again a pinned
                    // message the user closed.
                    chatRoomFragment.setOnPinnedMessageCloseCallback(() -> {
                        currentPinnedContent = null;
                        hideHorizontalPinnedMessage();
                    });
                    // In portrait the bell hides while the chat keyboard is up; hiding the
                    // keyboard runs the normal visibility rule again.
                    chatRoomFragment.setOnKeyboardShowCallback(() -> {
                        if (portrait && fl_announcement != null) {
                            fl_announcement.setVisibility(View.GONE);
                        }
                    });
                    chatRoomFragment.setOnKeyboardHideCallback(() -> {
                        updateAnnouncementBellVisibility();
                    });
                }
                chatRoomFragment.setVideoStatus(statusDouble);
                indicators.add(discussTab);
                discussTab.setOnClickListener(tabClickListener);
                mTabs.add(chatRoomFragment);
            }
            if(showResTab) {
                fragmentResTab = VideoDownloadFragment.Companion.newInstance(apiParams.getDocs());
                mTabs.add(fragmentResTab);
                indicators.add(docsTab);
                docsTab.setOnClickListener(tabClickListener);
            }

            // The survey icon needs the vote-tab flag and a non-null vote URL whose string form is
            // not empty.
            showSurveyFloat = apiParams.isShow_vote_tab() && apiParams.getVote_url() != null && !TextUtils.isEmpty(String.valueOf(apiParams.getVote_url()));

            if(showChatTab || showResTab) {
                isHasTab = "1";
                navigationTab.setVisibility(VISIBLE);
            }else {
                isHasTab = "0";
            }
        }

        discussTab.setVisibility(showChatTab ? VISIBLE : GONE);
        votesTab.setVisibility(GONE);
        docsTab.setVisibility(showResTab ? VISIBLE : GONE);
        updateSurveyFloatVisibility();

        mAdapter = new ViewPagerAdapter();
        viewpager.setAdapter(mAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A live room opens on the second page when there is one (chat if shown, else documents),
        // and it marks both agreement flags as shown.
        if (isLive) {
            if (1 < mTabs.size()) {
                changeIndicator(1);
            } else {
                changeIndicator(0);
            }
            BaseApplication.getInstance().isAgreementShown = true;
            BaseApplication.getInstance().isLiveAgreementShown = true;
        } else {
            changeIndicator(0);

        }
    }

    /**
     * Downgrades to the SD stream only while streaming, not paused and not destroyed, after
     * playback has started once, with no switch pending, and when the quality manager allows an
     * automatic switch.
     */
    private void autoSwitchToSdIfNeeded() {
        if(isDestroy) {
            return;
        }
        if (!isLiveShowStreamingNow() || mMediaController == null || mMediaController.isPause) {
            return;
        }
        if (!hasPlayedOnce) {
            return;
        }
        if (qualitySwitchPending) {
            return;
        }
        if (qualityManager == null || !qualityManager.canAutoSwitch()) {
            return;
        }
        switchStream(qualityManager.getSdUrl(), "480P", true);
    }

    /**
     * Both the container and the button are set, and either may be missing before initTab binds
     * them.
     */
    private void toggleCalendarButton(boolean visible) {
        if (calendarContainer != null) {
            calendarContainer.setVisibility(visible ? VISIBLE : GONE);
        }
        if (tv_calendar != null) {
            tv_calendar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Maps tab ids to analytics event names; ids with no mapping send nothing.
     */
    private void trackLiveTabClick(View view) {
        if (view == null) return;
        String eventName = null;
        int viewId = view.getId();
        if (viewId == R.id.tab_live_info) {
            eventName = "LiveShowContentTabClick";
        } else if (viewId == R.id.tab_ai_guide) {
            eventName = "AIGuideTabClick";
        } else if (viewId == R.id.tab_chat_room) {
            eventName = "LiveShowChatRoomTabClick";
        } else if (viewId == R.id.tab_res) {
            eventName = "LiveShowDocTabClick";
        }
        if (eventName != null) {
            LivePlayerTrackService.trackDetailClick(eventName, eventId);
        }
    }

    /**
     * Starts listening to sensor rotation; onPause, picture-in-picture and onDestroy turn it off
     * again.
     */
    public void initOrientationDetector() {
        orientationDetector = new OrientationDetector(getContext());
        orientationDetector.setOrientationChangeListener(this);
        orientationDetector.enable();
    }

    /**
     * Runs after the activity's orientation changes. Preview ignores it, and picture-in-picture
     * only keeps the video filling the window. Otherwise, comparing the new orientation with
     * `portrait` finds a real flip, and only then is the UI rebuilt for it.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 系统配置修改时，后进行布局适配
        if(isLivePreview) {
            return;
        }

        if(isInPictureInPictureMode) {
            applyPipVideoLayout();
            return;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !portrait
                || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && portrait) {
            // An open quality dialog is closed on any real flip so it is not left laid out for the
            // old orientation.
            dismissQualityDialog();
        }

        //判断是横竖屏

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !portrait) {
            //竖屏状态
            showSystemUI();

            initLayoutParams(true);

            setBackgroundColor(Color.parseColor("#FFFFFF"));

            if (announcement) {
                view_notice.setVisibility(VISIBLE);
                hideKeyboard();
            }
            if (lucky_draw_wins) {
                layout_mask.setVisibility(VISIBLE);
                // Shows again every prize dialog still in prizeList, which the landscape branch
                // hid.
                for (int i = 0; i < prizeList.size(); i++) {
                    prizeList.get(i).showDialog();
                }
                img_prize.setVisibility(VISIBLE);
            }

            // Moves the floating icons to their portrait margins before the pinned message moves
            // back from the banner into the chat page.
            updateFloatIconsMargin(true);
            hideHorizontalPinnedMessage();
            if (hasAnnounceTop && currentPinnedContent != null && !currentPinnedContent.isEmpty()) {
                if (chatRoomFragment != null) {
                    chatRoomFragment.showVerticalPinnedMessage(currentPinnedContent);
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && portrait) {
            //横屏状态
            PopwindowCtrl.hideKeyBord((Activity) context, layout_mask);
            layout_mask.setVisibility(GONE);
            topBar.setBackgroundColor(getResources().getColor(R.color.cl_ffffff));
            if (announcement) {
                view_notice.setVisibility(GONE);
            }
            if (lucky_draw_wins) {
                // Prize dialogs are hidden, not dropped, so rotating back to portrait shows them
                // again; the prize icon stays visible.
                for (int i = 0; i < prizeList.size(); i++) {
                    prizeList.get(i).hideDialog();
                }
                img_prize.setVisibility(VISIBLE);
            }
            initLayoutParams(false);

            setBackgroundColor(Color.parseColor("#252525"));

            hideSystemUI();

            // Landscape margins for the floating icons. The chat page's pinned message and message
            // dialog close because the banner takes over in landscape.
            updateFloatIconsMargin(false);
            if(chatRoomFragment != null) {
                chatRoomFragment.hideVerticalPinnedMessage();
                chatRoomFragment.dismissMessageActionDialog();
            }
            if (hasAnnounceTop && currentPinnedContent != null && !currentPinnedContent.isEmpty()) {
                showHorizontalPinnedMessage(currentPinnedContent);
            }
        }
    }

    /**
     * Turns sensor direction into a requested orientation, which then reaches
     * onConfigurationChanged. Preview (status 0) keeps the screen fixed in its current
     * orientation.
     */
    @Override
    public void onOrientationChanged(int deviceOrientaion, OrientationDetector.Direction direction) {

        //直播预告时屏幕固定，不可旋转
        if (statusDouble == 0) {
            return;
        }
        if (direction == OrientationDetector.Direction.PORTRAIT || direction == OrientationDetector.Direction.REVERSE_PORTRAIT) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaController.resetIcon();
        } else if (direction == OrientationDetector.Direction.LANDSCAPE || direction == OrientationDetector.Direction.REVERSE_LANDSCAPE) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mMediaController.resetIcon();
        }
    }

    /**
     * Starts true, so the first resume may start playback; onPause then records whether the player
     * was actually playing.
     */
    private boolean isPlayingBeforePause = true;

    /**
     * Clears the fullscreen window flag and shows the navigation bar again.
     */
    private void showSystemUI() {
        //显示状态栏
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //显示虚拟按键
        setNavigationBarHidden(false);
    }

    /** Hides the system bars. */
    private void hideSystemUI() {
        setNavigationBarHidden(true);
    }

    /**
     * Adds the hide-navigation and immersive flags to the current UI flags and keeps the others.
     */
    public void hideNav() {
        Window window = ((Activity) getContext()).getWindow();
        int uiOptions = window.getDecorView().getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Showing the bar toggles the hide flag with XOR, which binds tighter than OR. With flags
     * 0x802 (hidden and immersive) the result is 0x800, which differs from the compared 0x802, so
     * it is applied. With 0x800 the XOR gives 0x802, equal to the compared value, so nothing
     * changes.
     */
    public void setNavigationBarHidden(boolean hidden) {
        if (hidden) {
            hideNav();
        } else {
            Window window = ((Activity) getContext()).getWindow();
            int uiOptions  = window.getDecorView().getSystemUiVisibility();
            // 仅当导航栏处于隐藏状态时，异或才会清除隐藏标记并生效
            int newOptions = uiOptions ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            if(newOptions != (uiOptions | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE)) {
                window.getDecorView().setSystemUiVisibility(newOptions);
            }
        }
    }

    /**
     * Returns the display's real height in pixels, or 0 if reading the real metrics throws.
     */
    private int getHasVirtualKey() {
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int realHeight;
        try {
            display.getRealMetrics(metrics);
            realHeight = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            realHeight = 0;
        }
        return realHeight;
    }

    /**
     * The only message id mHandler acts on.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;

    /**
     * Forwarded by the host and also called inside this class after a restart, with isResume
     * cleared beforehand. The paused and picture-in-picture flags clear and the orientation
     * detector turns back on before playback is resumed.
     */
    public void onResume() {
        if (!this.isResume) {
            isResume = true;
            Window window = ((Activity) getContext()).getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        mIsActivityPaused = false;
        pendingPauseIfPipClosed = false;
        if (orientationDetector != null) {
            orientationDetector.enable();
        }
        resumePlaybackIfNeeded();
    }

    /**
     * Starts the playback service with the room title from the detail, or from the params map as a
     * fallback. From API 26 on it must be started as a foreground service.
     */
    public void startPlaybackService() {
        Intent mediaIntent = new Intent(context, LivePlaybackService.class);
        String title = null;
        if (apiParams != null) {
            title = apiParams.getTitle();
        } else if (params != null && params.containsKey("title")) {
            title = String.valueOf(params.get("title"));
        }
        mediaIntent.putExtra("extra_live_title", title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(mediaIntent);
        } else {
            context.startService(mediaIntent);
        }
    }
    private void stopPlaybackService() {
        Intent mediaIntent = new Intent(context, LivePlaybackService.class);
        context.stopService(mediaIntent);
    }
    //创建dialog方法
    private void createDialog() {
        //渲染自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.pl_perefering_dialog, null);
        //拿到按钮

        View buttonCancel = (Button) view.findViewById(R.id.pl_confirm);

        // The preview dialog shows the scheduled start, taken from perTime or else the detail's
        // begin time. A relative form that starts with today or tomorrow is kept; any other date
        // is shown as year, month, day and time. A start of 0 shows the generic preparing text.
        TextView former2 = (TextView)view.findViewById(R.id.dialog_title);
        long beginTime = perTime;
        if (beginTime <= 0) {
            beginTime = apiParams != null ? apiParams.getBegin_time() : 0;
        }
        if(beginTime > 0) {
            String startTime = DateFormatter.formatRelative(beginTime);
            if (!startTime.startsWith("今日") && !startTime.startsWith("明日")) {
                startTime = DateFormatter.format(beginTime, "yyyy年M月d号 HH:mm");
            }
            String del = "<font color='#E24585'>" + startTime + "</font>";
            String result = "亲爱的美容顾问，本场直播预计在<br/>" + del + "开始，<br/>敬请期待!";
            former2.setText(Html.fromHtml(result));
        } else {
            former2.setText(R.string.live_player_tips_prepareing);
        }

        // The only button on the custom layout cancels the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.alert_dialog);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        buttonCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
    }

    /**
     * Picture-in-picture needs a video view, permission, no preview, a URL, playback started by
     * the user, the player playing at the last pause, and status 1.
     */
    public boolean canEnterPictureInPicture() {
        return mVideoView != null
                && !isNoPermission
                && !isLivePreview
                && !TextUtils.isEmpty(mVideoPath)
                && clickPlay
                && isPlayingBeforePause
                && isLiveShowStreamingNow();
    }

    /**
     * Returns the video's on-screen rectangle for the picture-in-picture transition, or null when
     * the view is missing or has no visible area.
     */
    public Rect getPictureInPictureSourceRect() {
        if (mVideoView == null) {
            return null;
        }
        Rect rect = new Rect();
        return mVideoView.getGlobalVisibleRect(rect) && !rect.isEmpty() ? rect : null;
    }

    /**
     * Repeated calls with the same mode do nothing, so the host may report a mode more than once.
     */
    public void setPictureInPictureMode(boolean inPipMode) {
        if (isInPictureInPictureMode == inPipMode) {
            return;
        }
        isInPictureInPictureMode = inPipMode;

        if (inPipMode) {
            pendingPauseIfPipClosed = false;
            enterPictureInPictureUi();
        } else {
            pendingPauseIfPipClosed = true;
            exitPictureInPictureUi();
        }
    }

    /**
     * Closes the quality dialog and hides every overlay, recording each one's visibility. It saves
     * a copy of the video layout before making the video fill the window, turns the background
     * black and stops rotation handling.
     */
    private void enterPictureInPictureUi() {
        dismissQualityDialog();
        pipHiddenViewVisibility.clear();
        hideViewForPictureInPicture(bottom_container);
        hideViewForPictureInPicture(mMediaController);
        hideViewForPictureInPicture(topBar);
        hideViewForPictureInPicture(layout_mask);
        hideViewForPictureInPicture(view_notice);
        hideViewForPictureInPicture(pl_collect_tips_content);
        hideViewForPictureInPicture(pl_controller_portrait_live_info);
        hideViewForPictureInPicture(pl_controller_show_image);
        hideViewForPictureInPicture(pl_controller_start);
        hideViewForPictureInPicture(fl_announcement);
        hideViewForPictureInPicture(fl_survey);
        hideViewForPictureInPicture(view_btm);
        if (mVideoView != null && mVideoView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            pipSavedVideoLayoutParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) mVideoView.getLayoutParams());
            applyPipVideoLayout();
        }
        setBackgroundColor(Color.BLACK);
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
    }

    /**
     * Restores each recorded visibility and the saved video layout. Rotation handling comes back
     * only if the activity is not paused; otherwise onResume turns it on.
     */
    private void exitPictureInPictureUi() {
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
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        if (orientationDetector != null && !mIsActivityPaused) {
            orientationDetector.enable();
        }
    }

    /**
     * The first recorded visibility wins; a view already in the map or null is skipped, so hiding
     * twice cannot record GONE.
     */
    private void hideViewForPictureInPicture(View view) {
        if (view == null || pipHiddenViewVisibility.containsKey(view)) {
            return;
        }
        pipHiddenViewVisibility.put(view, view.getVisibility());
        view.setVisibility(GONE);
    }

    /**
     * Works on a copy, so the params saved for restoring are not changed when the video fills the
     * window.
     */
    private void applyPipVideoLayout() {
        if (mVideoView == null || !(mVideoView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) mVideoView.getLayoutParams());
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        params.topMargin = 0;
        params.gravity = Gravity.CENTER;
        mVideoView.setLayoutParams(params);
    }

    /**
     * Records whether the player was playing before pausing it, so resumePlaybackIfNeeded restarts
     * only a stream the user was watching. The player is paused only if a resume was counted.
     */
    public void onPause() {
        isPlayingBeforePause = isAliPlaying();
        if (isResume) {
            isResume = false;
            mToast = null;
            pauseAliPlayer();
        }
        mIsActivityPaused = true;
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
    }

    /**
     * Rounds the status, so 1.0 and 1.4 count as streaming while 1.5 rounds to 2 and does not.
     */
    private boolean isLiveShowStreamingNow() {
        return Math.round(statusDouble) == 1;
    }

    /**
     * The first playing event after a stall or switch ends any buffering check. The first event
     * after a rollback only clears the restoring flag; otherwise a pending switch is counted as a
     * success.
     */
    private void onPlayingStart() {
        cancelBufferCheck();
        hasPlayedOnce = true;
        if (playingStartTime == 0) {
            playingStartTime = System.currentTimeMillis();
        }
        if (qualitySwitchRestoring) {
            qualitySwitchRestoring = false;
            return;
        }
        if (qualitySwitchPending) {
            onQualitySwitchSuccess();
        }
    }

    /**
     * Closes the current playing span first. Only the first loading event of a stall starts the
     * 5000 ms check; later ones return early because bufferStartTime is already set.
     */
    private void onBufferingStart() {
        settlePlayingDuration();
        if (bufferStartTime != 0) return;
        bufferStartTime = System.currentTimeMillis();
        if (mQualityHandler == null) {
            mQualityHandler = new Handler(Looper.getMainLooper());
        }
        mQualityHandler.removeCallbacks(bufferCheckRunnable);
        mQualityHandler.postDelayed(bufferCheckRunnable, BUFFER_AUTO_SWITCH_THRESHOLD_MS);
    }

    private void cancelBufferCheck() {
        bufferStartTime = 0;
        if (mQualityHandler != null) {
            mQualityHandler.removeCallbacks(bufferCheckRunnable);
        }
    }

    /**
     * Adds the finished playing span to the quality manager's total: a span started at 10000 and
     * settled at 70000 adds 60000 ms.
     */
    private void settlePlayingDuration() {
        if (playingStartTime <= 0) return;
        if (qualityManager != null) {
            qualityManager.addTotalPlayDuration(System.currentTimeMillis() - playingStartTime);
        }
        playingStartTime = 0;
    }

    /**
     * Any earlier timeout is removed first, so only the latest switch can time out.
     */
    private void scheduleQualitySwitchTimeout() {
        if (mQualityHandler == null) {
            mQualityHandler = new Handler(Looper.getMainLooper());
        }
        mQualityHandler.removeCallbacks(qualitySwitchTimeoutRunnable);
        mQualityHandler.postDelayed(qualitySwitchTimeoutRunnable, QUALITY_SWITCH_TIMEOUT_MS);
    }

    private void cancelQualitySwitchTimeout() {
        if (mQualityHandler != null) {
            mQualityHandler.removeCallbacks(qualitySwitchTimeoutRunnable);
        }
    }

    /**
     * Commits the target as the current quality, sets the SD or HD label ("480P" is SD, anything
     * else HD) and shows the auto or manual success toast.
     */
    private void onQualitySwitchSuccess() {
        qualitySwitchPending = false;
        cancelQualitySwitchTimeout();

        if (qualityManager != null && !TextUtils.isEmpty(qualitySwitchTarget)) {
            qualityManager.setCurrentQuality(qualitySwitchTarget);
        }
        if (mMediaController != null) {
            mMediaController.setQualityText(
                    "480P".equals(qualitySwitchTarget) ? R.string.live_quality_sd : R.string.live_quality_hd);
        }
        if (qualitySwitchAuto) {
            ToastUtils.showToast(context, new String[]{getResources().getString(R.string.live_quality_switch_auto_success)});
        } else {
            ToastUtils.showToast(context, new String[]{getResources().getString(R.string.live_quality_switch_manual_success, getQualityDisplayName(qualitySwitchTarget))});
        }
    }

    /**
     * The saved values are read before the pending flag clears. Restoring is set before the
     * previous URL plays again, so the first playing event of the rollback is not counted as a
     * success. Without a previous URL nothing is replayed. Only a manual switch shows a failure
     * toast.
     */
    private void onQualitySwitchFailed() {
        if (!qualitySwitchPending) {
            return;
        }
        final boolean isAutoSwitch = qualitySwitchAuto;
        final String previousUrl = qualitySwitchPreviousUrl;
        final String previousQuality = qualitySwitchPreviousQuality;
        qualitySwitchPending = false;
        cancelQualitySwitchTimeout();

        if (qualityManager != null && !TextUtils.isEmpty(previousQuality)) {
            qualityManager.setCurrentQuality(previousQuality);
        }
        qualitySwitchRestoring = true;
        if (!TextUtils.isEmpty(previousUrl) && mVideoView != null) {
            mVideoPath = previousUrl;
            showLoading();
            startPlaybackWithUrl(mVideoPath);
            isResume = false;
            onResume();
            if (mMediaController != null) {
                mMediaController.show();
            }
        } else {
            qualitySwitchRestoring = false;
        }
        if (!isAutoSwitch) {
            ToastUtils.showToast(context, new String[]{getResources().getString(R.string.live_quality_switch_manual_fail)});
        }
    }

    /**
     * "480P" is shown as SD; every other value is shown as HD.
     */
    private String getQualityDisplayName(String quality) {
        return "480P".equals(quality) ? getResources().getString(R.string.live_quality_sd) : getResources().getString(R.string.live_quality_hd);
    }

    /**
     * Does nothing unless the stream was playing at the last pause, the room is streaming, and the
     * player is neither playing nor preparing. After the user has started playback, it reloads the
     * URL and restarts the service; otherwise it only asks any existing player to start.
     */
    public void resumePlaybackIfNeeded() {
        if (!isPlayingBeforePause
                || mVideoView == null
                || !isLiveShowStreamingNow()
                || isAliPlaying()
                || isAliPreparing()) {
            return;
        }

        if (clickPlay && !TextUtils.isEmpty(mVideoPath)) {
            showLoading();
            try {
                startPlaybackWithUrl(mVideoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startPlaybackService();
            if (mMediaController != null) {
                mMediaController.show();
            }
        } else {
            IMediaPlayer player = getAliPlayer();
            if (player != null) {
                try {
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The pages are BaseViewWidget objects that create their view on each instantiateItem. The
     * created view is the pager's key object, so destroyItem removes it and isViewFromObject
     * compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseViewWidget page = mTabs.get(position);
            View contentView = page.createView(LayoutInflater.from(container.getContext()), container);
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Returns the widget, not its view; changeIndicator and vote check its type to learn which
         * page is selected.
         */
        public BaseViewWidget getItem(int position) {
            return mTabs.get(position);
        }
    }


    /**
     * JavaScript is off in the notice WebView, which shows HTML from the server. The room info
     * then fills in title, status, prizes, announcement, status-specific controls and the cover
     * image.
     */
    public void initInfos() {
        WebSettings webSettings = tv_notice_info.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        //标题
        if (params != null) {
            mMediaController.setTitle(String.valueOf(params.get("title")));
            mMediaController.setStatus(statusDouble);
            //是否有获奖信息
            if (lucky_draw_wins) {
                //0-n此奖项获奖信息
                for (int i = 0; i < luckyDrawWinsParams.size(); i++) {

                    // Each prize entry sets the shared draw fields. The id arrives as a Double and
                    // is cut to an int (12.0 gives 12), and the required-contact list turns into
                    // three flags.
                    luck = (Map) luckyDrawWinsParams.get(i);
                    if (luck != null) {
                        drawId = new Double((Double) luck.get("lucky_draw_id")).intValue();
                        drawName = String.valueOf(luck.get("lucky_draw_name"));

                        ArrayList<String> contactInformation = (ArrayList<String>) luck.get("required_contact_information");

                        isShowAddress = contactInformation.contains("address");
                        isShowPhone = contactInformation.contains("phone_number");
                        isShowName = contactInformation.contains("user_name");

                    }
                    //显示状态
                    img_prize.setVisibility(VISIBLE);
                    //重新缓存奖项信息
                    luckShow.clear();
                    // luckShow is emptied before each dialog is built, so it keeps only prizes
                    // closed after this point.
                    addPrizeView(isShowAddress, isShowPhone, isShowName, drawId, drawName);

                }
            }
            //是否有公告信息
            if (announcement) {
                view_notice.setVisibility(VISIBLE);
                hideKeyboard();
                String content = String.valueOf(announcementParams.get("content"));
                // Announcement content goes through getHtmlData so the page gets the viewport and
                // styling rules.
                tv_notice_info.loadDataWithBaseURL("null", getHtmlData(content), "text/html", "utf-8", null);
            }
            // Preview shows the relative start time and hides the play button; tapping the cover
            // opens the start-time dialog.
            if (statusDouble == 0.0d) {
                isFromPreview = true;
                String info = DateFormatter.formatRelative((long)Double.parseDouble(String.valueOf(apiParams.getBegin_time())));
                perTime = apiParams.getBegin_time();
                liveTime = info;
                mMediaController.setPerson(info);
                pl_controller_start.setVisibility(View.GONE);
                pl_controller_show_image.setOnClickListener(clickListener);
            } else if(statusDouble == 1.0d || statusDouble == 2.0d) {
                mMediaController.setPerson(String.valueOf(params.get("info")));
                pl_controller_start.setVisibility(View.VISIBLE);
            } else if(statusDouble == 3.0d){
                mMediaController.setPerson(String.valueOf(params.get("info")));
                pl_controller_start.setVisibility(View.GONE);
            }
            pl_controller_title.setText(String.valueOf(params.get("title")));
            showImgeUrl = apiParams.getImage();
            // The cover uses the same 0.565 × width ratio as the portrait video, so it lines up
            // with the player frame.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pl_controller_show_image.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = (int) (0.565 * SystemUtil.getScreenWidth(getContext()));
            layoutParams.height = height;
            pl_controller_show_image.setLayoutParams(layoutParams);
            GlideUtil.loadWithPlaceholder(context, pl_controller_show_image, showImgeUrl, R.mipmap.live_default_icon);
            ImageView pl_p_controller_share_pos = (ImageView) findViewById(R.id.pl_p_controller_share_pos);
            // Share buttons, in the controller and in both top-bar copies, appear only when detail
            // data exists.
            if(apiParams != null) {
                mMediaController.pl_controller_share.setVisibility(VISIBLE);
                pl_p_controller_share.setVisibility(VISIBLE);
                pl_p_controller_share.setImageResource(R.mipmap.pl_p_share);
                pl_p_controller_share.setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 5), 0);
                pl_p_controller_share_pos.setVisibility(VISIBLE);
                pl_p_controller_share_pos.setImageResource(R.mipmap.pl_p_share);
                pl_p_controller_share_pos.setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 5), 0);
            }

        }
    }

    /**
     * In preview the person line holds the start time, so viewer counts are ignored.
     */
    public void setInfo(String personCount) {
        if (statusDouble != 0.0d) {
            mMediaController.setPerson(personCount);
        }
    }

    public void showGuestDialog() {
        liveIntroduceFragment.onFront();
    }

    /**
     * 按钮点击事件
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener for every button, switching on the view id. Any id that matches no
            // branch, except the webview-close id, just shows the controller.
            int viewId = v.getId();
            // An existing reminder key only gives a toast. Otherwise a confirm dialog asks, and
            // confirming requests calendar permission before adding the event.
            if (viewId == R.id.tv_calendar) {
                String calendarKey = "ECLive-" + videoId;
                if (!TextUtils.isEmpty(StorageValueService.getInstance().getStorageValue(calendarKey))) {
                    ToastUtils.showLongToast(context, new String[]{"本次直播已添加至日历提醒"});
                    return;
                }

                String replaceContent = context.getResources().getString(R.string.live_calendar_content, liveTime);
                Dialog dialog = new PopupDialog.Builder(context)
                        .setCancelable(true).setTitle(R.string.live_calendar_tip)
                        .setMessage(replaceContent)
                        .setNegativeButton(R.string.live_calendar_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.live_calendar_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestCalendarPermissionHelper();
                            }
                        }
                ).create();

                TextView calendarBtn = dialog.findViewById(R.id.btn_confirm);
                calendarBtn.setTextColor(Color.parseColor("#E24585"));
                calendarBtn.setTextSize(17);
                TextView mCancelTv = dialog.findViewById(R.id.btn_cancel);
                mCancelTv.setTextColor(Color.parseColor("#8A8C8C"));
                mCancelTv.setTextSize(17);
                TextView titleTv = dialog.findViewById(R.id.txt_content);
                titleTv.setTextColor(Color.parseColor("#030303"));
                titleTv.setTextSize(13);
                TextView titleTv1 = dialog.findViewById(R.id.txt_title);
                titleTv1.setTextColor(Color.parseColor("#030303"));
                titleTv1.setTextSize(17);
                dialog.show();
            } else if (viewId == R.id.img_notice_close) {
                //关闭公告
                view_notice.setVisibility(View.GONE);
                // Clearing announcement keeps rotations from showing the panel again. The
                // message-count call uses the announcement id, and any Throwable it raises is only
                // printed.
                announcement = false;
                try {
                    LiveChatManager.getInstance().getMessageCount(announcementId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (viewId == R.id.pl_changewifi_btn) {
                //仍然播放，禁用跟Wifi切换
                setPause(false);
                // Continuing to play ends the pause; the wifi-change prompt is turned off.
                mMediaController.setShowWifiChange(false);
            } else if (viewId == R.id.pl_controller_close || viewId == R.id.pl_p_controller_close) {
                //关闭页面
                if (nativeFragment != null) {
                    nativeFragment.closeFragment();
                }
            } else if (viewId == R.id.pl_p_controller_share || viewId == R.id.pl_controller_share) {
                //分享页面
                PopwindowCtrl.showSharePopupWindow(layout_mask,context, layoutAll, params, portrait, false);
                if (statusDouble == 0) {
                    LivePlayerTrackService.trackData(eventId, "click_share", "DetailPage");
                } else {
                    LivePlayerTrackService.trackData(eventId, "click_share", "Player");
                }
                mMediaController.controllshare();
            } else if (viewId == R.id.pl_controller_collect || viewId == R.id.pl_p_controller_collect) {
                //关注与取消
                String tag = v.getTag() + "";
                // The tag "no" means not collected. Both collect icons, in the top bar and in the
                // controller, change tag and image together, then the tip fades out over 200 ms
                // after a 500 ms delay and animatorListener hides it at the end.
                if ("no".equals(tag)) {
                    pl_p_controller_collect.setTag("like");
                    pl_p_controller_collect.setImageResource(R.drawable.pl_p_collect_h);
                    mMediaController.pl_controller_collect.setTag("like");
                    mMediaController.pl_controller_collect.setImageResource(R.drawable.pl_collect_h);
                    Drawable topDrawable = getResources().getDrawable(R.drawable.collect_top);
                    topDrawable.setBounds(0, 0, DensityUtil.dp2px(getContext(), 32), DensityUtil.dp2px(getContext(), 32));
                    pl_collect_tips.setCompoundDrawables(null, topDrawable, null, null);
                    pl_collect_tips.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
                    pl_collect_tips.clearAnimation();
                    pl_collect_tips.setText(R.string.live_collect_tips);
                    pl_collect_tips.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator alpha = ObjectAnimator.ofFloat(pl_collect_tips_content, "alpha", 1f, 0f);
                            alpha.setDuration(200L);
                            alpha.addListener(animatorListener);
                            alpha.start();
                        }
                    }, 500);
                    pl_collect_tips_content.setAlpha(1f);
                    pl_collect_tips_content.setVisibility(View.VISIBLE);
                } else {
                    pl_p_controller_collect.setTag("no");

                    mMediaController.pl_controller_collect.setTag("no");
                    pl_p_controller_collect.setImageResource(R.drawable.pl_p_collect_n);
                    mMediaController.pl_controller_collect.setImageResource(R.drawable.pl_collect_n);
                    pl_collect_tips.clearAnimation();
                    pl_collect_tips.setCompoundDrawables(null, null, null, null);
                    pl_collect_tips.setText(R.string.live_collect_cancle_tips);
                    pl_collect_tips.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator alpha = ObjectAnimator.ofFloat(pl_collect_tips_content, "alpha", 1f, 0f);
                            alpha.setDuration(200L);
                            alpha.addListener(animatorListener);
                            alpha.start();
                        }
                    }, 500);
                    pl_collect_tips_content.setAlpha(1f);
                    pl_collect_tips_content.setVisibility(View.VISIBLE);
                }
            } else if (viewId == R.id.pl_reconnect) {
                //重新加载
                isOpen = true;
                // Pending messages are dropped so a queued delayed retry cannot run right after
                // this immediate one.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING));
            } else if (viewId == R.id.pl_controller_fullscreen) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (viewId == R.id.pl_controller_quality) {
                showQualityDialog();
            } else if (viewId == R.id.pl_controller_start) {
                //开始播放
                startPlaybyCenterBtn();

                // Set after playback starts; from now on sessionEvents applies full status changes
                // instead of only updating the play button.
                isClickPlay = true;
            } else if (viewId == R.id.pause) {
                //暂停按钮
                startPlaybyPlayBtn();
            } else if (viewId == R.id.pl_controller_show_image) {
                //开始预览
                LivePlayerTrackService.trackPlayCount(null);
                // A cover tap always counts a play attempt; only preview (status 0) opens the
                // start-time dialog.
                LivePlayerTrackService.trackData(eventId, "click_play", "DetailPage");

                if (statusDouble == 0) {
                    createDialog();
                }
            } else if (viewId != R.id.pl_controller_close_webView) {
                //显示或者关闭控制器
                mMediaController.show();
            }
        }
    };

    /**
     * Hides the collect tip once its fade-out ends, so the invisible view does not stay laid out.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(@NonNull Animator animator) {

        }

        @Override
        public void onAnimationEnd(@NonNull Animator animator) {
            pl_collect_tips_content.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animator) {

        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animator) {

        }
    };


    /**
     * clickPlay marks the first user start, which counts the play and starts the service once.
     * isClickPlay tells sessionEvents to drive playback from status changes.
     */
    private boolean clickPlay = false;
    private boolean isClickPlay = false;

    /**
     * Nothing happens if the controller already has this state. Pausing shows the waiting overlay.
     * Resuming shows loading and sends an immediate reconnect, which reloads the stream.
     */
    public void setPause(boolean isPause) {
        if (isPause == mMediaController.isPause) {
            return;
        }
        mMediaController.setPause(isPause);
        if (isPause) {
            showWaiting();

        } else {
            showLoading();
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING));
        }
    }


    /**
     * The first call counts the play and starts the service; every call reloads the URL, marks the
     * session active and hides the cover, play button and info strip. The heartbeat starts on each
     * call.
     */
    public void startPlaybyCenterBtn() {
        if(!clickPlay) {
            clickPlay = true;
            LivePlayerTrackService.trackPlayCount(null);
            startPlaybackService();

        }
        startPlaybackWithUrl(mVideoPath);
        markPlaybackSessionActive();
        mMediaController.show();
        LivePlayerTrackService.trackData(eventId, "click_play", "DetailPage");
        if (portrait) {
            LivePlayerTrackService.trackData(eventId, "play_portrait", "DetailPage");
        } else {
            LivePlayerTrackService.trackData(eventId, "play_fullscreen", "DetailPage");
        }

        pl_controller_start.setVisibility(View.GONE);
        pl_controller_show_image.setVisibility(View.GONE);
        pl_controller_portrait_live_info.setVisibility(View.GONE);
        // With the controller bars closed, its top and bottom containers are hidden too, so they
        // do not appear over the new video.
        if (!mMediaController.isConnect) {
            mMediaController.video_container_top.setVisibility(View.GONE);
            mMediaController.video_container_bottom.setVisibility(View.GONE);
        }
        if (heartbeatManager != null) {
            heartbeatManager.start();
        }
        notifyHostRefreshAutoEnterPip();
    }


    /**
     * 播放/暂停按钮
     */
    public void startPlaybyPlayBtn() {
        // The first press loads the stream and marks the session active; later presses only
        // re-mark the window as active. Either way the controller's doPauseResume then toggles the
        // player. The heartbeat and the picture-in-picture refresh run only on the first press.
        boolean first = !clickPlay;
        if(!clickPlay) {
            clickPlay = true;
            LivePlayerTrackService.trackPlayCount(null);

            startPlaybackWithUrl(mVideoPath);
            markPlaybackSessionActive();
            isClickPlay = true;

        }else{
            isResume = true;
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mIsActivityPaused = false;
            if (orientationDetector != null) {
                orientationDetector.enable();
            }
        }
        if (mMediaController != null) {
            mMediaController.doPauseResume();
            mMediaController.show();
        }

        LivePlayerTrackService.trackData(eventId, "click_play", "DetailPage");
        if (portrait) {
            LivePlayerTrackService.trackData(eventId, "play_portrait", "DetailPage");
        } else {
            LivePlayerTrackService.trackData(eventId, "play_fullscreen", "DetailPage");
        }

        pl_controller_start.setVisibility(View.GONE);
        pl_controller_show_image.setVisibility(View.GONE);
        pl_controller_portrait_live_info.setVisibility(View.GONE);
        if (!mMediaController.isConnect) {
            mMediaController.video_container_top.setVisibility(View.GONE);
            mMediaController.video_container_bottom.setVisibility(View.GONE);
        }
        if (first && heartbeatManager != null) {
            heartbeatManager.start();
        }
        if (first) {
            notifyHostRefreshAutoEnterPip();
        }
    }

    /**
     * Only a LivePlayerFragment host is told to re-evaluate automatic picture-in-picture; other
     * hosts are skipped.
     */
    private void notifyHostRefreshAutoEnterPip() {
        if (nativeFragment instanceof LivePlayerFragment) {
            ((LivePlayerFragment) nativeFragment).refreshAutoEnterPictureInPicture(false);
        }
    }
    /**
     * Share tracking handler from initVideoView; onDestroy drops the reference.
     */
    public Handler handler;

    /**
     * On a connectivity broadcast, a connected network sets isMobile from its type name. If the
     * error overlay is up, the overlay is removed and a reconnect runs when the user was playing
     * and not paused. A connected-false network shows the error at once.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {

                    //判断当前是否有网络
                    boolean isConnected = activeNetworkInfo.isConnected();
                    String typeName = activeNetworkInfo.getTypeName();

                    if (isConnected) {
                        if (typeName.equals("WIFI")) {
                            //当前网络是wifi
                            isMobile = false;
                        } else if (typeName.equals("MOBILE")) {
                            //当前网络是流量
                            isMobile = true;
                        }

                        if (isNetErrorShowing()) {
                            dismissNetError();
                            if (clickPlay && mMediaController != null && !mMediaController.isPause && !TextUtils.isEmpty(mVideoPath)) {
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING));
                            }
                        }
                        return;
                    }
                    isMobile = false;
                    showNetError();
                    return;
                } else {
                    // With no active network the error waits 900 ms and is shown only if the
                    // network is still missing; this local handler hides the reconnect field of
                    // the same name.
                    isMobile = false;
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isMobile && !Utils.isNetworkAvailable(getContext())) {
                                showNetError();
                            }
                        }
                    }, 900);
                }
            }
        }
    }

    /**
     * Tears down the service, heartbeat, quality timers and dialog, receiver, handlers and chat.
     * The player is stopped and released only on the first call, guarded by isDestroy, which
     * posted player callbacks also check. Exceptions are printed, and false is returned in every
     * case.
     */
    public boolean onDestroy() {
        try {
            stopPlaybackService();
            BaseApplication.isLiveRoomShowing = false;
            if (heartbeatManager != null) {
                heartbeatManager.release();
            }
            cancelBufferCheck();
            cancelQualitySwitchTimeout();
            qualitySwitchPending = false;
            qualitySwitchRestoring = false;
            settlePlayingDuration();
            dismissQualityDialog();
            if (qualityManager != null) {
                qualityManager.release();
            }
            if (netWorkStateReceiver != null && context != null) {
                context.unregisterReceiver(netWorkStateReceiver);
                netWorkStateReceiver = null;
            }

            handler = null;
            mHandler.removeCallbacksAndMessages(null);
            pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
            if(chatRoomFragment != null) {
                LiveChatManager.getInstance().disconnect();
                chatRoomFragment.cancelHandler();
                chatRoomFragment.setConnectCallBackNUll();
                chatRoomFragment.destroy();
            }
            if(!isDestroy) {
                isDestroy = true;
                unsubscribePlayerEvents();
                if(mAliController != null) {
                    IMediaPlayer player = mAliController.getPlayer();
                    if(player != null) {
                        player.stop();
                    }
                    mAliController.destroy();
                    mAliController = null;
                    mAliAttached = false;
                }
                if (mVideoView != null) {
                    Window window = ((Activity) context).getWindow();
                    ViewGroup decorView = (ViewGroup) window.getDecorView();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Removes this container from the window's decor view, then asks for the
                    // orientation saved in setParams.
                    decorView.removeView(this);
                    ((Activity) context).setRequestedOrientation(SCREEN_ORIENTATION);
                    window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
                }
                mMediaController.onDestroy();
            }
            if (orientationDetector != null) {
                orientationDetector.disable();
            }
            layoutAll = null;

            PopwindowCtrl.hideKeyBord((Activity) context, layout_mask);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The error overlay exists only while showNetError has added it.
     */
    private boolean isNetErrorShowing() {
        return mNetErrorView != null;
    }

    private void dismissNetError() {
        if (mNetErrorView != null) {
            removeView(mNetErrorView);
            mNetErrorView = null;
        }
    }

    /**
     * Adds the offline layout on top once; later calls return until dismissNetError removes it.
     * Its back button closes the host fragment.
     */
    public void showNetError() {
        if (mNetErrorView != null)
            return;
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        mNetErrorView = LayoutInflater.from(getContext()).inflate(R.layout.live_offlive_layout, null);
        addView(mNetErrorView, layoutParams);

        ((TextView) findViewById(R.id.empty_tips)).setText("请求超时，请检查您的网络连接或稍后再试");
        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeFragment.closeFragment();
            }
        });
    }

    /**
     * Does nothing while paused, so a late loading event cannot cover the pause screen. Otherwise
     * it shows the loader on a transparent background and opens the controller bars.
     */
    public void showLoading() {
        if (mMediaController.isPause) {
            return;
        }

        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        pl_waiting.setVisibility(View.GONE);
        pl_loading.setVisibility(View.VISIBLE);
        pl_network_error.setVisibility(View.GONE);
        pl_loading.setBackgroundColor(0);
        setBarAndFlowAnimationStatus(true);
    }

    /**
     * Waiting, ending and offline share one overlay with different icon and text, on a dark
     * background that covers the video.
     */
    public void showWaiting()
    {
        pl_waiting.setVisibility(View.VISIBLE);
        iv_waiting_status.setImageResource(R.drawable.liveshow_pause);
        tv_status.setText(R.string.live_player_tips_resting);
        tv_status_tip.setText(R.string.live_player_tips_editor_resting);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setBackgroundColor(getResources().getColor(R.color.color_252525));
    }

    public void showEnding()
    {
        pl_waiting.setVisibility(View.VISIBLE);
        iv_waiting_status.setImageResource(R.drawable.liveshow_end);
        tv_status.setText(R.string.live_player_tips_end);
        tv_status_tip.setText(R.string.live_player_tips_end_tip);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setBackgroundColor(getResources().getColor(R.color.color_252525));
    }

    public void showOffline() {
        pl_waiting.setVisibility(View.VISIBLE);
        iv_waiting_status.setImageResource(R.drawable.liveshow_offline);
        tv_status.setText(R.string.live_player_tips_offline);
        tv_status_tip.setText(R.string.live_player_tips_editor_offline);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setBackgroundColor(getResources().getColor(R.color.color_252525));
    }

    /**
     * Does nothing while paused. Otherwise it shows the network-error panel and closes the
     * controller bars.
     */
    public void showReconnect() {
        if (mMediaController.isPause) {
            return;
        }
        pl_waiting.setVisibility(View.GONE);
        pl_loading.setVisibility(View.GONE);
        pl_network_error.setVisibility(View.VISIBLE);

        setBarAndFlowAnimationStatus(false);
    }

    /**
     * Hides the overlay and the loader GIF; the dark waiting panels share that overlay, so they
     * disappear with it.
     */
    private void hidePlaybackLoading() {
        if (mLoadingView != null && mLoadingView.getVisibility() != GONE) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (pl_loading != null) {
            pl_loading.setVisibility(View.GONE);
        }
    }

    /**
     * The event bus is shared, so each listener drops events from other players. The UI work is
     * posted to this view's queue and skipped if the room was destroyed before it ran. Prepared
     * puts the pause icon for the current orientation and keeps loading visible outside preview.
     */
    private final PlayerEventBus.EventListener<PlayerEvents.Prepared> mPreparedListener = new PlayerEventBus.EventListener<PlayerEvents.Prepared>() {
        @Override
        public void onEvent(PlayerEvents.Prepared event) {
            if (!isMyPlayerEvent(event)) return;
            post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroy) {
                        return;
                    }
                    if(statusDouble != 0) {
                        if(mMediaController != null && mMediaController.mPauseButton != null) {
                            mMediaController.mPauseButton.setImageResource(IconUtils.getMediaPauseIcon(getResources().getConfiguration().orientation));
                        }
                        showLoading();
                    }
                }
            });
        }
    };

    /**
     * A stall shows the loader and starts the 5000 ms auto-downgrade check.
     */
    private final PlayerEventBus.EventListener<PlayerEvents.LoadingBegin> mLoadingBeginListener = new PlayerEventBus.EventListener<PlayerEvents.LoadingBegin>() {
        @Override
        public void onEvent(PlayerEvents.LoadingBegin event) {
            if (!isMyPlayerEvent(event)) return;
            post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroy) {
                        return;
                    }
                    showLoading();
                    onBufferingStart();
                }
            });
        }
    };

    /**
     * The end of loading is treated as playing: the loader hides and the switch or buffer state
     * settles.
     */
    private final PlayerEventBus.EventListener<PlayerEvents.LoadingEnd> mLoadingEndListener = new PlayerEventBus.EventListener<PlayerEvents.LoadingEnd>() {
        @Override
        public void onEvent(PlayerEvents.LoadingEnd event) {
            if (!isMyPlayerEvent(event)) return;
            post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroy) {
                        return;
                    }
                    hidePlaybackLoading();
                    onPlayingStart();
                }
            });
        }
    };

    private final PlayerEventBus.EventListener<PlayerEvents.StateChanged> mStateChangedListener = new PlayerEventBus.EventListener<PlayerEvents.StateChanged>() {
        @Override
        public void onEvent(PlayerEvents.StateChanged event) {
            if (!isMyPlayerEvent(event)) return;
            // The state is read before posting, so the runnable uses the state of this event even
            // if the player moves on.
            PlayerState newState = event.newState;

            post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroy) {
                        return;
                    }
                    if (newState == PlayerState.PLAYING) {
                        hidePlaybackLoading();
                        onPlayingStart();
                    }
                    // A paused player is covered by the dark overlay; the buffer check is
                    // cancelled and the playing span is settled. Completion settles in the same
                    // way.
                    if (newState == PlayerState.PAUSED) {
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setBackgroundColor(getResources().getColor(R.color.color_252525));
                        }
                        cancelBufferCheck();
                        settlePlayingDuration();
                    }
                    if (newState == PlayerState.COMPLETED) {
                        cancelBufferCheck();
                        settlePlayingDuration();
                    }
                }
            });
        }
    };

    /**
     * The first frame hides the loader, cover image and play button, so the video is visible even
     * if no playing state arrived.
     */
    private final PlayerEventBus.EventListener<PlayerEvents.FirstFrameRendered> mFirstFrameListener = new PlayerEventBus.EventListener<PlayerEvents.FirstFrameRendered>() {
        @Override
        public void onEvent(PlayerEvents.FirstFrameRendered event) {
            if (!isMyPlayerEvent(event)) return;
            post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroy) {
                        return;
                    }
                   hidePlaybackLoading();
                   if (pl_controller_start != null) {
                       pl_controller_start.setVisibility(View.GONE);
                   }
                   if (pl_controller_show_image != null) {
                       pl_controller_show_image.setVisibility(View.GONE);
                   }
                }
            });
        }
    };

    /**
     * Errors go to handleAliPlayerError on the main queue, after the destroy check.
     */
    private final PlayerEventBus.EventListener<PlayerEvents.Error> mErrorListener = new PlayerEventBus.EventListener<PlayerEvents.Error>() {
        @Override
        public void onEvent(PlayerEvents.Error event) {
            if (!isMyPlayerEvent(event)) return;
            post(new Runnable() {
                @Override
                public void run() {
                    if(isDestroy) {
                        return;
                    }
                    handleAliPlayerError(event.errorCode, event.errorMsg);
                }
            });
        }
    };

    /**
     * Uses the display-view type and initializes the kit once per process. The controller is
     * created once with the application context. Before the first attach, the view's lifecycle
     * binding and all built-in kit slots are turned off, because this class draws its own
     * controls.
     */
    private void initAliPlayerIfNeeded() {
        AliPlayerKit.setPlayerViewType(PlayerViewType.DISPLAY_VIEW);
        if (!AliPlayerKit.isInitialized()) {
            AliPlayerKit.init(getContext().getApplicationContext());
        }
        if (mAliController == null) {
            mAliController = new AliPlayerController(getContext().getApplicationContext());
        }
        if (!mAliAttached) {
            mVideoView.setLifecycleAutoBindEnabled(false);
            SlotManager slotManager = mVideoView.getSlotManager();
            slotManager.hide(SlotType.TOP_BAR);
            slotManager.hide(SlotType.BOTTOM_BAR);
            slotManager.hide(SlotType.GESTURE_CONTROL);
            slotManager.hide(SlotType.COVER);
            slotManager.hide(SlotType.CENTER_DISPLAY);
            slotManager.hide(SlotType.PLAY_STATE);
            slotManager.hide(SlotType.SETTING_MENU);
            slotManager.hide(SlotType.OPTION_PANEL);
            slotManager.hide(SlotType.LANDSCAPE_HINT);
            slotManager.hide(SlotType.LOG_PANEL);
        }
    }

    /**
     * All six listeners are added here and removed in unsubscribePlayerEvents, which onDestroy
     * calls once.
     */
    private void subscribePlayerEvents() {
        PlayerEventBus eventBus = PlayerEventBus.getInstance();
        eventBus.subscribe(PlayerEvents.Prepared.class, mPreparedListener);
        eventBus.subscribe(PlayerEvents.LoadingBegin.class, mLoadingBeginListener);
        eventBus.subscribe(PlayerEvents.LoadingEnd.class, mLoadingEndListener);
        eventBus.subscribe(PlayerEvents.FirstFrameRendered.class, mFirstFrameListener);
        eventBus.subscribe(PlayerEvents.StateChanged.class, mStateChangedListener);
        eventBus.subscribe(PlayerEvents.Error.class, mErrorListener);
    }

    private void unsubscribePlayerEvents() {
        PlayerEventBus eventBus = PlayerEventBus.getInstance();
        eventBus.unsubscribe(PlayerEvents.Prepared.class, mPreparedListener);
        eventBus.unsubscribe(PlayerEvents.LoadingBegin.class, mLoadingBeginListener);
        eventBus.unsubscribe(PlayerEvents.LoadingEnd.class, mLoadingEndListener);
        eventBus.unsubscribe(PlayerEvents.FirstFrameRendered.class, mFirstFrameListener);
        eventBus.unsubscribe(PlayerEvents.StateChanged.class, mStateChangedListener);
        eventBus.unsubscribe(PlayerEvents.Error.class, mErrorListener);
    }

    /**
     * True only when a player exists and the event carries its id; before the first playback every
     * event is ignored.
     */
    private boolean isMyPlayerEvent(PlayerEvent event) {
        IMediaPlayer player = getAliPlayer();
        return player != null && event != null && player.getPlayerId().equals(event.playerId);
    }

    /**
     * An empty URL does nothing. Otherwise the controller gets a new model for the URL with
     * autoplay, hardware decoding and the event id as trace id. The callback sets network timeout,
     * maximum delay and start and high buffer durations on the inner player's config, with
     * aspect-fit scaling.
     */
    private void startPlaybackWithUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        initAliPlayerIfNeeded();
        IMediaPlayer player = getAliPlayer();
        // An attached player is stopped first, so the old stream does not keep playing while the
        // new one is configured.
        if (mAliAttached && player != null) {
            player.stop();
        }
        AliPlayerModel model = new AliPlayerModel.Builder()
                .videoSource(new VideoSource.UrlSource(url))
                .sceneType(1)
                .autoPlay(true)
                .isHardWareDecode(true)
                .traceId(eventId)
                .onPlayerConfig(p -> {
                    AliPlayer innerPlayer = (AliPlayer) p.getInternalPlayer();
                    PlayerConfig config = innerPlayer.getConfig();
                    config.mNetworkTimeout = 10000;
                    config.mMaxDelayTime = 5000;
                    config.mStartBufferDuration = 500;
                    config.mHighBufferDuration = 3000;
                    innerPlayer.setConfig(config);
                    innerPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                })
                .build();
        mAliController.configure(model);
        // The view is attached to the controller once; later URLs only configure it again.
        if (!mAliAttached) {
            mVideoView.attach(mAliController);
            mAliAttached = true;
        }
    }

    private void pauseAliPlayer() {
        IMediaPlayer player = getAliPlayer();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Null until the first startPlaybackWithUrl and again after onDestroy; every caller checks for
     * null.
     */
    private IMediaPlayer getAliPlayer() {
        return mAliController != null ? mAliController.getPlayer() : null;
    }

    private boolean isAliPlaying() {
        IMediaPlayer player = getAliPlayer();
        return player != null && player.getStateStore().getPlayState() == PlayerState.PLAYING;
    }

    /**
     * Counts preparing and prepared as preparing, so resumePlaybackIfNeeded does not start a load
     * twice.
     */
    private boolean isAliPreparing() {
        IMediaPlayer player = getAliPlayer();
        if (player == null) {
            return false;
        }
        PlayerState state = player.getStateStore().getPlayState();
        return state == PlayerState.PREPARING || state == PlayerState.PREPARED;
    }

    /**
     * True if any non-null code in the list has this numeric value; an empty list gives false.
     */
    private static boolean isAliErrorCodeIn(int code, ErrorCode... errorCodes) {
        for (ErrorCode errorCode : errorCodes) {
            if (errorCode != null && errorCode.getValue() == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * During a switch any error rolls back to the previous stream. Errors while paused are
     * ignored. License errors, by code or by "license" in the lowercased message, show a toast and
     * are not retried. While streaming, a retry is queued after 1000 ms and replaces any earlier
     * one. Otherwise a timeout toast and the reconnect panel are shown.
     */
    private void handleAliPlayerError(int errorCode, String errorMsg) {
        if (qualitySwitchPending) {
            onQualitySwitchFailed();
            return;
        }
        if (mMediaController == null || mMediaController.isPause) {
            return;
        }
        String loweredMsg = errorMsg == null ? "" : errorMsg.toLowerCase();
        boolean licenseError = isAliErrorCodeIn(
                errorCode,
                ErrorCode.LICENSE_ERROR_INVALID,
                ErrorCode.LICENSE_ERROR_UNKNOWN,
                ErrorCode.PREMIUM_LICENSE_ERROR_INVALID) || loweredMsg.contains("license");
        if (licenseError) {
            hidePlaybackLoading();
            showToastTips(context.getString(R.string.live_paly_fail_tips));
            return;
        }

        if(isLiveShowStreamingNow()) {
            showLoading();
            mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 1000);
        } else {
            showToastTips(context.getString(R.string.live_paly_network_timeout_tips));
            sendReconnectMessage();
        }
    }

    /**
     * Shows the reconnect panel on the dark overlay; nothing is queued, so a retry needs the
     * reconnect button, resuming from pause or the network receiver.
     */
    private void sendReconnectMessage() {
        showReconnect();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setBackgroundColor(getResources().getColor(R.color.color_252525));
    }

    /**
     * Posted so it runs on the main thread from any caller; the last toast is cancelled so only
     * the newest tip shows.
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
     * Registered at most once. From API 34 on, registering needs an explicit export flag, and this
     * code passes RECEIVER_EXPORTED.
     */
    public void initNetWorkListener() {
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

    /**
     * Marks the session active without waiting for onResume: counts a resume, clears the paused
     * flag, keeps the screen on and turns rotation back on.
     */
    private void markPlaybackSessionActive() {
        isResume = true;
        mIsActivityPaused = false;
        Window window = ((Activity) getContext()).getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (orientationDetector != null) {
            orientationDetector.enable();
        }
    }


    /**
     * Map built by showStatus with keys title, url, live, share_title, description, share_url,
     * info and params, where params holds the LiveBean; the controller and popups read it too.
     */
    private Map params;

    /**
     * Reads the LiveBean and its extras into fields, saves and then forces the orientation, builds
     * the UI through init, and only then registers the chat listeners, so callbacks cannot reach
     * unbound views.
     */
    public void setParams(Map params1) {
        this.params = params1;
        if (params1 != null && params1.containsKey("params")) {
            apiParams = (LiveBean) params1.get("params");
            if(apiParams != null) {
                try{
                    // The status goes through its string form, so 1 becomes "1" and then 1.0. If
                    // parsing throws, the event id, heartbeat and quality manager are skipped, but
                    // the registration flag is still read.
                    statusDouble = Double.parseDouble(String.valueOf(apiParams.getLive_status()));
                    eventId = "" + apiParams.getId();
                    heartbeatManager = new MKCLiveshowHeartbeatManager(eventId);
                    heartbeatManager.setQualityTrackProvider(new MKCLiveshowHeartbeatManager.QualityTrackProvider() {
                        @Override
                        public String getLiveQuality() {
                            // The heartbeat reports "720P" and 0 switches while no quality manager
                            // exists, which is the case for rooms that are not live.
                            return qualityManager != null ? qualityManager.getCurrentQuality() : "720P";
                        }

                        @Override
                        public int getQualitySwitchCount() {
                            return qualityManager != null ? qualityManager.getSwitchCount() : 0;
                        }

                        @Override
                        public long getTotalDurationSeconds() {
                            // Settled time plus the open span, in whole seconds: 90000 ms settled
                            // and a 15500 ms open span give 105500 / 1000 = 105.
                            long durationMs = qualityManager != null ? qualityManager.getTotalPlayDurationMs() : 0;
                            if (playingStartTime > 0) {
                                durationMs += System.currentTimeMillis() - playingStartTime;
                            }
                            return durationMs / 1000;
                        }
                    });
                    // Only live rooms get a quality manager. The quality entry appears once the SD
                    // URL has been fetched, unless the room is destroyed by then.
                    if (isLive) {
                        qualityManager = new LiveQualityManager(apiParams.getPlay_url_flv());
                        qualityManager.setOnSdReadyListener(new LiveQualityManager.OnSdReadyListener() {
                            @Override
                            public void onSdReady(String sdUrl) {
                                if (!isDestroy && mMediaController != null) {
                                    mMediaController.setQualityEntryVisible(true);
                                }
                            }
                        });
                        qualityManager.startFetchTemps(eventId);
                    }
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                }
                isNeedRegistration = apiParams.isEnable_registration();
            }


            //获取获奖，公告等信息
            extraParams = apiParams.getExtra();
            if (extraParams != null) {
                announcementParams = (Map) extraParams.get("announcement");
                registrationParams = (Map) extraParams.get("registration");
                if (registrationParams != null && registrationParams.containsKey("is_registration")
                        && isNeedRegistration
                        && !Boolean.valueOf(registrationParams.get("is_registration").toString())) {
                    isNeedRegistration = true;
                }
                luckyDrawWinsParams = (ArrayList) extraParams.get("lucky_draw_wins");
                // A pending prize locks the announcement bell in place until the prize is handled.
                if (luckyDrawWinsParams != null && luckyDrawWinsParams.size() > 0) {

                    lucky_draw_wins = true;
                    setAnnouncementDraggable(false);
                }

                // The notice shows only when the server says it has not been viewed; the id
                // arrives as a Double and is cut to an int.
                if (announcementParams != null && announcementParams.containsKey("is_viewed")) {
                    //是否显示的通知公告
                    announcement = !Boolean.valueOf(announcementParams.get("is_viewed").toString());
                    announcementId =new Double((Double)  announcementParams.get("id")).intValue();
                }

            }
        }
        SCREEN_ORIENTATION = ((Activity) context).getRequestedOrientation();
        initNetWorkListener();

        //强制竖屏
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        init();
        LiveChatManager.getInstance().setStatsListener(this);
        LiveChatManager.getInstance().setSessionListener(this);
        LiveChatManager.getInstance().setEventListener(this);
    }

    /**
     * Prize dialogs currently built. Rotation hides and shows them; submitting or closing removes
     * them.
     */
    private List<LivePrizeShowDialog.Builder> prizeList = new ArrayList<>();

    /**
     * Builds one prize dialog, counting it as owed unless it is rebuilt from img_prize. Closing it
     * keeps the entry in luckShow, and img_prize can then rebuild every closed prize.
     */
    private void addPrizeView(boolean isShowAddress, boolean isShowPhone, boolean isShowName, int id, String info) {
        try {
            if (!isClickPrizeView) showPrizeView++;
            showIndex++;
            final LivePrizeShowDialog.Builder builder = new LivePrizeShowDialog.Builder(context, isShowAddress, isShowPhone, isShowName, id, info);
            builder.setSubmitClick(new LivePrizeShowDialog.SubmitListener() {
                @Override
                public void onClickView(@NonNull EditText ed_name, @NonNull EditText ed_tel, @NonNull EditText ed_address, @NonNull ScrollView scroll) {
                    submitPrizeInfo(builder, isShowAddress, isShowPhone, isShowName, id, info, ed_name, ed_tel, ed_address, scroll);
                }
            });
            builder.setCloseClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing drops the dialog and one count. The entry is remembered only for
                    // dialogs pushed by the server or detail, not for ones rebuilt from luckShow.
                    prizeList.remove(builder);
                    showIndex--;

                    layout_mask.setVisibility(GONE);
                    topBar.setBackgroundColor(getResources().getColor(R.color.cl_ffffff));

                    updateAnnouncementBellVisibility();
                    if (!isClickPrizeView) {
                        ShowInfo showInfo = new ShowInfo();
                        showInfo.setId(id);
                        showInfo.setInfo(info);
                        showInfo.setShowAddress(isShowAddress);
                        showInfo.setShowName(isShowName);
                        showInfo.setShowPhone(isShowPhone);
                        luckShow.add(showInfo);
                    }
                    // The listener is set again on every close. In landscape a tap first asks for
                    // portrait, then rebuilds every remembered prize into a fresh batch.
                    img_prize.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //横屏时先切回竖屏再弹出输入框
                            if (!portrait) {
                                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                            prizeList.clear();
                            showIndex = 0;
                            if (!isClickPrizeView) {
                                // Reversed only on the first rebuild after new prizes arrive;
                                // isClickPrizeView then stays true until an event sets it back to
                                // false.
                                Collections.reverse(luckShow);
                            }
                            isClickPrizeView = true;
                            for (int i = 0; i < luckShow.size(); i++) {
                                boolean isAddress = luckShow.get(i).isShowAddress();
                                boolean isPhone = luckShow.get(i).isShowPhone();
                                boolean isName = luckShow.get(i).isShowName();
                                int id1 = luckShow.get(i).getId();
                                String info = luckShow.get(i).getInfo();

                                addPrizeView(isAddress, isPhone, isName, id1, info);
                            }
                        }
                    });
                }
            });
            // Created and shown by the builder, then kept in prizeList for rotation handling.
            builder.create();
            prizeList.add(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获奖信息提交
     */

    private void submitPrizeInfo(LivePrizeShowDialog.Builder builder, boolean isShowAddress, boolean isShowPhone, boolean isShowName, int id, String info, EditText ed_name, EditText ed_tel, EditText ed_address, ScrollView scroll) {

        //是否需要显示
        if (isShowName) {
            // Only the fields this prize requires are checked, in the order name, phone, address;
            // the first empty one shows its toast and stops the submit.
            if (TextUtils.isEmpty(ed_name.getText().toString())) {
                ToastUtils.showLongToast(context, new String[]{getResources().getString(R.string.luck_name_tips)});
                return;
            }
        }
        if (isShowPhone) {
            if (TextUtils.isEmpty(ed_tel.getText().toString())) {
                ToastUtils.showLongToast(context, new String[]{getResources().getString(R.string.luck_phone_tips)});
                return;
            }

        }
        if (isShowAddress) {
            if (TextUtils.isEmpty(ed_address.getText().toString())) {
                ToastUtils.showLongToast(context, new String[]{getResources().getString(R.string.luck_address_tips)});
                return;
            }
        }

        // A confirm dialog shows the entered details. Only the confirm button submits them to the
        // chat manager.
        PopupDialog.Builder builder1 = new PopupDialog.Builder(context);
        builder1.setPositiveButton(context.getString(R.string.live_submit_tip_submit),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LiveChatManager.getInstance().submitWinner(id, ed_name.getText().toString(),
                                ed_tel.getText().toString(), ed_address.getText().toString(), new LiveChatManager.WinnerCallback() {
                                    @Override
                                    public void success() {
                                        // On success the dialog is removed and the owed count
                                        // drops. If luckShow now holds more entries than are still
                                        // owed, the entry at showIndex - 1 is removed: with 2
                                        // entries, 1 still owed and showIndex 2, index 1 goes. At
                                        // zero owed the prize icon hides and the bell is unlocked.
                                        prizeList.remove(builder);
                                        builder.hideDialog();
                                        showPrizeView--;
                                        if (luckShow != null) {
                                            int show = luckShow.size();
                                            if (show > showPrizeView) {
                                                luckShow.remove(showIndex - 1);
                                            }
                                        }
                                        if (showPrizeView == 0) {
                                            lucky_draw_wins = false;
                                            setAnnouncementDraggable(true);
                                            post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    img_prize.setVisibility(GONE);
                                                    updateAnnouncementBellVisibility();
                                                }
                                            });
                                        }
                                        showIndex--;
                                        ToastUtils.showLongToast(context, new String[]{getResources().getString(R.string.winner_tip)});
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        // An empty message gives the generic network toast. A
                                        // message containing the duplicate text is treated as
                                        // already submitted, so the prize state and icon are
                                        // cleared.
                                        if (TextUtils.isEmpty(msg)) {
                                            ToastUtils.showLongToast(context, new String[]{getResources().getString(R.string.network_error_tips)});
                                        } else {
                                            ToastUtils.showLongToast(context, new String[]{msg});
                                            if (msg.contains("重复")) {
                                                lucky_draw_wins = false;
                                                setAnnouncementDraggable(true);
                                                post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        prizeList.remove(builder);
                                                        img_prize.setVisibility(GONE);
                                                        updateAnnouncementBellVisibility();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                    }
                });
        builder1.setNegativeButton(context.getString(R.string.live_submit_tip_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before its styling calls, which change the views of the dialog
        // already built.
        builder1.create().show();


        builder1.setTitleImgShow(ed_name.getText().toString(), ed_tel.getText().toString(), ed_address.getText().toString());

        builder1.setMessageTextStyle(R.color.color_101820, 14);
        builder1.setConfirmTextStyle(R.color.color_e24585, 17);
        builder1.setCancelTextStyle(R.color.color_545859, 17);
    }

    /**
     * Turns the detail into the params map and calls setParams. Status 1 or 3 marks a live room, 2
     * a replay, and 0 a preview, which also sets isLivePreview; every status uses the FLV URL. A
     * bean with id 82 has its chat tab turned off first.
     */
    public void showStatus(LiveBean bean1) {
        Map params1 = new HashMap();
        String url = "";
        String shareTitle = "";
        params1.put("title", bean1.getTitle());
        if (82 == bean1.getId()) {
            bean1.setShow_chat_tab(false);
        }
        //直播
        if (bean1.getLive_status() == 1 || bean1.getLive_status() == 3) {
            url = bean1.getPlay_url_flv();
            isLive = true;
            shareTitle = "[直播]" + bean1.getTitle();
            isLivePreview = false;
        } else if (bean1.getLive_status() == 2) {//视频
            url = bean1.getPlay_url_flv();
            shareTitle = "[直播回看]" + bean1.getTitle();
            isLivePreview = false;
        } else if (bean1.getLive_status() == 0) {//直播预告
            shareTitle = "[直播预告]" + bean1.getTitle();
            url = bean1.getPlay_url_flv();
            isLivePreview = true;
        }

        params1.put("url", url);
        // isLive keeps its previous value for statuses 0 and 2, false on a new container.
        params1.put("live", isLive);

        params1.put("share_title", shareTitle);
        params1.put("description", "发现一个好玩的直播，一起来看吧!");
        params1.put("share_url", bean1.getShare_url());
        params1.put("info", bean1.getView_count() + "人观看");

        bean1.setShowResTab(bean1.isShow_training_doc_tab());
        bean1.isShow_training_doc_tab();
        params1.put("params", bean1);
        setParams(params1);
        // Runs after setParams, because the bell views are bound inside init.
        initAnnouncementsFromDetail(bean1);
        viewModel.removeLoadView();
    }

    private int currentCount;

    /**
     * Updates the chat tab on its own queue. Over 990000 it shows "(99W+)". Over 100000 it shows
     * one decimal in units of 10000, so 123456 shows "(12.3W)". From 1 to 100000 it shows the
     * exact number. At 0 or less only the title is set.
     */
    private void resetMessageCount(int newTotalCount) {
        currentCount = newTotalCount;
        if(chatTabTitle != null) {
            chatTabTitle.post(new Runnable() {
                @Override
                public void run() {
                    if (newTotalCount > 990000) {
                        chatTabTitle.setText(context.getString(R.string.live_chat_chatroom_title_txt));
                        chatTabCount.setText("(99W+)");
                    } else if (newTotalCount > 100000) {
                        DecimalFormat df = new DecimalFormat("0.0");
                        String format = df.format(newTotalCount / 10000f);
                        chatTabTitle.setText(context.getString(R.string.live_chat_chatroom_title_txt));
                        chatTabCount.setText("(" + format + "W)");
                    } else if (newTotalCount > 0) {
                        chatTabTitle.setText(context.getString(R.string.live_chat_chatroom_title_txt));
                        chatTabCount.setText("(" + newTotalCount + ")");
                    } else {
                        chatTabTitle.setText(R.string.live_chat_chatroom_title_txt);
                    }
                }
            });
        }
    }
    /**
     * Stats pushes set the viewer line and replace the running message count with the server
     * total.
     */
    @Override
    public void statsEvents(MKIMNewMessage message) {
        mMediaController.setPerson(message.getBody().getView_count() + "人观看");
        msgCount = message.getBody().getMessage_count();
        resetMessageCount(msgCount);
    }

    /**
     * Type 26 is a board update and leaves the orientation as it is. Any other type first forces
     * portrait. Type 24 opens the notice with the pushed content, and type 25 adds a prize dialog
     * and locks the bell.
     */
    @Override
    public void events(MKIMNewMessage message, int type) {
        if (type == 26) {
            handleBoardEvent(message);
            return;
        }
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (type == 24) {
            //公告
            view_notice.setVisibility(VISIBLE);
            hideKeyboard();
            announcement = true;
            String content = message.getBody().getContent();
            announcementId = message.getBody().getId();
            tv_notice_info.loadDataWithBaseURL("about:blank", getHtmlData(content), "text/html", "utf-8", null);
        } else if (type == 25) {
            //中奖
            List<String> contactInformation = message.getBody().getRequired_contact_information();
            drawId = message.getBody().getLucky_draw_id();
            drawName = message.getBody().getLucky_draw_name();
            isShowName = contactInformation.contains("user_name");
            isShowPhone = contactInformation.contains("phone_number");
            isShowAddress = contactInformation.contains("address");
            img_prize.setVisibility(VISIBLE);
            isClickPrizeView = false;
            lucky_draw_wins = true;
            setAnnouncementDraggable(false);
            addPrizeView(isShowAddress, isShowPhone, isShowName, drawId, drawName);
        }
    }

    /**
     * Saves the pinned state and shows or hides the pinned text where the current orientation puts
     * it: a banner in landscape, the chat page in portrait. The board list and badge are replaced;
     * without a list the badge count is 0.
     */
    private void handleBoardEvent(MKIMNewMessage message) {
        if (message == null || message.getExtra() == null) {
            return;
        }
        MKIMNewMessage.ExtraBean extra = message.getExtra();
        boolean announceTop = extra.isAnnounce_top();
        List<MKIMNewMessage.AnnouncementBean> announcements = extra.getAnnouncements();
        String pinnedContent = message.getBody() != null ? message.getBody().getMessage() : null;
        hasAnnounceTop = announceTop;
        currentPinnedContent = pinnedContent;
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (announceTop) {
            if (isLandscape) {
                showHorizontalPinnedMessage(pinnedContent);
            } else if (chatRoomFragment != null) {
                chatRoomFragment.showVerticalPinnedMessage(pinnedContent);
            }
        } else if (isLandscape) {
            hideHorizontalPinnedMessage();
        } else if (chatRoomFragment != null) {
            chatRoomFragment.hideVerticalPinnedMessage();
        }
        updateAnnouncementBadge(announcements != null ? announcements.size() : 0);
        updateAnnouncementList(announcements);
    }

    /**
     * Empty text or a missing banner is ignored. Each show restarts the 3-minute auto-hide timer.
     */
    private void showHorizontalPinnedMessage(String content) {
        if (content == null || content.isEmpty() || llPinnedMessageHorizontal == null) {
            return;
        }
        if (tvPinnedContentHorizontal != null) {
            tvPinnedContentHorizontal.setText(content);
        }
        if (ivPinnedCloseHorizontal != null) {
            ivPinnedCloseHorizontal.setOnClickListener(v -> closeHorizontalPinnedMessageWithSync());
        }
        llPinnedMessageHorizontal.setVisibility(VISIBLE);
        pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
        pinnedMessageHandler.postDelayed(pinnedMessageHideRunnable, PINNED_MESSAGE_AUTO_HIDE_DELAY);
    }

    /**
     * The timer is removed before hiding, so it cannot fire for a later banner.
     */
    private void hideHorizontalPinnedMessage() {
        pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
        if (llPinnedMessageHorizontal != null) {
            llPinnedMessageHorizontal.setVisibility(GONE);
        }
    }

    /**
     * Clears the saved content and both the landscape banner and the chat copy, so neither comes
     * back on rotation.
     */
    private void closeHorizontalPinnedMessageWithSync() {
        currentPinnedContent = null;
        hideHorizontalPinnedMessage();
        if (chatRoomFragment != null) {
            chatRoomFragment.hideVerticalPinnedMessage();
        }
    }

    /**
     * Tap or drag handling for the bell. A move over 10 px on either axis turns the gesture into a
     * drag, and ACTION_UP then does not open the board. Dragging is clamped to the parent: in
     * portrait with a 1080×2000 parent, a 120 px bell, the tab area at y 800 and the input bar at
     * y 1850, x stays in 0 to 960 and y in 800 to 1730.
     */
    private void initAnnouncementBell() {
        if (fl_announcement == null) {
            return;
        }
        fl_announcement.post(() -> {
            announcementOriginalX = fl_announcement.getX();
            announcementOriginalY = fl_announcement.getY();
        });
        fl_announcement.setOnTouchListener(new OnTouchListener() {
            private static final int CLICK_THRESHOLD = 10;
            private float dX;
            private float dY;
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isAnnouncementDraggable) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showAnnouncementBoard();
                    }
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        startX = event.getRawX();
                        startY = event.getRawY();
                        isAnnouncementDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = Math.abs(event.getRawX() - startX);
                        float deltaY = Math.abs(event.getRawY() - startY);
                        if (deltaX > CLICK_THRESHOLD || deltaY > CLICK_THRESHOLD) {
                            isAnnouncementDragging = true;
                        }
                        if (isAnnouncementDragging) {
                            float newX = event.getRawX() + dX;
                            float newY = event.getRawY() + dY;
                            ViewGroup parent = (ViewGroup) v.getParent();
                            if (parent != null) {
                                float maxX = parent.getWidth() - v.getWidth();
                                float maxY = parent.getHeight() - v.getHeight();
                                float minY;
                                if (portrait) {
                                    // 竖屏时限制在底部区域内，且不覆盖输入栏
                                    minY = bottom_container != null ? bottom_container.getTop() : 0f;
                                    if (view_btm != null && view_btm.getVisibility() == VISIBLE) {
                                        maxY = view_btm.getTop() - v.getHeight();
                                    }
                                } else {
                                    minY = 0f;
                                }
                                newX = Math.max(0f, Math.min(newX, maxX));
                                newY = Math.max(minY, Math.min(newY, maxY));
                            }
                            v.setX(newX);
                            v.setY(newY);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!isAnnouncementDragging) {
                            showAnnouncementBoard();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Cancels any bell animation, clears its translation and records its resting position after
     * layout.
     */
    private void ensureAnnouncementBellPositionAndVisibility() {
        if (fl_announcement == null) {
            return;
        }
        fl_announcement.animate().cancel();
        fl_announcement.setTranslationX(0f);
        fl_announcement.setTranslationY(0f);
        fl_announcement.post(() -> {
            announcementOriginalX = fl_announcement.getX();
            announcementOriginalY = fl_announcement.getY();
        });
    }

    private void resetAnnouncementBellPosition() {
        if (fl_announcement == null) {
            return;
        }
        fl_announcement.animate().cancel();
        fl_announcement.setTranslationX(0f);
        fl_announcement.setTranslationY(0f);
        fl_announcement.post(() -> {
            announcementOriginalX = fl_announcement.getX();
            announcementOriginalY = fl_announcement.getY();
        });
    }

    /**
     * Locking resets the bell to its layout position; unlocking leaves it where it is.
     */
    private void setAnnouncementDraggable(boolean draggable) {
        this.isAnnouncementDraggable = draggable;
        if (!draggable) {
            resetAnnouncementBellPosition();
        }
    }

    /**
     * Opens the board only when the list has items.
     */
    private void showAnnouncementBoard() {
        if (announcementList != null && !announcementList.isEmpty()) {
            new AnnouncementBoardDialog(context).show(announcementList);
        }
    }

    /**
     * Copies the detail's announcements into the chat message bean type so the board and board
     * events share one list; with none, the badge is hidden.
     */
    private void initAnnouncementsFromDetail(LiveBean bean) {
        if (bean == null) {
            return;
        }
        List<LiveBean.AnnouncementBean> announcements = bean.getAnnouncements();
        if (announcements != null && !announcements.isEmpty()) {
            List<MKIMNewMessage.AnnouncementBean> list = new ArrayList<>();
            for (LiveBean.AnnouncementBean item : announcements) {
                MKIMNewMessage.AnnouncementBean announcementBean = new MKIMNewMessage.AnnouncementBean();
                announcementBean.setId(item.getId());
                announcementBean.setMessage(item.getMessage());
                announcementBean.setAnnounce_time(item.getAnnounce_time());
                list.add(announcementBean);
            }
            updateAnnouncementList(list);
            updateAnnouncementBadge(list.size());
        } else {
            updateAnnouncementBadge(0);
        }
    }

    /**
     * Shows the bell with a count when there is at least one item and the screen is landscape or
     * on the chat page; counts over 99 read "99+", so 120 shows "99+".
     */
    private void updateAnnouncementBadge(int count) {
        if (fl_announcement == null) {
            return;
        }
        if (count > 0 && (!portrait || isInChatRoomTab)) {
            fl_announcement.setVisibility(VISIBLE);
            if (tv_announcement_badge != null) {
                tv_announcement_badge.setVisibility(VISIBLE);
                tv_announcement_badge.setText(count > 99 ? "99+" : String.valueOf(count));
            }
        } else {
            fl_announcement.setVisibility(GONE);
        }
    }

    /**
     * Same rule as updateAnnouncementBadge but counts the saved list, so callers with no fresh
     * count can run it again.
     */
    private void updateAnnouncementBellVisibility() {
        if (fl_announcement == null) {
            return;
        }
        int size = announcementList != null ? announcementList.size() : 0;
        if (size > 0 && (!portrait || isInChatRoomTab)) {
            fl_announcement.setVisibility(VISIBLE);
            if (tv_announcement_badge != null) {
                tv_announcement_badge.setVisibility(VISIBLE);
                tv_announcement_badge.setText(size > 99 ? "99+" : String.valueOf(size));
            }
        } else {
            fl_announcement.setVisibility(GONE);
        }
    }

    /**
     * Keeps a copy, so later changes to the caller's list do not reach the board.
     */
    private void updateAnnouncementList(List<MKIMNewMessage.AnnouncementBean> list) {
        announcementList = list != null ? new ArrayList<>(list) : null;
    }

    /**
     * The survey icon is draggable and opens vote on a tap; its visibility is set right away.
     */
    private void initSurveyFloat() {
        if (fl_survey == null) {
            return;
        }
        FloatIconDragHelper.bind(fl_survey, floatDragBoundsProvider, () -> vote());
        updateSurveyFloatVisibility();
    }

    private void updateSurveyFloatVisibility() {
        if (fl_survey == null) {
            return;
        }
        boolean visible = showSurveyFloat && portrait && isInIntroTab;
        fl_survey.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            fl_survey.bringToFront();
        }
    }

    /**
     * Bottom margins in dp by orientation: 183 or 140 for the bell and survey icons, 106 or 70 for
     * the prize icon. The bell's drag offset and the survey icon's position are reset, since old
     * positions do not fit the new layout.
     */
    private void updateFloatIconsMargin(boolean isPortrait) {
        setViewBottomMargin(fl_announcement, isPortrait ? 183 : 140);
        setViewBottomMargin(fl_survey, isPortrait ? 183 : 140);
        setViewBottomMargin(img_prize, isPortrait ? 106 : 70);
        if (fl_announcement != null) {
            fl_announcement.animate().cancel();
            fl_announcement.setTranslationX(0f);
            fl_announcement.setTranslationY(0f);
            fl_announcement.post(() -> {
                announcementOriginalX = fl_announcement.getX();
                announcementOriginalY = fl_announcement.getY();
            });
        }
        FloatIconDragHelper.resetPosition(fl_survey);
        updateAnnouncementBellVisibility();
        updateSurveyFloatVisibility();
    }

    /**
     * Converts dp to pixels for the current density; a view without margin params is left
     * unchanged.
     */
    private void setViewBottomMargin(View view, int marginDp) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = DensityUtil.dp2px(context, marginDp);
            view.setLayoutParams(layoutParams);
        }
    }

    private void closeVotePager() {
    }

    /**
     * Needs a profile and a vote URL. It remembers the controller's animation state when chat is
     * selected, then builds a tag from contact id and career level and appends it as x_field_1,
     * with '?' if the URL has no query and '&' if it has one.
     */
    private void vote() {
        ProfileBean profile = BaseApplication.getInstance().getProfile();
        if (profile == null || apiParams == null || apiParams.getVote_url() == null) {
            return;
        }
        LivePlayerTrackService.trackData(eventId, "click_vote", "DetailPage");
        LivePlayerTrackService.trackDetailClick("LiveShowSurveyButtonClick", eventId);
        if (mAdapter != null && mAdapter.getItem(currentIndex) instanceof ChatRoomFragment) {
            animationHistoryForVote = mMediaController.animationOpen;
        } else {
            animationHistoryForVote = false;
        }
        String field = "c_" + profile.getContact_id() + "_l_" + profile.getCareer_level_code() + "_s_eshowcaseapp";
        String voteUrl = String.valueOf(apiParams.getVote_url());
        String url = voteUrl.indexOf('?') != -1 ? voteUrl + "&x_field_1=" + field : voteUrl + "?x_field_1=" + field;
        BaseApplication.getInstance().openUrl(url);
    }

    /**
     * Without the permission, a tip appears after 300 ms while the system prompt is up. A "do not
     * ask again" answer within 800 ms means no prompt was shown, so the app's permission-denied
     * message appears. Granting adds the event; with permission already held it is added at once.
     */
    private void requestCalendarPermissionHelper() {
        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                String type = ChatPermissionType.CALENDAR.toString();
                AppUtils2.showPermissionTip(type, fra_all, context, getResources(), fra_all.getRootView());
            }
        };
        long requestTime = System.currentTimeMillis();
        Integer permissionCode = PermissionUtils.CALENDAR;
        if (!PermissionUtils.hasPermission(context, permissionCode)) {
            fra_all.postDelayed(callBack, 300);
            BaseApplication.getInstance().getCurrentActivity().requestUsePermissions(new BaseActivity.PermissionListener() {
                @Override
                public void onPermissionDenied() {
                    super.onPermissionDenied();
                    AppUtils2.hidePermissionTip(fra_all);
                }

                @Override
                public void onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain();
                    fra_all.removeCallbacks(callBack);
                    AppUtils2.hidePermissionTip(fra_all);
                    if (System.currentTimeMillis() - requestTime < 800) {
                        BaseApplication.getInstance().getCurrentActivity().permissionDenied(R.string.apply_for_permission_calendar, false);
                    }
                }

                @Override
                public void onPermissionGranted() {
                    AppUtils2.hidePermissionTip(fra_all);
                    insertCalendar();
                }
            }, PermissionUtils.PERMISSIONS.get(PermissionUtils.PERMISSION_TYPES.get(permissionCode)));
        } else {
            insertCalendar();
        }
    }

    /**
     * The start is perTime; the button, room id and title are passed to the helper that adds the
     * event.
     */
    private void insertCalendar() {
        Calendar calendar = Calendar.getInstance();
        // The calendar event ends 3 minutes after its start (60_000 + 120_000 ms). Its start is perTime.
        calendar.setTimeInMillis(perTime + 60000L);
        calendar.setTimeInMillis(calendar.getTime().getTime() + 120000L);
        long endTime = calendar.getTime().getTime();
        CalendarReminderUtils.addCalendarEvent(tv_calendar, BaseApplication.getInstance().getCurrentActivity(), videoId, videoTitle,
                "打开示例APP，点击示例在播 即可观看本次直播哦～", perTime, endTime, 0, true);
    }

    /**
     * The server status replaces statusDouble and is sent to the controller and chat page, and any
     * non-preview status hides the calendar button. Before the user has started playback, only the
     * viewer line, the play button and the agreement flags are updated.
     */
    @Override
    public void sessionEvents(MKIMNewMessage message) {
        statusDouble = Double.parseDouble(message.getBody().getStatus());
        mMediaController.setStatus(statusDouble);
        if (chatRoomFragment != null) {
            chatRoomFragment.setVideoStatus(statusDouble);
            chatRoomFragment.initRootViewByContainerType();
        }
        isLivePreview = false;
        if(statusDouble != 0) {
            toggleCalendarButton(false);
        }

        if(!isClickPlay) {
            if(statusDouble==1.0d){
                BaseApplication.getInstance().isAgreementShown = true;
                BaseApplication.getInstance().isLiveAgreementShown = true;
                mMediaController.setPerson(message.getBody().getView_count() + "人观看");
            }

            if(statusDouble != 1.0d) {
                pl_controller_start.setVisibility(View.GONE);
            } else {
                pl_controller_start.setVisibility(View.VISIBLE);
            }
            if(statusDouble == 2.0d) {
                BaseApplication.getInstance().isAgreementShown = true;
                BaseApplication.getInstance().isLiveAgreementShown = true;
            }
            return;
        }

        // Back to preview: shows the cover, the date from the message time and a clickable cover,
        // and stops retries, buffer checks and the player.
        if (statusDouble == 0.0d) {
            isLivePreview = true;
            isFromPreview = true;
            String info = DateFormatter.formatMonthDay((long) Double.parseDouble(String.valueOf(message.getTimestamp())));
            mMediaController.setPerson(info);
            pl_controller_start.setVisibility(View.GONE);
            pl_controller_show_image.setOnClickListener(clickListener);
            pl_controller_show_image.setVisibility(VISIBLE);
            pl_controller_portrait_live_info.setVisibility(VISIBLE);
            GlideUtil.loadWithPlaceholder(context, pl_controller_show_image, showImgeUrl, R.mipmap.live_default_icon);
            mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
            cancelBufferCheck();
            pauseAliPlayer();
        } else if (statusDouble == 1.0d) {
            BaseApplication.getInstance().isAgreementShown = true;
            BaseApplication.getInstance().isLiveAgreementShown = true;
            pl_controller_show_image.setVisibility(VISIBLE);
            pl_controller_portrait_live_info.setVisibility(VISIBLE);
            if(isFromPreview) {
                //从预览进入正式的直播状态
                mMediaController.setPerson(message.getBody().getView_count() + "人观看");
                pl_controller_start.setVisibility(View.VISIBLE);
            } else {
                pl_controller_start.setVisibility(View.GONE);
                startPlaybyCenterBtn();
                showLoading();
            }
            isFromPreview = false;
            isLive = true;
            changeIndicator(1);
        } else if(statusDouble == 2.0d) {
            System.out.println("statusDouble 11 2168= " + statusDouble);
            BaseApplication.getInstance().isAgreementShown = true;
            BaseApplication.getInstance().isLiveAgreementShown = true;
            isFromPreview = false;
            pl_controller_start.setVisibility(View.GONE);
            pl_controller_show_image.setVisibility(View.GONE);
            pl_controller_portrait_live_info.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
            cancelBufferCheck();
            showEnding();
            pauseAliPlayer();
        } else if(statusDouble == 3.0d) {
            isFromPreview = false;
            pl_controller_start.setVisibility(View.GONE);
            pl_controller_show_image.setVisibility(View.GONE);
            pl_controller_portrait_live_info.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
            cancelBufferCheck();
            showWaiting();
            pauseAliPlayer();
        } else {
            isFromPreview = false;
            pl_controller_start.setVisibility(View.GONE);
            pl_controller_show_image.setVisibility(View.GONE);
            pl_controller_portrait_live_info.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
            cancelBufferCheck();
            showOffline();
            pauseAliPlayer();
        }
    }

    /**
     * Inflates the room layout into this view, creates the loading placeholder and fits the top
     * bar under the status bar. Then it shows either the no-permission message or, through
     * showStatus, the full room.
     */
    public void viewInit(String s) {
        RelativeLayout.LayoutParams root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.activity_pl_video_view, null);
        addView(rootView, root);
        viewModel = new LoadingViewModel(rootView);
        viewModel.createLoadView();
        no_permission_view = (RelativeLayout) findViewById(R.id.no_permission_view);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        pl_controller_close = findViewById(R.id.pl_p_controller_close);
        pl_controller_title = (TextView) findViewById(R.id.pl_p_controller_title);
        pl_controller_title.setText(s);
        pl_controller_close.setOnClickListener(clickListener);
        topBar = findViewById(R.id.p_video_container_top);
        int top = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            top = getResources().getDimensionPixelSize(resourceId);
        }
        FrameLayout.LayoutParams video = (FrameLayout.LayoutParams) topBar.getLayoutParams();
        video.topMargin = top;
        topBar.setLayoutParams(video);

        pl_p_controller_share = (ImageView) findViewById(R.id.pl_p_controller_share);

        if (isNoPermission) {
            viewModel.removeLoadView();
            no_permission_view.setVisibility(VISIBLE);
            tv_msg.setText(errMsg);
            pl_p_controller_share.setVisibility(View.INVISIBLE);
        } else {
            no_permission_view.setVisibility(GONE);
            showStatus(detailData);
        }
    }

    /**
     * Offered only once an SD URL exists and no switch is pending. The dialog opens on the current
     * quality, and picking the quality already playing does nothing.
     */
    private void showQualityDialog() {
        if (qualityManager == null || TextUtils.isEmpty(qualityManager.getSdUrl())) {
            return;
        }
        if (qualitySwitchPending) {
            return;
        }
        dismissQualityDialog();
        boolean isHd = "720P".equals(qualityManager.getCurrentQuality());
        qualityDialog = new LiveQualityDialog(context, isHd)
                .setOnQualitySelectListener(new LiveQualityDialog.OnQualitySelectListener() {
                    @Override
                    public void onQualitySelected(boolean selectHd) {
                        String targetQuality = selectHd ? "720P" : "480P";
                        if (targetQuality.equals(qualityManager.getCurrentQuality())) {
                            return;
                        }
                        String targetUrl = selectHd
                                ? qualityManager.getHdUrl()
                                : qualityManager.getSdUrl();
                        switchStream(targetUrl, targetQuality, false);
                    }
                });
        qualityDialog.create();
    }

    /**
     * Also run on rotation, picture-in-picture and destroy, so no dialog outlives its layout.
     */
    private void dismissQualityDialog() {
        if (qualityDialog != null) {
            qualityDialog.dismiss();
            qualityDialog = null;
        }
    }

    /**
     * A missing manager or URL fails at once, with a toast only for manual switches. Otherwise it
     * saves the previous quality and URL, counts and tracks the switch, starts the 15 s timeout
     * and plays the new URL. onPlayingStart or a failure later settles the pending switch.
     */
    private void switchStream(String targetUrl, String targetQuality, boolean isAuto) {
        if (qualityManager == null || TextUtils.isEmpty(targetUrl)) {
            if (!isAuto) {
                ToastUtils.showToast(context, new String[]{getResources().getString(R.string.live_quality_switch_manual_fail)});
            }
            return;
        }
        if (qualitySwitchPending) {
            return;
        }
        // A queued reconnect would reload the old URL and defeat the switch, so it is dropped.
        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);

        qualitySwitchPreviousQuality = qualityManager.getCurrentQuality();
        qualitySwitchPreviousUrl = mVideoPath;
        qualitySwitchTarget = targetQuality;
        qualitySwitchAuto = isAuto;
        qualitySwitchPending = true;
        qualitySwitchRestoring = false;
        qualityManager.addSwitchCount();
        LivePlayerTrackService.trackSwitchQuality(eventId, targetQuality, isAuto);
        cancelBufferCheck();
        scheduleQualitySwitchTimeout();

        if (isAuto) {
            ToastUtils.showToast(context, new String[]{getResources().getString(R.string.live_quality_switch_auto_switching)});
        } else {
            ToastUtils.showToast(context, new String[]{getResources().getString(R.string.live_quality_switch_manual_switching, getQualityDisplayName(targetQuality))});
        }
        ensurePlaybackUiStarted();
        mVideoPath = targetUrl;
        showLoading();
        startPlaybackWithUrl(mVideoPath);
        isResume = false;
        onResume();
        mMediaController.show();
    }

    /**
     * A switch counts as starting playback: the one-time play count, service and heartbeat run if
     * the user had not pressed play, and the cover controls are hidden.
     */
    private void ensurePlaybackUiStarted() {
        if (!clickPlay) {
            clickPlay = true;
            LivePlayerTrackService.trackPlayCount(null);
            startPlaybackService();
            if (heartbeatManager != null) {
                heartbeatManager.start();
            }
        }
        isClickPlay = true;
        if (pl_controller_start != null) {
            pl_controller_start.setVisibility(View.GONE);
        }
        if (pl_controller_show_image != null) {
            pl_controller_show_image.setVisibility(View.GONE);
        }
        if (pl_controller_portrait_live_info != null) {
            pl_controller_portrait_live_info.setVisibility(View.GONE);
        }
        notifyHostRefreshAutoEnterPip();
    }

}
