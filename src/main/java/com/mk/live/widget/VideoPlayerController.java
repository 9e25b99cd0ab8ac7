/*
 * Drives the overlay of a video player: it shows and hides top and bottom control bars, schedules
 * their auto-hide through a Handler, and relays button taps to the host. The host hands in the bar
 * views and listeners through setters, then calls changerOrientation to switch between a compact
 * portrait bar and a landscape layout with a live or replay badge and a chat message list. Chat
 * messages arrive through videoViewFragmentListener, are buffered under a lock, flushed in batches
 * by a second Handler and followed by chained smooth scrolls to the newest row. onDestroy clears
 * both handlers' queued work.
 */
package com.mk.live.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hp.torderio.model.live.LiveBean;
import com.hp.torderio.utils.PrefsUtils;
import com.mk.live.MessageAdapter;
import com.mk.live.R;
import com.mk.live.VideoViewFragmentListener;
import com.mk.live.utils.DensityUtil;
import com.mk.live.utils.IconUtils;
import com.mk.live.view.ChatRoomFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mk.mkimlibrary.entity.MKIMNewMessage;

/**
 * 视频控制栏
 */
public class VideoPlayerController extends FrameLayout {

    // 控制栏Id
    private static final int MEDIA_CONTROLLER_ID = com.mk.live.R.layout.pl_media_controller;
    // 播放暂停控制
    private static final int PAUSE_BUTTON_ID = com.mk.live.R.id.pause;

    // 默认隐藏时间
    private static int sDefaultTimeout = 10000;
    /**
     * SHOW_PROGRESS and FADE_OUT are message codes for mHandler only; they share values with the
     * MSG_ codes below without conflict because those go to mScrollHandler.
     */
    private static final int SHOW_PROGRESS = 2;
    private static final int FADE_OUT = 1;
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;
    private static final String TAG = "VideoPlayerController";

    /**
     * Application context, used for sizes, the layout manager, the adapter and the smooth
     * scroller; window flags and dialogs use getContext() instead.
     */
    private Context mContext;
    /**
     * Set only by the two-argument constructor; when it stays null, onFinishInflate skips the
     * lookups and the fields filled by initControllerView stay unset.
     */
    private View mRoot;
    /**
     * The bottom and top bars come from the host through setVideo_container_bottom and
     * setVideo_container_top; the top bar is shown only in fullscreen.
     */
    private View video_container_bottom;
    private View video_container_top;
    private View video_container_first;
    private ImageView btn_sendFlower_horizontal;
    private ImageView pl_controller_fullscreen;
    private ImageView pl_past_download_icon;
    private TextView pl_controller_title;
    private TextView pl_count_state_past;
    private View pl_count_state_live;
    private View first_btn_know;
    private View pl_controller_close;
    public View pl_controller_share;
    public ImageView pl_controller_collect;
    private View pl_changewifi;
    private View pl_changewifi_btn;
    private RecyclerView mLandscapeListView;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView img_chat;
    private ImageView imgSpeed;
    /**
     * show(int) and hide() change the window flag only when this flips, so it must stay in step
     * with the real visibility of the bars.
     */
    private boolean mShowing; // 是否显示控制栏
    /**
     * Set by changerOrientation; show and hide use it to decide whether the top bar changes
     * together with the bottom one.
     */
    private boolean fullscreen = false; // 是否全屏
    /**
     * Set true by showLiveState and false by showOffLineState; changerOrientation reads it to pick
     * the badge on entering landscape.
     */
    private boolean live = false; // 是否直播中

    /**
     * Backing list handed to the adapter in initMessages and again each time the chat room is
     * reopened.
     */
    private List<MKIMNewMessage> messages = new ArrayList<>();
    /**
     * Guards pendingMessages only, so callers of appendMsg and the flush in mScrollHandler see a
     * consistent buffer whatever thread they run on.
     */
    private final Object pendingMessageLock = new Object();
    private final ArrayList<MKIMNewMessage> pendingMessages = new ArrayList<>();
    /**
     * Highest row index requested for a smooth scroll that has not started yet, or -1 when none
     * waits; requestAutoSmoothScrollTo raises it and startNextAutoSmoothScroll consumes it.
     */
    private int pendingSmoothTarget = -1;
    private MessageAdapter adapter;
    private boolean animationOpen = true;
    /**
     * The user's landscape chat list choice; kept across orientation changes and reapplied by
     * initChatListVisiliblity.
     */
    private boolean chatRoomOpen = true;
    private TextView pl_person;
    private TextView pl_person_portrait;
    private View pl_controller_animation_lanspace;
    private View pl_controller_chat_room;
    private TextView pl_controller_chat_room_tv;
    private ChatRoomFragment chatRoomFragment;

    Map luaParams;
    /**
     * Preference key whose non-empty value marks the first-play hint as dismissed; the
     * first_btn_know click writes it.
     */
    private static final String ISFIRST = "isfirstplay";

    /**
     * Leaves mRoot null, so onFinishInflate will not bind the child views of an instance made this
     * way.
     */
    public VideoPlayerController(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    public VideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = this;
        mContext = context.getApplicationContext();
    }

    /**
     * Children exist only once inflation has finished, so the lookups run here rather than in the
     * constructor.
     */
    public void onFinishInflate() {
        if (mRoot != null)
            initControllerView(mRoot);
        super.onFinishInflate();
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Looks up this layout's views, hides the first-play hint if it was dismissed before, and
     * makes taps on the chat list toggle the bars.
     */
    private void initControllerView(View v) {
        System.out.println("v 11111 " + v);
        pl_controller_title = (TextView) v.findViewById(com.mk.live.R.id.pl_controller_title);
        video_container_first =  findViewById(R.id.video_container_first);
        first_btn_know =  findViewById(R.id.first_btn_know);
        pl_person =
                (TextView) v.findViewById(com.mk.live.R.id.pl_person);
        pl_count_state_past =
                (TextView) findViewById(R.id.pl_count_state_past);
        pl_count_state_past.setBackgroundResource(R.drawable.pl_past_bg);
        pl_count_state_live =
                 findViewById(R.id.pl_count_state_live);
        first_btn_know.setOnClickListener(clickListener);
        pl_past_download_icon = (ImageView) findViewById(R.id.pl_past_download_icon);

        // Null and empty both count as not yet dismissed, so the hint stays visible until a value
        // is stored.
        String value = PrefsUtils.getLocalStorage().getString(ISFIRST);

        if (!TextUtils.isEmpty(value)) {
            video_container_first.setVisibility(GONE);
        }
        pl_person_portrait =
                (TextView) findViewById(com.mk.live.R.id.pl_person_portrait);

        mLandscapeListView = (RecyclerView) findViewById(com.mk.live.R.id.landscape_message_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // Returning false leaves the event to the RecyclerView so the list still scrolls; only the
        // finger-up toggles the bars, which also happens at the end of a drag.
        mLandscapeListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setTopBarVisible();
                }
                return false;
            }
        });
        initRefreshListener();

    }

    /**
     * Pull-to-refresh hands the SwipeRefreshLayout to the chat fragment and asks it for older
     * history; it does nothing until initMessages has stored a fragment.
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
     * Needs setOptionClickListener to have run, since that is where pl_changewifi is found.
     */
    public void setShowWifiChange(boolean setChangeWifi){
        if (setChangeWifi){
            pl_changewifi.setVisibility(VISIBLE);
        }
        else {
            pl_changewifi.setVisibility(GONE);
        }
    }

    /**
     * horizontal true builds the landscape layout, false the portrait one; the bar setters must
     * have run first, and the badge calls in the landscape branch also restart the 5-second
     * auto-hide.
     */
    public void changerOrientation(boolean horizontal) {
        fullscreen = horizontal;
        if (fullscreen) {
            // The replay badge is chosen whenever live is false, including after showOffLineState,
            // whose offline text stays on that badge.
            if (live) showLiveState(); else showPastState();
            // showChat comes from setLuaParams; without params the chat toggle stays hidden in
            // landscape.
            if (showChat) {
                pl_controller_chat_room.setVisibility(View.VISIBLE);
            } else {
                pl_controller_chat_room.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_container_bottom.getLayoutParams();
            // 70 dp tall bar; the 100 side padding is in raw pixels, not dp.
            layoutParams.height = DensityUtil.dp2px(mContext, 70);
            video_container_bottom.setLayoutParams(layoutParams);
            video_container_bottom.setPadding(100, 0, 100, 0);
            pl_controller_animation_lanspace.setVisibility(View.GONE);
            btn_sendFlower_horizontal.setVisibility(View.GONE);
            pl_person.setVisibility(View.VISIBLE);
            video_container_top.setVisibility(View.VISIBLE);
            pl_controller_fullscreen.setVisibility(View.GONE);
            imgSpeed.setVisibility(View.VISIBLE);
            setTopContainerBackground(R.drawable.shape_controller_top_gradient);
            // false marks landscape and true portrait for the adapter; skipped while initMessages
            // has not run.
            if (adapter != null) {
                adapter.setDirection(false);
            }
            // Reapplies the user's earlier open or closed choice to the list.
            initChatListVisiliblity();
        } else {
            if (adapter != null) {
                adapter.setDirection(true);
            }
            // Portrait uses a 50 dp bar with 12 dp vertical padding and a 7 px left inset; the
            // chat list, badges and top bar are hidden regardless of chatRoomOpen, which is kept
            // for the next landscape switch.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_container_bottom.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(mContext, 50);
            video_container_bottom.setLayoutParams(layoutParams);
            video_container_bottom.setPadding(7, DensityUtil.dp2px(mContext, 12), 0, DensityUtil.dp2px(mContext, 12));
            mLandscapeListView.setVisibility(View.GONE);
            swipeRefresh.setVisibility(GONE);
            pl_count_state_live.setVisibility(View.GONE);
            pl_count_state_past.setVisibility(View.GONE);
            pl_person.setVisibility(View.GONE);
            pl_controller_animation_lanspace.setVisibility(View.GONE);
            pl_controller_chat_room.setVisibility(View.GONE);
            btn_sendFlower_horizontal.setVisibility(View.GONE);
            pl_controller_fullscreen.setVisibility(View.VISIBLE);
            imgSpeed.setVisibility(View.GONE);
            video_container_top.setVisibility(View.GONE);
        }

    }

    /**
     * Must run before messages arrive, since refreshList and the flush path call the adapter
     * without a null check; stackFromEnd makes a short list sit at the bottom, next to the newest
     * message.
     */
    public void initMessages(ChatRoomFragment chatRoomFragment) {
        this.chatRoomFragment = chatRoomFragment;
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setStackFromEnd(true);
        mLandscapeListView.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(mContext);
        adapter.setMessages(messages);
        mLandscapeListView.setAdapter(adapter);
    }

    /**
     * Binds the bottom bar's children and routes the flower, animation and chat-room taps to
     * clickListener; must precede changerOrientation, show and hide, which use these fields.
     */
    public void setVideo_container_bottom(View video_container_bottom) {
        this.video_container_bottom = video_container_bottom;
        this.btn_sendFlower_horizontal = (ImageView) video_container_bottom.findViewById(R.id.pl_controller_send_flower);
        pl_controller_chat_room = video_container_bottom.findViewById(R.id.pl_controller_chat_room);
        this.pl_controller_animation_lanspace = video_container_bottom.findViewById(R.id.pl_controller_animation);
        this.pl_controller_fullscreen = (ImageView) video_container_bottom.findViewById(R.id.pl_controller_fullscreen);
        this.pl_controller_chat_room_tv = (TextView) video_container_bottom.findViewById(R.id.pl_controller_chat_room_tv);
        this.img_chat = (ImageView) video_container_bottom.findViewById(R.id.img_chat);
        this.imgSpeed = (ImageView) video_container_bottom.findViewById(R.id.img_speed);

        btn_sendFlower_horizontal.setOnClickListener(clickListener);
        pl_controller_animation_lanspace.setOnClickListener(clickListener);
        pl_controller_chat_room.setOnClickListener(clickListener);
    }

    /**
     * The cast needs the top bar's parent to be a RelativeLayout; fixes its height at 75 dp flush
     * with the top edge.
     */
    public void setVideo_container_top(View top) {
        this.video_container_top = top;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(getContext(), 75);
        layoutParams.topMargin = 0;
        top.setLayoutParams(layoutParams);
    }

    public void setTopContainerBackground(int res) {
        if (this.video_container_top != null) {
            this.video_container_top.setBackgroundResource(res);
        }
    }

    /**
     * These buttons go to the caller's listener, unlike the bottom-bar buttons, which use
     * clickListener.
     */
    public void setOptionClickListener(OnClickListener clickListener) {
        pl_controller_close = findViewById(R.id.pl_controller_close);
        pl_controller_share = findViewById(R.id.pl_controller_share);
        pl_controller_collect = (ImageView) findViewById(R.id.pl_controller_collect);

        pl_controller_close.setOnClickListener(clickListener);
        pl_controller_share.setOnClickListener(clickListener);
        pl_controller_collect.setOnClickListener(clickListener);
        pl_changewifi =
                findViewById(R.id.pl_changewifi);
        pl_changewifi_btn = pl_changewifi.findViewById(R.id.pl_changewifi_btn);
        pl_changewifi_btn.setOnClickListener(clickListener);
    }

    /**
     * Remembers the status for resetIcon, then picks the icon for the current orientation; null or
     * any unknown status falls to the plain download icon because equals is called on the literal.
     */
    public void setDownloadStatus(String status) {
        currentDownStatus = status;
        Configuration configuration = getResources().getConfiguration();
        if ("running".equals(status)) {
            pl_past_download_icon.setImageResource(IconUtils.getDownloadLoading(configuration.orientation));
        } else if ("suspended".equals(status)) {
            pl_past_download_icon.setImageResource(IconUtils.getDownloadPauseIcon(configuration.orientation));
        } else if ("completed".equals(status)) {
            pl_past_download_icon.setImageResource(IconUtils.getDownloadFinish(configuration.orientation));
        } else {
            pl_past_download_icon.setImageResource(IconUtils.getDownload(configuration.orientation));
        }
    }

    public void downLoadVideo() {
    }

    /**
     * Call after an orientation change to redraw the download icon for the new orientation from
     * the last status.
     */
    public void resetIcon() {
        this.setDownloadStatus(currentDownStatus);
    }


    public void controllshare() {
        this.show();
    }

    /**
     * Writes the same count into the landscape and portrait labels.
     */
    public void setPerson(String count) {
        pl_person.setText(count);
        pl_person_portrait.setText(count);
    }

    public void setTitle(String title) {
        pl_controller_title.setText(title);
    }

    /**
     * Confirm only cancels the dialog; getContext() must be an Activity for the dialog to get a
     * window.
     */
    public void createDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pl_perefering_dialog, null);
        Button confirm = (Button) view.findViewById(R.id.pl_confirm);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.live_player_tips_back_prepareing);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alert_dialog);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Resetting mShowing first makes show(int) run its full branch, so visibility, the window flag
     * and the flag are set again; clearAnimation and alpha 1 undo any fade left on the bottom bar.
     */
    public void forceShowAfterPip() {
        mHandler.removeMessages(FADE_OUT);
        mShowing = false;
        if (video_container_bottom != null) {
            video_container_bottom.clearAnimation();
            video_container_bottom.setVisibility(View.VISIBLE);
            video_container_bottom.setAlpha(1f);
        }
        show(sDefaultTimeout);
    }

    public void hide() {
        // IllegalArgumentException from the visibility calls is swallowed; the bar setters must
        // have run first.
        try {
            video_container_bottom.setVisibility(View.GONE);
            if (fullscreen)
                video_container_top.setVisibility(View.GONE);
        } catch (IllegalArgumentException ex) {
        }

        // The window flag changes only on a real transition; in landscape hiding the bars also
        // hides the status bar, and getContext() must be an Activity for the cast.
        if (mShowing) {
            if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                ((Activity) getContext()).getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            mShowing = false;
        }
    }

    /**
     * Keeps the bars up until another show or badge call schedules a new hide.
     */
    public void cancelFadeOut() {
        mHandler.removeMessages(FADE_OUT);
    }

    /**
     * When already shown this restarts the 5-second auto-hide; show(int) then does the same again,
     * since sDefaultTimeout only decides that a hide is scheduled, not its delay.
     */
    public void show() {
        if (mShowing) {
            if (sDefaultTimeout != 0) {
                mHandler.removeMessages(FADE_OUT);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), 5000);
            }
        }
        show(sDefaultTimeout);
    }

    /**
     * Shows the live badge and restarts the auto-hide; in portrait changerOrientation hides both
     * badges again.
     */
    public void showLiveState() {
        live = true;
        pl_count_state_past.setVisibility(View.GONE);
        pl_count_state_live.setVisibility(View.VISIBLE);
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), 5000);
    }

    /**
     * Unlike showOffLineState, leaves live and the badge text unchanged.
     */
    public void showPastState() {
        pl_count_state_past.setVisibility(View.VISIBLE);
        pl_count_state_live.setVisibility(View.GONE);
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), 5000);
    }

    /**
     * Same visible effect as showPastState.
     */
    public void showPastStatePathEmpty() {
        pl_count_state_past.setVisibility(View.VISIBLE);
        pl_count_state_live.setVisibility(View.GONE);
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), 5000);
    }

    /**
     * Marks the stream offline, so the next landscape switch shows the replay badge carrying the
     * offline text.
     */
    public void showOffLineState() {
        live = false;
        pl_count_state_past.setText(R.string.live_player_live_offline);
        pl_count_state_past.setVisibility(View.VISIBLE);
        pl_count_state_live.setVisibility(View.GONE);
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), 5000);
    }

    /**
     * Only a hidden-to-shown transition touches views and the window; in landscape it clears
     * FLAG_FULLSCREEN so the status bar returns with the controls, and hide() adds it back.
     */
    public void show(int timeout) {
        if (!mShowing) {
            if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                ((Activity) getContext()).getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            disableUnsupportedButtons();
            video_container_bottom.setVisibility(View.VISIBLE);
            if (fullscreen)
                video_container_top.setVisibility(View.VISIBLE);
            mShowing = true;
        }
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        // A timeout of 0 leaves the bars up until hide is called; any other value schedules
        // FADE_OUT after a fixed 5000 ms, removing an earlier one first so only one is pending.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT), 5000);
        }

    }

    private void disableUnsupportedButtons() {
    }

    /**
     * Bound to the looper of the thread that builds the view; FADE_OUT runs hide() there, and
     * onDestroy removes whatever is still queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
            }
        }
    };

    LinearLayoutManager linearLayoutManager;
    private String currentDownStatus;
    private String eventId = "";
    private LiveBean apiParams;
    private boolean showChat = false;

    /**
     * Reads a LiveBean under the key params, taking its id as text into eventId and the chat-tab
     * flag into showChat; a null map or missing bean keeps earlier values.
     */
    public void setLuaParams(Map luaParams) {
        this.luaParams = luaParams;
        if (luaParams != null) {
            apiParams = (LiveBean) luaParams.get("params");
            try {
                if (apiParams != null) eventId = apiParams.getId() + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (apiParams != null) showChat = apiParams.isShow_chat_tab();
        }
    }


    /**
     * Entry points for the chat fragment: new messages go through the batching buffer, older
     * history is inserted at the top directly.
     */
    public VideoViewFragmentListener videoViewFragmentListener = new VideoViewFragmentListener() {

        @Override
        public void appendMsg(List<MKIMNewMessage> messages) {
            // Null or empty lists are ignored by enqueuePendingMessages.
            enqueuePendingMessages(messages);
        }

        @Override
        public void refreshList(List<MKIMNewMessage> messages) {
            // Touches the adapter at once, so it needs the UI thread and initMessages first;
            // jumping to row 0 keeps the just-loaded older messages in view.
            adapter.insertTop(messages);
            if(linearLayoutManager != null){
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }

    };

    /**
     * Toggles the bars when a tap on the chat list ends.
     */
    private void setTopBarVisible() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }


    /**
     * Handles the bottom-bar buttons and the first-play hint button; the option buttons use the
     * listener given to setOptionClickListener.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.first_btn_know) {
                video_container_first.setVisibility(GONE);
                // Any non-empty value makes initControllerView hide the hint on later inflations.
                PrefsUtils.getLocalStorage().put(ISFIRST, "loaded");
                VideoPlayerController.this.show();
            } else if (id == R.id.pl_controller_animation) {
                if (!animationOpen) {
                    //打开动画
                    animationOpen = true;
                } else {
                    //关闭动画
                    animationOpen = false;
                }
            } else if (id == R.id.pl_controller_chat_room) {
                // Closing hides the list and its refresh wrapper and swaps the icon and label;
                // reopening rebinds messages and redraws every row in one pass.
                if (chatRoomOpen) {
                    chatRoomOpen = false;
                    img_chat.setImageResource(R.drawable.pl_chat_open_list);
                    pl_controller_chat_room_tv.setText("打开聊天室");
                    mLandscapeListView.setVisibility(GONE);
                    swipeRefresh.setVisibility(GONE);
                } else {
                    chatRoomOpen = true;
                    img_chat.setImageResource(R.drawable.pl_chat_close_list);
                    pl_controller_chat_room_tv.setText("关闭聊天室");
                    mLandscapeListView.setVisibility(VISIBLE);
                    swipeRefresh.setVisibility(VISIBLE);
                    adapter.setMessages(messages);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Text and list visibility follow chatRoomOpen; the icon is left as the click handler last set
     * it.
     */
    private void initChatListVisiliblity() {
        if (chatRoomOpen) {
            pl_controller_chat_room_tv.setText("关闭聊天室");
            mLandscapeListView.setVisibility(VISIBLE);
            swipeRefresh.setVisibility(VISIBLE);
        } else {
            pl_controller_chat_room_tv.setText("打开聊天室");
            mLandscapeListView.setVisibility(GONE);
            swipeRefresh.setVisibility(GONE);
        }
    }


    /**
     * Scroll time per inch of travel; calculateSpeedPerPixel divides it by density, e.g. 120 / 480
     * dpi = 0.25 ms per pixel, so a 1000 px scroll takes about 250 ms.
     */
    private static final float AUTO_SMOOTH_SCROLL_MS_PER_INCH = 120.0F;
    /**
     * True while a scroller from startNextAutoSmoothScroll runs; new requests then only raise
     * pendingSmoothTarget.
     */
    private boolean isAutoSmoothScrolling = false;

    /**
     * Targets the last row, or does nothing without a manager, adapter or rows; the instant path
     * passes Integer.MIN_VALUE, LinearLayoutManager's invalid-offset value, so the manager picks
     * the alignment as scrollToPosition would.
     */
    private void scrollToBottomInternal(boolean smoothScroll) {
        if (linearLayoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int targetPosition = adapter.getItemCount() - 1;

        if (smoothScroll) {
            requestAutoSmoothScrollTo(targetPosition);
        } else {
            linearLayoutManager.scrollToPositionWithOffset(targetPosition, Integer.MIN_VALUE);

        }
    }

    /**
     * Coalesces requests by keeping the largest index, e.g. requests for 12 then 15 while a scroll
     * to 10 runs leave 15, which that scroller's onStop picks up.
     */
    private void requestAutoSmoothScrollTo(int targetPosition) {
        if (linearLayoutManager == null) {
            return;
        }
        pendingSmoothTarget = Math.max(targetPosition, pendingSmoothTarget);
        if (!isAutoSmoothScrolling) {
            startNextAutoSmoothScroll();
        }
    }

    /**
     * Starts one smooth scroll toward the pending target, or resets both state fields when there
     * is nothing to scroll to.
     */
    private void startNextAutoSmoothScroll() {
        if (linearLayoutManager == null || adapter == null) {
            isAutoSmoothScrolling = false;
            pendingSmoothTarget = -1;
            return;
        }
        int maxPosition = adapter.getItemCount() - 1;
        if (maxPosition < 0 || pendingSmoothTarget == -1) {
            isAutoSmoothScrolling = false;
            pendingSmoothTarget = -1;
            return;
        }

        // Clamps to the last row, e.g. a pending 50 with 45 rows scrolls to 44; clearing the
        // target before starting lets requests made during this scroll gather afresh.
        int targetPosition = Math.min(pendingSmoothTarget, maxPosition);
        pendingSmoothTarget = -1;
        isAutoSmoothScrolling = true;
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return AUTO_SMOOTH_SCROLL_MS_PER_INCH / (float) displayMetrics.densityDpi;
            }

            @Override
            protected void onStop() {
                super.onStop();
                isAutoSmoothScrolling = false;
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                int latestPosition = adapter != null ? adapter.getItemCount() - 1 : -1;
                // 仍有未显示的新消息时继续滚动
                if (pendingSmoothTarget > lastVisiblePosition || latestPosition > lastVisiblePosition) {
                    startNextAutoSmoothScroll();
                }
            }
        };
        smoothScroller.setTargetPosition(targetPosition);
        linearLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Single entry for both scroll modes, called from mScrollHandler.
     */
    private void dispatchScrollToBottom(boolean smoothScroll) {
        scrollToBottomInternal(smoothScroll);
    }

    /**
     * Adds the batch with the adapter's insert animation, then posts the smooth scroll as a
     * separate message so it runs after this append returns.
     */
    private void appendMessagesAndHandleScroll(List<MKIMNewMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }

        adapter.appendListWithInsertAnimation(messages);
        mScrollHandler.sendEmptyMessage(MSG_SCROLL_TO_BOTTOM_SMOOTH);
    }

    /**
     * Copies and clears under the lock so producers can keep adding while the copy is shown; an
     * empty buffer yields an empty list, which the append step ignores.
     */
    private ArrayList<MKIMNewMessage> drainPendingMessages() {
        synchronized (pendingMessageLock) {
            if (pendingMessages.isEmpty()) {
                return new ArrayList<>();
            }
            ArrayList<MKIMNewMessage> batch = new ArrayList<>(pendingMessages);
            pendingMessages.clear();
            return batch;
        }
    }

    /**
     * The first message after a flush sets an 80 ms deadline that later ones share, and reaching
     * 40 buffered flushes at once, e.g. 10 at 0 ms then 35 at 30 ms make 45, so the delayed flush
     * is replaced by an immediate one.
     */
    private void enqueuePendingMessages(List<MKIMNewMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int currentSize;
        synchronized (pendingMessageLock) {
            pendingMessages.addAll(messages);
            // The size is read inside the lock so the threshold test counts this call's messages
            // with any added concurrently.
            currentSize = pendingMessages.size();
        }
        if (currentSize >= MESSAGE_BATCH_MAX_SIZE) {
            mScrollHandler.removeMessages(MSG_FLUSH_PENDING);
            mScrollHandler.sendEmptyMessage(MSG_FLUSH_PENDING);
        } else if (!mScrollHandler.hasMessages(MSG_FLUSH_PENDING)) {
            mScrollHandler.sendEmptyMessageDelayed(MSG_FLUSH_PENDING, MESSAGE_BATCH_WINDOW_MS);
        }
    }

    /**
     * Drops every queued hide, flush and scroll so none runs after the owner is torn down; the
     * host must call it.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mScrollHandler != null) {
            mScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Bound to the constructing thread's looper; returning false lets Handler.handleMessage run
     * too, which does nothing for a plain Handler.
     */
    Handler mScrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_APPEND_LEGACY:
                    // Reads a Parcelable list stored under the key list; a missing key gives null,
                    // which the append step ignores.
                    Bundle data = msg.getData();
                    List<MKIMNewMessage> messages =
                            data.getParcelableArrayList("list");
                    appendMessagesAndHandleScroll(messages);
                    break;
                case MSG_SCROLL_TO_BOTTOM: // 立即滚动到底部
                    dispatchScrollToBottom(false);
                    break;
                case MSG_FLUSH_PENDING: // 批量合并消息后统一执行
                    List<MKIMNewMessage> batch = drainPendingMessages();
                    appendMessagesAndHandleScroll(batch);
                    break;
                case MSG_SCROLL_TO_BOTTOM_SMOOTH: // 平滑滚动到最新消息
                    dispatchScrollToBottom(true);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Batch window and size limit used by enqueuePendingMessages.
     */
    private static final long MESSAGE_BATCH_WINDOW_MS = 80L;
    private static final int MESSAGE_BATCH_MAX_SIZE = 40;

    /**
     * Message codes for mScrollHandler.
     */
    private static final int MSG_APPEND_LEGACY = 0;
    private static final int MSG_SCROLL_TO_BOTTOM = 1;
    private static final int MSG_FLUSH_PENDING = 2;
    private static final int MSG_SCROLL_TO_BOTTOM_SMOOTH = 3;

}
