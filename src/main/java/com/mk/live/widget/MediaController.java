/*
 * Drives the overlay of a live-stream video player. It shows and hides the top and bottom control
 * bars, keeps a per-mille seek bar in step with playback, reflects a numeric broadcast status in
 * badges and icons, and hosts a chat list used in fullscreen. When inflated from XML the
 * controller is its own root and toggles its own containers; when built in code it inflates its
 * layout into itself and shows it in a PopupWindow placed by an anchor view. Two handlers bound to
 * the creating thread's looper split the timed work: mHandler runs the auto-hide and the
 * once-per-second progress refresh, while mScrollHandler flushes batched chat messages into the
 * adapter and smooth-scrolls to the newest row. Child views are bound in initControllerView, so
 * setStatus, changerOrientation and the chat methods only work after it has run, and initMessages
 * must run before chat data arrives.
 */
package com.mk.live.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hp.torderio.model.live.LiveBean;
import com.mk.live.MessageAdapter;
import com.mk.live.R;
import com.mk.live.VideoViewFragmentListener;
import com.mk.live.utils.DensityUtil;
import com.mk.live.utils.IconUtils;
import com.mk.live.utils.SystemUtil;
import com.mk.live.view.ChatRoomFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mk.mkimlibrary.entity.MKIMNewMessage;

public class MediaController extends RelativeLayout {
    private static final String TAG = "PLMediaController";
    /**
     * Layout and view ids, filled once in the static block; the pause, progress and time ids are
     * looked up inside the controller root by initControllerView.
     */
    private static final int MEDIA_CONTROLLER_ID;
    private static final int PAUSE_BUTTON_ID;
    private static final int MEDIACONTROLLER_PROGRESS_ID;
    private static final int END_TIME_ID;
    private static final int CURRENT_TIME_ID;

    /**
     * Message codes for mHandler only: FADE_OUT hides the bars and SHOW_PROGRESS refreshes the
     * seek bar, then schedules itself again.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Smooth-scroll speed in milliseconds per inch. calculateSpeedPerPixel divides it by the
     * screen density, so at 480 dpi each pixel takes 0.25 ms and a 400 px scroll lasts about 100
     * ms.
     */
    private static final float AUTO_SMOOTH_SCROLL_MS_PER_INCH = 120f;
    /**
     * Message codes for mScrollHandler. They reuse numbers already taken by FADE_OUT and
     * SHOW_PROGRESS, but each set is sent to a different handler, so the codes are never confused.
     */
    private static final int MSG_APPEND_LEGACY = 0;
    private static final int MSG_SCROLL_TO_BOTTOM = 1;
    private static final int MSG_FLUSH_PENDING = 2;
    private static final int MSG_SCROLL_TO_BOTTOM_SMOOTH = 3;
    /**
     * Chat batching limits: a flush runs 80 ms after the first message of a batch is queued, or at
     * once when 40 or more messages are waiting.
     */
    private static final long MESSAGE_BATCH_WINDOW_MS = 80L;
    private static final int MESSAGE_BATCH_MAX_SIZE = 40;

    static {
        MEDIA_CONTROLLER_ID = R.layout.pl_media_controller;
        PAUSE_BUTTON_ID = R.id.pause;
        MEDIACONTROLLER_PROGRESS_ID = R.id.mediacontroller_progress;
        END_TIME_ID = R.id.time;
        CURRENT_TIME_ID = R.id.time_current;
    }

    /**
     * Static, so one value is shared by every instance. Setting it to 0 through
     * setAnchorView(null) turns off auto-hide for all controllers; any nonzero value only enables
     * it, because the fade-out delay itself is a fixed 5000 ms.
     */
    private static int sDefaultTimeout = 10000;
    /**
     * When true, dragging the thumb seeks while it moves (debounced) and mutes the music stream;
     * when false, a single seek runs on release.
     */
    private boolean mInstantSeeking = true;
    /**
     * Set only by the XML constructor. It makes show and hide toggle the child containers in place
     * instead of using mWindow.
     */
    private boolean mFromXml = false;
    public boolean isPause;
    /**
     * Badge drawables, reloaded on every setStatus call and drawn at their intrinsic minimum size.
     */
    Drawable liveFlag = null;      // 直播中标志
    Drawable backFlag = null;      // 直播结束标志
    Drawable readyFlag = null;     // 直播即将开始标志

    /**
     * Raw map passed to setLuaParams; only its "params" entry is read, as a LiveBean.
     */
    Map luaParams;
    private LiveBean apiParams;

    /**
     * Shown state. show(int) sets it and hide() clears it, and the progress refresh only
     * reschedules itself while it is true.
     */
    private boolean mShowing;
    /**
     * True from touch start to touch stop on the seek bar. While it is set, setProgress returns 0
     * without touching the views, so refreshes never move the thumb under the finger.
     */
    private boolean mDragging;
    private boolean mUseFastForward;
    /**
     * Read only in initControllerView, so setLive has to run before the views are bound for its
     * value to reach the progress bar.
     */
    private boolean mDisableProgress = false;
    /**
     * The quality entry is visible only when this flag is true and the status is exactly 1.
     */
    private boolean qualityEntryReady = false;
    private boolean liveEntriesEnabled = false;

    private ProgressBar mProgress;
    private TextView mEndTime;
    private TextView mCurrentTime;
    public ImageView mPauseButton;          //播放暂停按钮

    private View mAnchor;
    private PopupWindow mWindow;
    private int mAnimStyle;

    private Context mContext;
    private LivePlayerControl mPlayer;
    private AudioManager mAM;
    /**
     * The pending debounced seek. Each progress change cancels the previous one, so only the last
     * position reached within 200 ms is sought.
     */
    private Runnable mLastSeekBarRunnable;
    public View mRoot;
    /**
     * Opaque value kept for callers; the controller itself never reads it.
     */
    private Object trackingData;
    /**
     * Backing list handed to the adapter in initMessages and again each time the chat list is
     * reopened.
     */
    private List<MKIMNewMessage> messages = new ArrayList<>();
    /**
     * Status bar height in pixels from the platform dimension, or 0 when that dimension does not
     * exist.
     */
    int statusBarHeight = 0;
    /**
     * Guards pendingMessages: enqueuePendingMessages adds to it and drainPendingMessages empties
     * it inside mScrollHandler, so every access goes through this lock.
     */
    private final Object pendingMessageLock = new Object();
    private final ArrayList<MKIMNewMessage> pendingMessages = new ArrayList<>();
    /**
     * Smooth-scroll chain state. While a scroll runs, new targets are merged into
     * pendingSmoothTarget (the larger index wins) and taken up when it stops. NO_POSITION means
     * nothing is queued.
     */
    private boolean isAutoSmoothScrolling = false;
    private int pendingSmoothTarget = RecyclerView.NO_POSITION;

    /**
     * Set by setLive; showLiveState switches to the live badge only when it is true.
     */
    boolean isLive = false;
    Drawable liveIcon = null;
    Drawable readyIcon = null;
    /**
     * Selects the animation button icon in setButtonByType and changeAnimationPortrait.
     * changerOrientation forces it to false whenever the chat tab is off.
     */
    public boolean animationOpen = true;
    /**
     * Remembered open or closed state of the fullscreen chat list. It survives switches to inline
     * mode and is reapplied by initChatRoomVisility.
     */
    private boolean chatRoomOpen = true;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves both the download button and the chat toggle. The download
            // branch does nothing, and the chat branch flips chatRoomOpen along with the list, the
            // refresh layout and the toggle icon.
            int viewId = view.getId();
            if (viewId == R.id.pl_past_download_btn) {
                // download entry has no action here
            } else if (viewId == R.id.pl_controller_chat_room) {
                if (!chatRoomOpen) {
                    chatRoomOpen = true;
                    img_chat.setImageResource(R.drawable.pl_chat_close_list);
                    mLandscapeListView.setVisibility(VISIBLE);
                    swipeRefresh.setVisibility(VISIBLE);
                    // On reopen the backing list is rebound and every row is redrawn, rather than
                    // only the new rows.
                    adapter.setMessages(messages);
                    adapter.notifyDataSetChanged();
                } else {
                    chatRoomOpen = false;
                    img_chat.setImageResource(R.drawable.pl_chat_open_list);
                    mLandscapeListView.setVisibility(GONE);
                    swipeRefresh.setVisibility(GONE);
                }
            }
        }
    };
    private TextView pl_person;
    private View pl_past_seekbar_content;
    private View pl_past_download_btn;
    private View pl_count_state_past;
    private TextView pl_count_state_live;
    public ImageView pl_controller_collect;
    private View pl_controller_close;
    public View pl_controller_share;
    private View pl_controller_chat_room;
    private TextView pl_controller_chat_room_tv;
    private View pl_controller_portrait_live_info;
    private TextView pl_count_state_live_portrait;
    private TextView pl_person_portrait;
    private ImageView pl_controller_fullscreen;
    private View pl_controller_animation_lanspace;
    private RecyclerView mLandscapeListView;
    private ChatRoomFragment chatRoomFragment;
    private TextView pl_controller_quality;
    private ImageView img_chat;
    private ImageView img_animation;
    public View video_container_bottom;
    public View video_container_top;
    private SwipeRefreshLayout swipeRefresh;
    private MessageAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    private String eventId = "";
    private TextView pl_controller_title;
    /**
     * Copied from the LiveBean's chat-tab flag in setLuaParams. In fullscreen the chat toggle
     * appears only when it is true.
     */
    private boolean showChat = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    pos = setProgress();
                    // The loop stops while the user drags or once the bars are hidden.
                    // onStopTrackingTouch and show(int) start it again.
                    if (!mDragging && mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Lines the next tick up with the next whole second of playback. At a
                        // position of 12,340 ms the delay is 1000 - 340 = 660 ms; with no player,
                        // setProgress returns 0 and the delay is a plain 1000 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
            }
        }
    };
    /**
     * When false, taps on the overlay can only hide the bars, never show them.
     */
    public boolean isConnect = true;
    private OnHiddenListener mHiddenListener;
    private OnShownListener mShownListener;

    public void setOnHiddenListener(OnHiddenListener listener) {
        mHiddenListener = listener;
    }

    public void setOnShownListener(OnShownListener listener) {
        mShownListener = listener;
    }

    /**
     * Seek flow: touch start pauses the refresh loop and may mute; each user move updates the time
     * label and, in instant mode, reschedules a debounced seek; release seeks if not instant,
     * unmutes and restarts the loop.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // Calls show with the shared timeout so the bars stay up during the drag; when that
            // timeout is 0 no fade-out is queued.
            show(sDefaultTimeout);
            // Stops the progress loop so a tick cannot reset the thumb while the user drags.
            mHandler.removeMessages(SHOW_PROGRESS);
            if (mInstantSeeking) {
                // Mutes the music stream during instant seeking; onStopTrackingTouch unmutes it.
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Programmatic progress changes, such as those from setProgress, must not trigger
            // seeks.
            if (!fromuser) {
                return;
            }
            // Progress runs from 0 to 1000 because of setMax in initControllerView. A value of 250
            // on a 600,000 ms video maps to 150,000 ms. mDuration is whatever setProgress last
            // stored, which is 0 before the first refresh.
            final long newposition = (mDuration * progress) / 1000;
            String time = generateTime(newposition);
            if (mInstantSeeking) {
                // Debounce: the previous pending seek is dropped, so a fast drag produces one seek
                // 200 ms after the last move.
                mHandler.removeCallbacks(mLastSeekBarRunnable);
                mLastSeekBarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mPlayer.seekTo(newposition);
                    }
                };
                mHandler.postDelayed(mLastSeekBarRunnable, SEEK_TO_POST_DELAY_MILLIS);
            }
            if (mCurrentTime != null) {
                mCurrentTime.setText(time);
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Without instant seeking this is the only seek, taken at the thumb's final position.
            if (!mInstantSeeking) {
                mPlayer.seekTo((mDuration * bar.getProgress()) / 1000);
            }
            show(sDefaultTimeout);
            mHandler.removeMessages(SHOW_PROGRESS);
            // Unmutes every time, including when instant seeking was off and nothing was muted.
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            // Restarts the refresh loop one second after release.
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    /**
     * Seeks 5000 ms back from the player's current position with no lower bound, then redraws the
     * progress and restarts the hide timer.
     */
    private View.OnClickListener mRewListener = new View.OnClickListener() {
        public void onClick(View v) {
            long pos = mPlayer.getCurrentPosition();
            pos -= 5000;
            mPlayer.seekTo(pos);
            setProgress();
            show(sDefaultTimeout);
        }
    };

    /**
     * Seeks 15000 ms forward from the current position with no upper bound, then redraws the
     * progress and restarts the hide timer.
     */
    private View.OnClickListener mFfwdListener = new View.OnClickListener() {
        public void onClick(View v) {
            long pos = mPlayer.getCurrentPosition();
            pos += 15000;
            mPlayer.seekTo(pos);
            setProgress();
            show(sDefaultTimeout);
        }
    };

    /**
     * Entry point for chat data. Live messages go through the batching queue, and pages of older
     * history are inserted at the top before the list jumps to the first row.
     */
    public VideoViewFragmentListener videoViewFragmentListener = new VideoViewFragmentListener() {
        @Override
        public void appendMsg(List<MKIMNewMessage> list) {
            // Only queues the messages under the lock; the adapter update and the scroll happen
            // later, inside mScrollHandler.
            enqueuePendingMessages(list);
        }

        @Override
        public void refreshList(List<MKIMNewMessage> list) {
            // Uses adapter without a null check, so initMessages must have run before any history
            // page arrives.
            adapter.insertTop(list);
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    };

    /**
     * Inflation constructor: the controller is its own root. Its children do not exist yet and are
     * bound in onFinishInflate.
     */
    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUseFastForward = false;
        mRoot = this;
        mFromXml = true;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when the name is missing, which leaves statusBarHeight at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // initController sets mUseFastForward to true, replacing the false set just above.
        initController(context);
    }

    private String path;

    public void setPath(String path) {
    }


    /**
     * Delegates to the code constructor, then replaces the fast-forward flag that initController
     * set to true.
     */
    public MediaController(Context context, boolean useFastForward)  {
        this(context);
        mUseFastForward = useFastForward;
    }

    /**
     * Like the constructor above, and also stores whether the progress bar starts disabled; that
     * value takes effect when initControllerView runs.
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgress) {
        this(context);
        mUseFastForward = useFastForward;
        mDisableProgress = disableProgress;
    }

    /**
     * mFromXml is still false here, so the PopupWindow is always created. The layout itself is
     * inflated later, in setAnchorView.
     */
    public MediaController(Context context) {
        super(context);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (!mFromXml && initController(context)) {
            initFloatingWindow();
        }
    }

    /**
     * Always returns true. mContext becomes the application context, used later for system
     * services, inflation and dp conversion; every Activity cast goes through getContext()
     * instead.
     */
    private boolean initController(Context context) {
        mUseFastForward = true;
        mContext = context.getApplicationContext();
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return true;
    }

    /**
     * Builds a non-focusable popup with no background that accepts outside touches. mAnimStyle
     * starts as the platform default animation until setAnimationStyle changes it.
     */
    private void initFloatingWindow() {
        mWindow = new PopupWindow(mContext);
        mWindow.setFocusable(false);
        mWindow.setBackgroundDrawable(null);
        mWindow.setOutsideTouchable(true);
        mAnimStyle = android.R.style.Animation;
    }

    /**
     * Drops every queued fade-out, progress tick, debounced seek, batch flush and scroll request
     * on both handlers, so none of them runs after the host is torn down.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mScrollHandler.removeCallbacksAndMessages(null);
    }

    //网络切换弹窗
    private View pl_changewifi;
    private View pl_changewifi_btn;

    /**
     * Pausing happens only when the player is playing and can pause; resuming always calls start.
     * Each path ends in show(), which calls updatePausePlay, and that call sets the final icon
     * from isPlaying().
     */
    public void setPause(boolean p) {
        isPause = p;
        Configuration configuration = getResources().getConfiguration();
        if (p ) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying() && mPlayer.canPause()) {
                    mPlayer.pause();
                    mPauseButton.setImageResource(IconUtils.getMediaPauseIcon(configuration.orientation));
                    show();
                }
            }
        } else {
            if (mPlayer != null) {
                mPlayer.start();
                mPauseButton.setImageResource(IconUtils.getMediaPlayIcon(configuration.orientation));
                show();
            }
        }
    }

    public View getTopBar() {
        return video_container_top;
    }


    /**
     * pl_changewifi is bound in setOptionClickListener, which must therefore run before this.
     */
    public void setShowWifiChange(boolean p) {
        if (p) {
            pl_changewifi.setVisibility(View.VISIBLE);
        } else {
            pl_changewifi.setVisibility(View.GONE);
        }
    }


    /**
     * Current broadcast status. setStatus gives dedicated looks to 0, 1 and 3; visibility rules
     * compare it with 1 (quality entry, fullscreen button, bottom bar) and with 2 (past badge in
     * fullscreen).
     */
    private double statusDouble;

    /**
     * Stores the status and restyles the badges, the pause button and the viewer-count icon to
     * match. It then re-evaluates the two entries whose visibility depends on the status.
     */
    public void setStatus(double num) {
        this.statusDouble = num;


        // Exact double comparisons: 1.0 matches the second branch, while a value such as 1.5 falls
        // through to the last branch.
        if (num == 0) {
            // 直播即将开始
            pl_count_state_past.setVisibility(GONE);
            pl_count_state_live.setVisibility(VISIBLE);
            mPauseButton.setVisibility(View.GONE);
            pl_count_state_live_portrait.setText(R.string.live_player_look_pre);
            pl_count_state_live.setText(R.string.live_player_look_pre);
            pl_count_state_live_portrait.setBackgroundResource(R.drawable.pl_button_ready_bg);
            pl_count_state_live.setBackgroundResource(R.drawable.pl_button_blue_bg);
            // Only this branch hides the bottom bar directly; show(int) also keeps the bar hidden
            // whenever the status is not 1.
            video_container_bottom.setVisibility(GONE);
            readyFlag = getContext().getDrawable(R.mipmap.live_read_flag);
            readyFlag.setBounds(0, 0, readyFlag.getMinimumWidth(), readyFlag.getMinimumHeight());
            pl_count_state_live_portrait.setCompoundDrawables(readyFlag, null, null, null);
            readyIcon = getContext().getDrawable(R.mipmap.live_read_icon);
            // Both bounds use the minimum width, so the icon is drawn square.
            readyIcon.setBounds(0, 0, readyIcon.getMinimumWidth(), readyIcon.getMinimumWidth());
            pl_person_portrait.setCompoundDrawables(readyIcon, null, null, null);

        } else if (num == 1) {
            // 直播进行中
            pl_count_state_past.setVisibility(GONE);
            // The live and paused branches (1 and 3) differ only in the label text.
            pl_count_state_live.setVisibility(VISIBLE);
            mPauseButton.setVisibility(View.GONE);
            pl_count_state_live_portrait.setText(R.string.live_player_live);
            pl_count_state_live.setText(R.string.live_player_live);
            pl_count_state_live_portrait.setBackgroundResource(R.drawable.pl_button_streaming_bg);
            pl_count_state_live.setBackgroundResource(R.drawable.pl_button_yellow_bg);
            liveFlag = getContext().getDrawable(R.mipmap.live_streaming_flag);
            liveFlag.setBounds(0, 0, liveFlag.getMinimumWidth(), liveFlag.getMinimumHeight());
            pl_count_state_live_portrait.setCompoundDrawables(liveFlag, null, null, null);

            readyIcon = getContext().getDrawable(R.mipmap.view_count_icon);
            readyIcon.setBounds(0, 0, readyIcon.getMinimumWidth(),readyIcon.getMinimumWidth());
            pl_person_portrait.setCompoundDrawables(readyIcon, null, null, null);
        } else if (num == 3) {
            // 直播暂停中
            pl_count_state_past.setVisibility(GONE);
            pl_count_state_live.setVisibility(VISIBLE);
            mPauseButton.setVisibility(View.GONE);
            pl_count_state_live_portrait.setText(R.string.live_player_live_pause);
            pl_count_state_live.setText(R.string.live_player_live_pause);
            pl_count_state_live_portrait.setBackgroundResource(R.drawable.pl_button_streaming_bg);
            pl_count_state_live.setBackgroundResource(R.drawable.pl_button_yellow_bg);
            liveFlag = getContext().getDrawable(R.mipmap.live_streaming_flag);
            liveFlag.setBounds(0, 0, liveFlag.getMinimumWidth(), liveFlag.getMinimumHeight());
            pl_count_state_live_portrait.setCompoundDrawables(liveFlag, null, null, null);
            readyIcon = getContext().getDrawable(R.mipmap.view_count_icon);
            readyIcon.setBounds(0, 0, readyIcon.getMinimumWidth(),readyIcon.getMinimumWidth());
            pl_person_portrait.setCompoundDrawables(readyIcon, null, null, null);
        } else {
            // 直播已结束
            pl_count_state_past.setVisibility(GONE);
            // Reached for 2 and for every other unmatched value. Unlike the other branches, it
            // leaves the pause button's visibility as it was.
            pl_count_state_live.setVisibility(VISIBLE);
            pl_count_state_live_portrait.setText(R.string.live_player_live_offline);
            pl_count_state_live.setText(R.string.live_player_live_offline);
            pl_count_state_live_portrait.setBackgroundResource(R.drawable.pl_button_back_bg);
            pl_count_state_live.setBackgroundResource(R.drawable.pl_button_yellow_bg);

            liveFlag = getContext().getDrawable(R.mipmap.live_streaming_flag);
            liveFlag.setBounds(0, 0, liveFlag.getMinimumWidth(), liveFlag.getMinimumHeight());
            pl_count_state_live_portrait.setCompoundDrawables(liveFlag, null, null, null);
            readyIcon = getContext().getDrawable(R.mipmap.view_count_icon);
            readyIcon.setBounds(0, 0, readyIcon.getMinimumWidth(),readyIcon.getMinimumWidth());
            pl_person_portrait.setCompoundDrawables(readyIcon, null, null, null);
        }
        // Both entries depend on statusDouble, so they are refreshed after every status change.
        updateQualityEntryVisibility();
        updateFullscreenEntryVisibility();
    }

    public void setQualityText(int resId) {
        if (pl_controller_quality != null) {
            pl_controller_quality.setText(resId);
        }
    }

    /**
     * Records whether the quality entry may be shown; the entry actually appears only when the
     * status is also 1.
     */
    public void setQualityEntryVisible(boolean visible) {
        qualityEntryReady = visible;
        updateQualityEntryVisibility();
    }

    /**
     * Example: ready with status 1 shows the entry, while status 0 hides it whatever the flag. The
     * margins are recomputed afterwards because they depend on this visibility.
     */
    private void updateQualityEntryVisibility() {
        if (pl_controller_quality != null) {
            int visibility = (qualityEntryReady && statusDouble == 1.0 ) ? VISIBLE : GONE;
            pl_controller_quality.setVisibility(visibility);
            updateQualityEntrySpacing();
        }
    }

    private void updateFullscreenEntryVisibility() {
        if (pl_controller_fullscreen != null) {
            // The fullscreen button shows only in inline mode and only while the status is 1.
            int visibility = (!fullscreen && statusDouble == 1.0 ) ? VISIBLE : GONE;
            pl_controller_fullscreen.setVisibility(visibility);
        }
    }

    /**
     * Set by changerOrientation. It also decides whether show and hide touch the top bar, and it
     * selects the spacing rule.
     */
    private boolean fullscreen = false;

    /**
     * Switches the overlay between fullscreen and inline layouts. This covers bar height and
     * padding, which badges and entries show, the top bar, the chat list, the adapter direction
     * and the window's system-bar flags.
     */
    public void changerOrientation(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            //全屏状态
            showLiveState();
            // With status 2, fullscreen shows the past badge in place of the live badge.
            if (statusDouble == 2.0) {
                pl_count_state_past.setVisibility(VISIBLE);
                pl_count_state_live.setVisibility(GONE);
            }

            // The animation button is hidden in both cases. Without a chat tab the chat toggle is
            // hidden too, and animationOpen is cleared.
            if (showChat){
                pl_controller_animation_lanspace.setVisibility(GONE);
                pl_controller_chat_room.setVisibility(VISIBLE);
            }else{
                pl_controller_animation_lanspace.setVisibility(GONE);
                pl_controller_chat_room.setVisibility(GONE);
                animationOpen = false;
            }
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) video_container_bottom.getLayoutParams();
            // Fullscreen uses a 70 dp bar with 100 px of raw side padding; the inline branch uses
            // 50 dp with dp-based vertical padding.
            layoutParams.height = DensityUtil.dp2px(mContext, 70);
            video_container_bottom.setLayoutParams(layoutParams);
            video_container_bottom.setPadding(100,0,100,0);
            pl_person.setVisibility(VISIBLE);
            pl_controller_portrait_live_info.setVisibility(GONE);
            video_container_top.setVisibility(VISIBLE);
            updateFullscreenEntryVisibility();
            setTopContainerBackground(R.drawable.shape_controller_top_gradient);
            updateQualityEntrySpacing();
            if (adapter != null) {
                adapter.setDirection(false);
            }
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Casts getContext() to Activity, so the controller must be created with an activity
            // context.
            SystemUtil.StatusBarLightMode((Activity) getContext());
            // Reapplies the remembered open or closed chat state each time fullscreen is entered.
            initChatRoomVisility();
        } else {
            if (adapter != null) {
                adapter.setDirection(true);
            }
            Window window = ((Activity) getContext()).getWindow();
            // Inline mode draws behind a transparent status bar, the reverse of the fullscreen
            // branch.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            SystemUtil.StatusBarDarkMode((Activity) getContext());
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) video_container_bottom.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(mContext,50);
            video_container_bottom.setLayoutParams(layoutParams);
            video_container_bottom.setPadding(7,DensityUtil.dp2px(mContext,12),0,DensityUtil.dp2px(mContext,12));
            // Hides the chat list without changing chatRoomOpen, so the previous choice returns on
            // the next switch to fullscreen.
            mLandscapeListView.setVisibility(GONE);
            swipeRefresh.setVisibility(GONE);
            pl_count_state_live.setVisibility(GONE);
            pl_count_state_past.setVisibility(GONE);
            pl_person.setVisibility(GONE);
            pl_controller_chat_room.setVisibility(GONE);
            updateFullscreenEntryVisibility();
            // The portrait info panel shows only when nothing is playing, the same rule
            // doPauseResume applies.
            if (mPlayer != null && mPlayer.isPlaying()) {
                pl_controller_portrait_live_info.setVisibility(GONE);

            } else {
                pl_controller_portrait_live_info.setVisibility(VISIBLE);
            }
            video_container_top.setVisibility(GONE);
            updateQualityEntrySpacing();
            setTopContainerBackground(R.drawable.pl_controller_top_bg_red);

            if (showChat) {
                pl_controller_animation_lanspace.setVisibility(GONE);
            } else {
                pl_controller_animation_lanspace.setVisibility(GONE);
                animationOpen = false;
            }
        }
    }

    public void setTopContainerBackground(int drawableRes) {
        if (video_container_top != null) {
            video_container_top.setBackgroundResource(drawableRes);
        }
    }

    /**
     * Reads the quality entry's current visibility, so callers set that visibility first. In
     * fullscreen a visible entry gets a 30 dp end margin; inline, a visible entry gives the
     * fullscreen button a 16 dp start margin; every other case uses 0.
     */
    private void updateQualityEntrySpacing() {
        if (pl_controller_quality == null) {
            return;
        }
        boolean qualityVisible = pl_controller_quality.getVisibility() == VISIBLE;
        // The parent must supply margin-capable layout params for these casts to succeed.
        ViewGroup.MarginLayoutParams qualityParams = (ViewGroup.MarginLayoutParams) pl_controller_quality.getLayoutParams();
        if (qualityParams != null) {
            qualityParams.setMarginEnd(fullscreen && qualityVisible ? DensityUtil.dp2px(mContext, 30) : 0);
            pl_controller_quality.setLayoutParams(qualityParams);
        }
        if (pl_controller_fullscreen != null) {
            ViewGroup.MarginLayoutParams fullscreenParams = (ViewGroup.MarginLayoutParams) pl_controller_fullscreen.getLayoutParams();
            if (fullscreenParams != null) {
                fullscreenParams.setMarginStart(!fullscreen && qualityVisible ? DensityUtil.dp2px(mContext, 16) : 0);
                pl_controller_fullscreen.setLayoutParams(fullscreenParams);
            }
        }
    }

    public void controllshare() {
        show();
    }

    public Object getTrackingData() {
        return trackingData;
    }

    public void setTrackingData(Object trackingData) {
        this.trackingData = trackingData;
    }

    /**
     * For code-built controllers this inflates the layout into the controller and installs it in
     * the popup at full width and content height; for XML controllers it only rebinds the
     * children. A null anchor sets the shared timeout to 0 for all instances, and the popup is
     * then placed relative to mRoot.
     */
    public void setAnchorView(View view) {
        mAnchor = view;
        if (view == null) {
            sDefaultTimeout = 0;
        }

        if (!mFromXml) {
            // makeControllerView inflates into this view, so old children are removed first to
            // avoid a second copy.
            removeAllViews();
            mRoot = makeControllerView();
            mWindow.setContentView(mRoot);
            mWindow.setWidth(LayoutParams.MATCH_PARENT);
            mWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        // Also reached from onFinishInflate for XML controllers, so binding can run twice; every
        // lookup and listener is simply set again.
        initControllerView(mRoot);
    }

    /**
     * Binds every child by id and wires up the seek bar, the chat toggle, list taps and
     * pull-to-refresh. Most lookups call this view's findViewById rather than v's; the two agree
     * because mRoot is this view in both construction paths.
     */
    private void initControllerView(View v) {
        mPauseButton = (ImageView) v.findViewById(PAUSE_BUTTON_ID);

        if (mPauseButton != null) {
            mPauseButton.requestFocus();
        }
        Configuration configuration = getResources().getConfiguration();
        // Unlike the check above, this line needs the layout to contain the pause view.
        mPauseButton.setImageResource(IconUtils.getMediaPlayIcon(configuration.orientation));

        mProgress = (ProgressBar) v.findViewById(MEDIACONTROLLER_PROGRESS_ID);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
                seeker.setThumbOffset(1);
            }
            // A fixed 0 to 1000 scale, so the thumb shows the per-mille of duration whatever the
            // video length.
            mProgress.setMax(1000);
            mProgress.setEnabled(!mDisableProgress);
        }


        video_container_top = findViewById(R.id.video_container_top);
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) video_container_top.getLayoutParams();
        // Forces the top bar to 100 dp, whatever height the layout file gives it.
        linearParams.height= DensityUtil.dp2px(getContext(),100);

        video_container_top.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        video_container_bottom = findViewById(R.id.video_container_bottom);
        mEndTime = (TextView) v.findViewById(END_TIME_ID);
        mCurrentTime = (TextView) v.findViewById(CURRENT_TIME_ID);


        pl_person = (TextView) v.findViewById(R.id.pl_person);
        pl_controller_title = (TextView) v.findViewById(R.id.pl_controller_title);
        pl_past_seekbar_content = findViewById(R.id.pl_past_seekbar_content);
        pl_count_state_past = findViewById(R.id.pl_count_state_past);
        pl_count_state_live = (TextView) findViewById(R.id.pl_count_state_live);
        pl_past_download_btn = findViewById(R.id.pl_past_download_btn);
        pl_controller_chat_room = findViewById(R.id.pl_controller_chat_room);
        pl_controller_quality = (TextView) findViewById(R.id.pl_controller_quality);
        pl_controller_animation_lanspace = findViewById(R.id.pl_controller_animation);
        pl_controller_portrait_live_info = findViewById(R.id.pl_controller_portrait_live_info);

        pl_count_state_live_portrait = (TextView) findViewById(R.id.pl_count_state_live_portrait);
        pl_person_portrait = (TextView) findViewById(R.id.pl_person_portrait);
        pl_controller_chat_room_tv = (TextView) findViewById(R.id.pl_controller_chat_room_tv);

        mLandscapeListView = (RecyclerView) findViewById(R.id.landscape_message_list);
        pl_controller_fullscreen = (ImageView) findViewById(R.id.pl_controller_fullscreen);

        pl_past_download_btn.setOnClickListener(clickListener);
        pl_controller_chat_room.setOnClickListener(clickListener);
        img_chat= (ImageView) findViewById(R.id.img_chat);
        img_animation= (ImageView) findViewById(R.id.img_animation);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Returning false leaves the list able to scroll, while a finger lift over it toggles the
        // bars like a tap elsewhere on the overlay.
        mLandscapeListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setTopBarVisisble();
                }
                return false;
            }
        });
        initRefreshListener();
    }

    /**
     * Pull-to-refresh passes the refresh layout to the chat fragment and asks it for older
     * history. Without a fragment, nothing is requested.
     */
    private void initRefreshListener() {
        swipeRefresh.setColorSchemeResources(R.color.swipe_1, R.color.swipe_2);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (chatRoomFragment != null) {
                    chatRoomFragment.setRefreshLanspace(swipeRefresh);
                    chatRoomFragment.loadHistoryAsc();
                }
            }
        });
    }

    /**
     * Creates the adapter over the shared messages list and a layout manager that stacks rows from
     * the end, so short lists sit at the bottom. The append path and refreshList use adapter
     * unguarded, so this must run before chat data arrives.
     */
    public void initMessages(ViewGroup root, ChatRoomFragment chatRoomFragment){

        this.chatRoomFragment=chatRoomFragment;
        adapter=new MessageAdapter(mContext);
        adapter.setMessages(messages);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setStackFromEnd(true);
        mLandscapeListView.setLayoutManager(linearLayoutManager);
        mLandscapeListView.setAdapter(adapter);
        initFlowerAnimationViewByStatus(root);
    }

    private void initFlowerAnimationViewByStatus(ViewGroup root) {
    }

    /**
     * Applies chatRoomOpen to the toggle icon, the list and the refresh layout without changing
     * the flag.
     */
    private void initChatRoomVisility() {
        if (chatRoomOpen){
            img_chat.setImageResource(R.drawable.pl_chat_close_list);
            mLandscapeListView.setVisibility(VISIBLE);
            swipeRefresh.setVisibility(VISIBLE);
        }else{
            img_chat.setImageResource(R.drawable.pl_chat_open_list);
            mLandscapeListView.setVisibility(GONE);
            swipeRefresh.setVisibility(GONE);
        }
    }

    /**
     * Callback-based handler on the creating thread's looper. Returning false only passes the
     * message on to Handler's default handleMessage, which does nothing.
     */
    Handler mScrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL_TO_BOTTOM:
                    dispatchScrollToBottom(false);
                    break;
                case MSG_SCROLL_TO_BOTTOM_SMOOTH:
                    dispatchScrollToBottom(true);
                    break;
                case MSG_APPEND_LEGACY:
                    // Reads a parcelable list stored under "list" in the message's data bundle and
                    // appends it directly, bypassing the batch queue.
                    List<MKIMNewMessage> data = msg.getData().getParcelableArrayList("list");
                    appendMessagesAndHandleScroll(data);
                    break;
                case MSG_FLUSH_PENDING:
                    // Drains the whole queue at once, so one flush delivers every message enqueued
                    // during the batch window.
                    List<MKIMNewMessage> pendingList = drainPendingMessages();
                    appendMessagesAndHandleScroll(pendingList);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Null or empty lists are ignored. Otherwise the rows are inserted with animation, and the
     * smooth bottom scroll is queued behind the current message so that it runs after this update.
     */
    private void appendMessagesAndHandleScroll(List<MKIMNewMessage> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        adapter.appendListWithInsertAnimation(data);
        mScrollHandler.sendEmptyMessage(MSG_SCROLL_TO_BOTTOM_SMOOTH);
    }

    /**
     * Copies and clears under the lock, so enqueuers can keep adding while the copy goes to the
     * adapter.
     */
    private ArrayList<MKIMNewMessage> drainPendingMessages() {
        synchronized (pendingMessageLock) {
            if (pendingMessages.isEmpty()) {
                return new ArrayList<>();
            }
            ArrayList<MKIMNewMessage> copy = new ArrayList<>(pendingMessages);
            pendingMessages.clear();
            return copy;
        }
    }

    // Batches incoming messages; flushes at once when the batch is full, else after a short window
    private void enqueuePendingMessages(List<MKIMNewMessage> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int queueSize;
        // The size is read inside the lock, so it matches the list just added to.
        synchronized (pendingMessageLock) {
            pendingMessages.addAll(data);
            queueSize = pendingMessages.size();
        }
        // Example: 30 queued plus 15 more makes 45, at least 40, so any delayed flush is cancelled
        // and replaced by an immediate one. With 10 and then 5, the first call schedules the 80 ms
        // flush and the second sees it pending and schedules nothing.
        if (queueSize >= MESSAGE_BATCH_MAX_SIZE) {
            mScrollHandler.removeMessages(MSG_FLUSH_PENDING);
            mScrollHandler.sendEmptyMessage(MSG_FLUSH_PENDING);
        } else if (!mScrollHandler.hasMessages(MSG_FLUSH_PENDING)) {
            mScrollHandler.sendEmptyMessageDelayed(MSG_FLUSH_PENDING, MESSAGE_BATCH_WINDOW_MS);
        }
    }

    /**
     * Shows the getAnimationOpen icon while animation is off and the getAnimationClose icon while
     * it is on, each chosen for the current orientation; setButtonByType uses the same mapping.
     */
    public void changeAnimationPortrait(){
        Configuration configuration = getResources().getConfiguration();
        if (!animationOpen) {
            img_animation.setImageResource(IconUtils.getAnimationOpen(configuration.orientation));
        } else {
            img_animation.setImageResource(IconUtils.getAnimationClose(configuration.orientation));
        }
    }

    public void initFlowerAnimationAndButton(){
        setButtonByType();
    }

    /**
     * Both calls set the same image from animationOpen, so the result matches a single call.
     */
    public void resetIcon(){
        setButtonByType();
        changeAnimationPortrait();
    }

    /**
     * Copies the LiveBean's status, id and chat-tab flag into fields but redraws nothing;
     * setStatus has to be called for the views to follow.
     */
    public void setLuaParams(Map params) {
        this.luaParams = params;
        if (params != null) {
            // Unchecked cast: the "params" entry must be a LiveBean, or a ClassCastException is
            // thrown here.
            apiParams = (LiveBean) params.get("params");
            if (apiParams != null) {
                // A NumberFormatException from either getter is printed and skips the rest of this
                // block, but showChat below is still read.
                try {
                    statusDouble = apiParams.getLive_status();
                    eventId = String.valueOf(apiParams.getId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (apiParams != null) {
                showChat = apiParams.isShow_chat_tab();
            }
        }
    }

    /**
     * Live mode also disables seeking, though only for views bound after this call.
     */
    public void setLive(boolean live) {
        isLive = live;
        mDisableProgress = isLive;
    }

    /**
     * Writes the same text to both the fullscreen and the portrait viewer labels.
     */
    public void setPerson(String p) {
        pl_person.setText(p);
        pl_person_portrait.setText(p);
    }


    /**
     * Gives one listener to close, share, collect, fullscreen, animation, quality, network-change
     * and pause, so the caller tells the views apart by id. It requires bound views and is also
     * where pl_changewifi gets bound.
     */
    public void setOptionClickListener(OnClickListener listener) {
        //        返回按钮
        pl_controller_close = findViewById(R.id.pl_controller_close);

        pl_controller_share = findViewById(R.id.pl_controller_share);
        pl_controller_collect = (ImageView) findViewById(R.id.pl_controller_collect);
        //点击监听
        pl_controller_close.setOnClickListener(listener);

        pl_controller_share.setOnClickListener(listener);
        pl_controller_collect.setOnClickListener(listener);
        pl_controller_fullscreen.setOnClickListener(listener);
        pl_controller_animation_lanspace.setOnClickListener(listener);
        if (pl_controller_quality != null) {
            pl_controller_quality.setOnClickListener(listener);
        }

        pl_changewifi = findViewById(R.id.pl_changewifi);
        pl_changewifi_btn = pl_changewifi.findViewById(R.id.pl_changewifi_btn);

        pl_changewifi_btn.setOnClickListener(listener);
        mPauseButton.setOnClickListener(listener);

    }

    public void setTitle(String title) {
        pl_controller_title.setText(title);
    }

    /**
     * Tap behaviour: while connected a tap flips the bars, and while disconnected a tap can only
     * hide them.
     */
    private void setTopBarVisisble() {
        if (isConnect) {
            if (isShowing()) {
                hide();
            } else {
                show();
            }
        } else if (isShowing()) {
            hide();
        }
    }

    /**
     * Binds children before the superclass callback. For the XML constructor mRoot is already this
     * view, so all ids resolve.
     */
    @Override
    public void onFinishInflate() {
        if (mRoot != null)
            initControllerView(mRoot);
        super.onFinishInflate();
    }

    /**
     * Consumes every touch on the overlay. A finger lift toggles the bars, and every event hides
     * the soft keyboard, with any failure there printed rather than thrown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            setTopBarVisisble();
        }

        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Even when enabling, the pause button is switched off again if the player cannot pause.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    /**
     * Also redraws the pause icon at once to match the new player's state.
     */
    public void setMediaPlayer(LivePlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    /**
     * If already shown with a nonzero timeout, the 5 s fade-out is restarted here, and show(int)
     * restarts it again, so the result is a single fresh timer.
     */
    public void show() {
        if (mShowing && sDefaultTimeout != 0)
        {
            mHandler.removeMessages(FADE_OUT);
            Message msg = mHandler.obtainMessage(FADE_OUT);
            mHandler.sendMessageDelayed(msg, 5000);
        }
        show(sDefaultTimeout);
    }
    //显示直播状态
    public void showLiveState() {
        // The fade-out is scheduled even when not live and even when the shared timeout is 0.
        if (isLive) {

            pl_past_seekbar_content.setVisibility(INVISIBLE);
            pl_count_state_past.setVisibility(GONE);
            pl_past_download_btn.setVisibility(GONE);
            pl_count_state_live.setVisibility(VISIBLE);

        }
        mHandler.removeMessages(FADE_OUT);
        Message msg = mHandler.obtainMessage(FADE_OUT);
        mHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * Swaps in the past-broadcast badge and hides the seek bar and the download button; it does
     * not touch the hide timer.
     */
    public void showPastState() {
        pl_past_seekbar_content.setVisibility(INVISIBLE);
        pl_count_state_past.setVisibility(VISIBLE);
        pl_past_download_btn.setVisibility(GONE);
        pl_count_state_live.setVisibility(GONE);

    }

    public boolean isShowing()
    {
        return mShowing;
    }

    /**
     * Only ever disables the pause button and never re-enables it. An IncompatibleClassChangeError
     * from the player call is swallowed.
     */
    private void disableUnsupportedButtons()
    {
        try {
            if (mPauseButton != null && mPlayer != null && !mPlayer.canPause())
            {
                mPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * XML controllers hide the bottom bar, plus the top bar in fullscreen; popup controllers
     * dismiss the window. Failures are printed, so the state reset below still runs, and that
     * reset and the hidden callback happen only on a real shown-to-hidden transition.
     */
    public void hide() {
        try {
            if (mFromXml) {
                video_container_bottom.setVisibility(GONE);
                if (fullscreen) {
                    video_container_top.setVisibility(GONE);
                }
            } else {
                mWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mShowing) {
            // In landscape, hiding returns the window to fullscreen; show(int) clears the flag
            // again.
            if(Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation){
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            try
            {
                mHandler.removeMessages(SHOW_PROGRESS);
            }
            catch (IllegalArgumentException ex)
            {
            }
            mShowing = false;
            if(mHiddenListener != null)
                mHiddenListener.onHidden();
        }
    }

    /**
     * Formats milliseconds as h:mm:ss without wrapping the hours. Example: 3,725,000 ms gives 3725
     * s, which becomes 1 h, 2 min, 5 s, written "1:02:05". Locale.US keeps the digits ASCII.
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Returns the playback position so the tick can align to whole seconds; it returns 0 with no
     * player or while dragging. Example: 30,000 of 120,000 ms sets progress 250. Buffer percent is
     * scaled by 10 to fit the 0 to 1000 range, so 40% becomes 400.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mProgress != null) {
            // A duration of 0 or less leaves the primary progress unchanged, though the times and
            // mDuration are still updated.
            if (duration > 0) {
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mPlayer.getBufferPercentage();
            mProgress.setSecondaryProgress(percent * 10);
        }

        // Cached for the seek listener, which converts thumb values back into milliseconds.
        mDuration = duration;

        if (mEndTime != null)
            mEndTime.setText(generateTime(mDuration));


        if (mCurrentTime != null)
            mCurrentTime.setText(generateTime(position));

        return position;
    }
    /**
     * Called once per transition from shown to hidden, after mShowing is cleared.
     */
    public interface OnHiddenListener {
        void onHidden() ;
    }
    /**
     * Called once per transition from hidden to shown, after mShowing is set.
     */
    public interface OnShownListener {
        void onShown();
    }
    /**
     * Only the hidden-to-shown transition changes visibility and window flags. Every call redraws
     * the pause icon and triggers an immediate progress tick, and any nonzero argument restarts a
     * fixed 5 s fade-out whatever its value.
     */
    public void show(int i) {

        if (!mShowing) {
            if(Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation){

                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            disableUnsupportedButtons();
            if (mFromXml) {
                // The bottom bar appears only when the status is exactly 1.
                if (statusDouble != 1) {
                    video_container_bottom.setVisibility(View.GONE);
                } else {
                    video_container_bottom.setVisibility(View.VISIBLE);
                }
                if (fullscreen) {
                    video_container_top.setVisibility(View.VISIBLE);
                }
            } else {
                // Without an anchor, location stays at {0, 0}. In either case the popup sits at
                // the bottom gravity with y 0 and only the left edge as its x offset.
                int[] location = new int[2];
                if (mAnchor != null) {
                    mAnchor.getLocationOnScreen(location);
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + mAnchor.getWidth(), location[1] + mAnchor.getHeight());
                    mWindow.setAnimationStyle(mAnimStyle);
                    mWindow.showAtLocation(mAnchor, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + mRoot.getWidth(), location[1] + mRoot.getHeight());
                    mWindow.setAnimationStyle(mAnimStyle);
                    mWindow.showAtLocation(mRoot, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }
            mShowing = true;
            if (mShownListener != null) {
                mShownListener.onShown();
            }
        }
        updatePausePlay();

        // Starts an immediate refresh, which keeps rescheduling itself while the bars are shown
        // and no drag is under way.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        if (i != 0) {
            mHandler.removeMessages(FADE_OUT);
            Message msg = mHandler.obtainMessage(FADE_OUT);
            mHandler.sendMessageDelayed(msg, 5000);
        }
    }

    /**
     * Chooses the pause icon while playing, and the play icon otherwise or when there is no
     * player, each for the current orientation.
     */
    private void updatePausePlay() {
        if (mRoot == null || mPauseButton == null) {
            return;
        }
        Configuration configuration = getResources().getConfiguration();

        if (mPlayer != null && mPlayer.isPlaying()) {
            mPauseButton.setImageResource(IconUtils.getMediaPauseIcon(configuration.orientation));
        } else {
            mPauseButton.setImageResource(IconUtils.getMediaPlayIcon(configuration.orientation));
        }
    }

    /**
     * Requires a player to be set. It toggles playback and shows the portrait info panel only
     * while paused.
     */
    public void doPauseResume() {

        if (mPlayer.isPlaying()) {
            pl_controller_portrait_live_info.setVisibility(VISIBLE);
            mPlayer.pause();
        } else {
            pl_controller_portrait_live_info.setVisibility(GONE);
            mPlayer.start();
        }
        updatePausePlay();
    }

    public void setAnimationStyle(int animationStyle) {
        mAnimStyle = animationStyle;
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        mInstantSeeking = seekWhenDragging;
    }

    /**
     * Inflates with this view as root and attached, so the returned view is this controller
     * itself.
     */
    protected View makeControllerView() {
        return ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(MEDIA_CONTROLLER_ID, this);
    }

    /**
     * Same icon mapping as changeAnimationPortrait: the close icon while animation is on, the open
     * icon while it is off.
     */
    public void setButtonByType() {
        if (animationOpen) {
            Configuration configuration = getResources().getConfiguration();
            img_animation.setImageResource(IconUtils.getAnimationClose(configuration.orientation));
        } else {
            Configuration configuration = getResources().getConfiguration();
            img_animation.setImageResource(IconUtils.getAnimationOpen(configuration.orientation));
        }

    }

    /**
     * Merges requests: with a scroll running and requests for 14 and then 12, pendingSmoothTarget
     * becomes 14 and is used when the current scroll stops. NO_POSITION is -1, so any real index
     * wins the max.
     */
    private void requestAutoSmoothScrollTo(int targetPosition) {
        if (linearLayoutManager == null) {
            return;
        }
        pendingSmoothTarget = Math.max(targetPosition, pendingSmoothTarget);
        if (isAutoSmoothScrolling) {
            return;
        }
        startNextAutoSmoothScroll();
    }

    /**
     * Ends the chain and clears the queue when there is no layout manager, adapter or row, and
     * ends it when nothing is queued. Otherwise the target is clamped to the current last row, so
     * a queued 20 with 15 rows scrolls to 14.
     */
    private void startNextAutoSmoothScroll() {
        if (linearLayoutManager == null || adapter == null) {
            isAutoSmoothScrolling = false;
            pendingSmoothTarget = RecyclerView.NO_POSITION;
            return;
        }
        int lastIndex = adapter.getItemCount() - 1;
        if (lastIndex < 0) {
            isAutoSmoothScrolling = false;
            pendingSmoothTarget = RecyclerView.NO_POSITION;
            return;
        }
        if (pendingSmoothTarget == RecyclerView.NO_POSITION) {
            isAutoSmoothScrolling = false;
            return;
        }
        int scrollTarget = Math.min(pendingSmoothTarget, lastIndex);
        pendingSmoothTarget = RecyclerView.NO_POSITION;
        isAutoSmoothScrolling = true;
        LinearSmoothScroller scroller = new LinearSmoothScroller(mContext) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 120 / 480 dpi = 0.25 ms, so the speed stays the same in
                // inches across screen densities.
                return AUTO_SMOOTH_SCROLL_MS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected void onStop() {
                super.onStop();
                isAutoSmoothScrolling = false;
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                int bottom = adapter != null ? adapter.getItemCount() - 1 : RecyclerView.NO_POSITION;
                if (pendingSmoothTarget > lastVisible || bottom > lastVisible) {
                    startNextAutoSmoothScroll();
                }
            }
        };
        scroller.setTargetPosition(scrollTarget);
        linearLayoutManager.startSmoothScroll(scroller);
    }

    /**
     * Does nothing without a layout manager, an adapter or rows. The animated path goes through
     * the merging smooth-scroll chain, while the other path jumps straight to the last row.
     */
    private void scrollToBottomInternal(boolean animate) {
        if (linearLayoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int lastIndex = adapter.getItemCount() - 1;
        if (animate) {
            requestAutoSmoothScrollTo(lastIndex);
        } else {
            // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so this jump acts
            // like scrollToPosition to the last row.
            linearLayoutManager.scrollToPositionWithOffset(lastIndex, Integer.MIN_VALUE);
        }
    }

    private void dispatchScrollToBottom(boolean animate) {
        scrollToBottomInternal(animate);
    }

    /**
     * Debounce delay for instant seeking: a drag yields one seek 200 ms after its last progress
     * change.
     */
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;    // milliseconds

    /**
     * Duration in milliseconds as last read by setProgress; it is 0 until the first refresh.
     */
    private long mDuration;

}
