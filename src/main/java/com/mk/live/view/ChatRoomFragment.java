/*
 * Shows the chat messages of one live room and the controls for sending, long-pressing, pinning
 * and loading older messages. getInstance stores the parameter map and root view, and createView
 * inflates the layout once and runs init. init reads the room from the LiveBean, wires the views,
 * connects to LiveChatManager and loads the newest history page. Incoming messages are queued
 * under a lock and flushed on mHandler in small timed batches. The list keeps scrolling to the
 * bottom until a touch, drag or row tap switches it to "stay mode" and shows tvAll. destroy
 * removes the handlers, listeners and chat connection.
 */
package com.mk.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.config.EnvironmentConfig;
import com.hp.torderio.model.live.BrokerTokenResponse;
import com.hp.torderio.model.live.LiveBean;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.mk.live.ChatRoomMessageCountListener;
import com.mk.live.InputUtils;
import com.mk.live.MessageAdapter;
import com.mk.live.R;
import com.mk.live.Utils;
import com.mk.live.VideoViewFragmentListener;
import com.mk.live.service.LivePlayerTrackService;
import com.mk.live.ui.dialog.MessageActionDialog;
import com.mk.live.utils.EditWithMaxNumber;
import com.mk.live.utils.PopwindowCtrl;
import com.mk.live.utils.SoftKeyBoardListener;
import com.mk.live.utils.SystemUtil;
import com.mk.live.utils.ToastUtils;
import com.mk.widget.refresh.MaterialRefreshLayout;
import com.mk.widget.refresh.MaterialRefreshListener;

import app.date.LiveChatManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import mk.mkimlibrary.entity.MKIMNewMessage;

import org.jetbrains.annotations.Nullable;

/**
 * 直播间内的消息显示
 */
public class ChatRoomFragment implements LiveChatManager.MessageListener, LiveChatManager.ConnectionListener, BaseViewWidget {
    /**
     * Passed as the size limit to adapter.append, which is used only for a message this user has
     * just sent.
     */
    private static final int MESSAGE_MAX_RETAINED_SIZE = 500;
    /**
     * Each MSG_FLUSH_PENDING drains at most this many queued messages. With the 800 ms window, a
     * burst of 25 messages shows 10 after 800 ms, 10 more after 1600 ms and the last 5 after 2400
     * ms.
     */
    private static final int MESSAGE_BATCH_MAX_SIZE = 10;
    private static final long MESSAGE_BATCH_WINDOW_MS = 800L;
    /**
     * what codes handled by mHandler. Only FLUSH_PENDING and SCROLL_TO_BOTTOM_SMOOTH are sent from
     * the code here.
     */
    private static final int MSG_APPEND_LEGACY = 0;
    private static final int MSG_SCROLL_TO_BOTTOM = 1;
    private static final int MSG_FLUSH_PENDING = 2;
    private static final int MSG_SCROLL_TO_BOTTOM_SMOOTH = 3;
    /**
     * Minimum gap between two smooth auto-scrolls. requestScrollToBottomSmooth delays a request by
     * whatever is left of this gap.
     */
    private static final long AUTO_SCROLL_MIN_INTERVAL_MS = 800L;
    /**
     * Fed to LinearSmoothScroller.calculateSpeedPerPixel, divided by densityDpi. At 440 dpi that
     * is 260 / 440 ≈ 0.59 ms per pixel.
     */
    private static final float AUTO_SMOOTH_SCROLL_MS_PER_INCH = 260f;
    /**
     * When the last row is more than this many rows below the last visible one, the list jumps
     * instead of animating. Example: target 199, last visible 100, distance 99 > 80, so it jumps.
     */
    private static final int INSTANT_SCROLL_DISTANCE_THRESHOLD = 80;
    /**
     * Role string that isLiveManager looks for in the profile's roles. It decides what the message
     * action dialog offers.
     */
    private static final String ROLE_LIVE_MANAGER = "live_manager";

    /**
     * Drops any queued what-0 messages on messageCount, the same step that onStart and onStop
     * perform.
     */
    public void cancelHandler() {
        if (messageCount != null) {
            messageCount.removeMessages(0);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // startAnimation has an empty body, so storing the flag is the only lasting effect.
        this.isVisibleToUser = isVisibleToUser;
        startAnimation();
    }

    /**
     * Turns a single tap on a RecyclerView row into an onItemClick(view, adapterPosition) call. It
     * intercepts touches and asks the GestureDetector whether the event ends a single tap.
     */
    static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        GestureDetector mGestureDetector;
        private OnItemClickListener mListener;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returning true is what makes mGestureDetector.onTouchEvent report the
            // tap-up event as handled.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The row is looked up from the touch coordinates, so a tap on empty space below the
            // last row never reports a click.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
                // Returning true makes RecyclerView send the rest of this gesture to this
                // listener's empty onTouchEvent instead of to the row views.
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    /**
     * Only stores the flag. getAnimationisOpen reads it back, and initRootViewByContainerType may
     * force it to false.
     */
    public void setAnimationOpen(boolean animation) {
        this.isAnimationOpen = animation;
    }

    private MessageAdapter adapter;
    private EditText edt_input;
    private Button msg_button;
    private Button btn_complete;
    private FrameLayout layout_mask;
    private Context mContext;
    private String eventId = "";
    private boolean isVisibleToUser = false;
    private byte videoContainerType = 1;
    private String roomId = "";
    private ViewGroup rootView;
    private LinearLayout ll_send_bottom;
    private View line_gray;
    private LinearLayout ll_send_flower;
    int visibleHeight = 0;
    int softVisibleHeight = 0;
    /**
     * Last keyboard height measured by the global layout listener. keyBoardShow uses it as the
     * floating input's bottom margin.
     */
    int keyboardHeight = 0;
    /**
     * Receives the number of messages that arrived or were sent, once per batch.
     */
    private ChatRoomMessageCountListener mMessageCountListener;
    private EditWithMaxNumber edt_input_up;
    // 根据可见区域的变化计算软键盘高度
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Starts at -1 so the first layout pass is always evaluated, even when the computed height
        // is 0.
        private int mPreviousKeyboardHeight = -1;

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int screenHeight = rootView.getRootView().getHeight();
            // Height of the window that the visible display frame does not cover, which is the
            // keyboard plus any bottom system bar.
            int keypadHeight = screenHeight - rect.bottom;
            if (keypadHeight != mPreviousKeyboardHeight) {
                // Only values above 15% of the screen count as a keyboard. On a 2400 px screen the
                // threshold is 360: a 130 px navigation bar is ignored and 900 px is stored. When
                // the keyboard closes, the smaller value leaves keyboardHeight at the last open
                // height.
                if (keypadHeight > screenHeight * 0.15) {
                    keyboardHeight = keypadHeight;
                }
                mPreviousKeyboardHeight = keypadHeight;
            }
        }
    };
    /**
     * Set by getParamsInContent. When true, init calls registration before loading history.
     */
    boolean isNeedRegistration = false;

    /**
     * Clears mMessageListLay's bottom margin. The cast needs the list container's parent to be a
     * LinearLayout.
     */
    private void setBottomMarginZero() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMessageListLay.getLayoutParams();
        params.bottomMargin = 0;
        mMessageListLay.setLayoutParams(params);
    }

    private VideoViewFragmentListener videoViewFragmentListener;

    public void setVideoFragmentListener(VideoViewFragmentListener videoViewFragmentListener) {
        this.videoViewFragmentListener = videoViewFragmentListener;
    }

    /**
     * Current user profile. It is refreshed from BaseApplication in initDanMakuk, connectIM and,
     * when still null, isLiveManager. sendMessage reads the display name and seller id from it.
     */
    ProfileBean profile;
    /**
     * Refresh layout supplied from outside for landscape. Only loadHistoryAsc touches it, to stop
     * its spinner.
     */
    private SwipeRefreshLayout swipeRefreshLadspace;
    /**
     * Compared with 0 and 1 in initRootViewByContainerType to decide whether the flower button and
     * animation stay on. Set it before createView runs init.
     */
    private double statusDouble;
    private View mMessageListLay;

    public void setVideoStatus(double status) {
        this.statusDouble = status;
    }

    /**
     * 为当前直播间登记
     */
    private void registration() {
        // registration can be skipped before createView has set mContext.
        if (mContext == null) {
            return;
        }
        try {
            // roomId comes from LiveBean.getId(). A non-numeric or empty roomId makes parseInt
            // throw, and the catch below only prints the error.
            LiveChatManager.getInstance().registerLive(Integer.parseInt(roomId));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Container type 1 shows the bottom send bar. With status 0 it turns off the animation and
     * hides the flower button; with status 1 it only hides the flower button. Type 2 only turns
     * off the animation. For type 1 it uses ll_send_bottom, line_gray and ll_send_flower, so
     * setBaseView has to run before createView.
     */
    public void initRootViewByContainerType() {
        if (videoContainerType == 1) {
            ll_send_bottom.setVisibility(View.VISIBLE);
            line_gray.setVisibility(View.VISIBLE);
            if (statusDouble == 0) {
                isAnimationOpen = false;

                ll_send_flower.setVisibility(View.GONE);
            } else if (statusDouble == 1) {
                ll_send_flower.setVisibility(View.GONE);
            }
        } else if (videoContainerType == 2) {
            isAnimationOpen = false;

        }
    }

    /**
     * Keeps the decor view that received the global layout listener, so destroy can remove that
     * same listener.
     */
    View rootViews = null;

    public void initSoftView() {
        // Casts mContext, which comes from the inflater in createView, so the inflater must belong
        // to an Activity.
        final View decorView = ((Activity) mContext).getWindow().getDecorView();
        rootViews = decorView;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // The two callbacks swap between the collapsed bottom bar and the floating input
        // edt_input_up, and move the input above the keyboard. msg_button's click listener is the
        // other half of this swap.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(final int height) {
                // The external hide callback runs before any view changes here.
                if (onKeyboardHideCallback != null) {
                    onKeyboardHideCallback.run();
                }

                if (decorView != null) {

                    try {
                        View bottom_container = edt_input_up;

                        // Restores the collapsed state that msg_button's click hid. line_gray and
                        // layout_mask are used without their own null checks.
                        if (ll_send_bottom != null && edt_input_up != null) {
                            ll_send_bottom.setVisibility(View.VISIBLE);
                            line_gray.setVisibility(View.VISIBLE);
                            edt_input_up.setVisibility(View.GONE);
                            layout_mask.setVisibility(View.GONE);
                        }
                        if (bottom_container != null) {
                            try {

                                if (mContext != null) {
                                    // The animation restarts only in portrait. Orientation is read
                                    // from the current resources configuration.
                                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        startAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Puts the floating input back at the bottom by removing the margin
                            // that keyBoardShow added.
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottom_container.getLayoutParams();
                            params.bottomMargin = 0;
                            bottom_container.setLayoutParams(params);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void keyBoardShow(final int height) {
                if (onKeyboardShowCallback != null) {
                    onKeyboardShowCallback.run();
                }
                if (decorView != null) {
                    final View bottom_container = edt_input_up;
                    if (bottom_container != null) {
                        // keyboardHeight is read when the runnable runs, 300 ms later, so it holds
                        // whatever the global layout listener measured by then rather than the
                        // value passed in as height.
                        bottom_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottom_container.getLayoutParams();
                                params.bottomMargin = keyboardHeight;
                                bottom_container.setLayoutParams(params);
                            }
                        }, 300);
                    }
                }

            }
        });
    }

    /**
     * Hooks run at the start of keyBoardHide and keyBoardShow, before this class changes any
     * views.
     */
    private Runnable onKeyboardHideCallback;
    private Runnable onKeyboardShowCallback;

    private int softHeight = 0;

    public void setOnKeyboardHideCallback(Runnable callback) {
        this.onKeyboardHideCallback = callback;
    }

    public void setOnKeyboardShowCallback(Runnable callback) {
        this.onKeyboardShowCallback = callback;
    }

    /**
     * Only stores the reference. loadHistoryAsc stops its refreshing animation after each
     * landscape pull.
     */
    public void setRefreshLanspace(SwipeRefreshLayout swipeRefreshLanspace) {
        this.swipeRefreshLadspace = swipeRefreshLanspace;
    }

    /**
     * Takes the host screen's input views and wires msg_button right away. Its click handler uses
     * edt_input, which is set only during init, so a click before createView would fail.
     */
    public void setBaseView(View line_gray, FrameLayout layout_mask, Button msg_button, LinearLayout ll_send_bottom, LinearLayout ll_send_flower, EditWithMaxNumber edt_input_up) {
        this.line_gray = line_gray;
        this.layout_mask = layout_mask;
        this.msg_button = msg_button;
        this.ll_send_bottom = ll_send_bottom;
        this.ll_send_flower = ll_send_flower;
        this.edt_input_up = edt_input_up;
        initInputClickView();
    }

    /**
     * Within init, initBaseView calls this before initBtnCickView has fetched btn_complete. The
     * listener is attached by the later call from initBtnCickView.
     */
    private void initInputCommentEdtView() {
        if (btn_complete != null) {
            btn_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String content = edt_input.getText().toString();
                    // Only text that InputUtils accepts is sent. Rejected input leaves the field
                    // unchanged.
                    if (InputUtils.isMessageInputLegal(mContext, content)) {
                        sendMessage(content);//发消息
                    }
                }
            });
        }
    }

    /**
     * A tap on the message button hides the bottom bar, shows the floating input and the mask,
     * focuses edt_input and opens the keyboard. keyBoardHide reverses these view changes.
     */
    private void initInputClickView() {
        if (msg_button != null) {
            msg_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    line_gray.setVisibility(View.GONE);
                    ll_send_bottom.setVisibility(View.GONE);
                    edt_input_up.setVisibility(View.VISIBLE);
                    layout_mask.setVisibility(View.VISIBLE);
                    edt_input.requestFocus();
                    PopwindowCtrl.showKeyBord((Activity) mContext, edt_input);

                }
            });
        }

    }

    /**
     * Raw map from getInstance. The "params" key holds the LiveBean and "trackingData" is copied
     * to trackingData.
     */
    private Map params;
    public Object trackingData;

    /**
     * params must be non-null because params.get is called here. rootView is what the global
     * layout listener measures. The empty Bundle only goes through setArguments, which stores it.
     */
    public static ChatRoomFragment getInstance(Map params, byte video_Container_Type, ViewGroup rootView) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        fragment.params = params;
        fragment.rootView = rootView;
        fragment.videoContainerType = video_Container_Type;
        fragment.setArguments(args);

        fragment.trackingData = params.get("trackingData");
        fragment.softHeight = 0;
        return fragment;
    }

    /**
     * The order matters. getParamsInContent fills roomId before initBaseView connects and builds
     * the adapter. initBtnCickView sets edt_input and btn_complete. getMsg runs last so its
     * history lands in the adapter that initMessages created.
     */
    private void init() {
        if (params == null) {
            return;
        }

        getParamsInContent();

        initBaseView();
        initDanMakuk();
        initSoftView();
        initBtnCickView();
        initRootViewByContainerType();

        if (isNeedRegistration) {
            registration();
        }
        getMsg();
    }

    /**
     * roomId and eventId both take the live id. Registration starts from isEnable_registration and
     * is turned off when extra.registration.is_registration reads as "true", compared without
     * case. For example, enabled with is_registration true gives false, while "yes" keeps it true.
     */
    private void getParamsInContent() {

        if (params != null) {
            LiveBean liveBean = (LiveBean) params.get("params");
            if (liveBean != null) {
                roomId = liveBean.getId() + "";
                eventId = liveBean.getId() + "";

                isNeedRegistration = liveBean.isEnable_registration();
                if (liveBean.getExtra() != null) {
                    Map extra = liveBean.getExtra();
                    if (extra != null) {
                        // Any non-Map value under "registration" fails this cast.
                        Map registrationNew = (Map) extra.get("registration");
                        if (registrationNew != null) {
                            if (registrationNew.containsKey("is_registration")) {

                                if (isNeedRegistration) {

                                    Object isRegistrationObj = registrationNew.get("is_registration");
                                    // String.valueOf turns Boolean true or the string "TRUE" alike
                                    // into text that Boolean.valueOf reads as true.
                                    String join = String.valueOf(isRegistrationObj);
                                    if (isRegistrationObj != null) {
                                        Boolean aBoolean = Boolean.valueOf(join);
                                        if (aBoolean) {
                                            isNeedRegistration = false;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * Pulls the send button and text field out of the custom input widget. Nothing happens if
     * setBaseView did not supply edt_input_up.
     */
    private void initBtnCickView() {
        if (edt_input_up != null) {
            btn_complete = edt_input_up.getCompelteTextView();
            edt_input = edt_input_up.getInputEdit();
            initInputCommentEdtView();
        }
    }

    /**
     * Only caches the current profile.
     */
    private void initDanMakuk() {
        profile = BaseApplication.getInstance().getProfile2();

    }

    private RecyclerView mListView;
    private MaterialRefreshLayout swipeRefresh;
    private MaterialRefreshLayout swipeRefreshLayout_emptyView;
    private LinearLayout ll_all;
    private TextView tvAll;
    /**
     * Shared by every scroll path. A null value makes each scroll helper return without scrolling.
     */
    LinearLayoutManager linearLayoutManager;

    private View view;
    private String env;

    /**
     * view must already be inflated by createView. reConnectTimes is reset to -1 here, so the
     * first connectIM attempt passes 0.
     */
    private void initBaseView() {
        ll_all = view.findViewById(R.id.ll_all);
        mListView = view.findViewById(R.id.message_list);
        tvAll = view.findViewById(R.id.tv_all);
        mMessageListLay = view.findViewById(R.id.message_list_lay);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout_emptyView = view.findViewById(R.id.swipeRefreshLayout_emptyView);
        reConnectTimes = -1;
//        消息列表
        initMessages();
        //点亮
        initSendFlowerView();

        initInputCommentEdtView();
//        下拉刷新
        initRefreshListener();
        initVerticalPinnedMessage();
    }

    /**
     * Starts the chat connection before the adapter exists. The adapter is given this class's
     * messages list, and the long-press handler looks rows up in that same list.
     */
    private void initMessages() {
        env = EnvironmentConfig.Config.getCurrentEnvCode();
        // The connect URL ends in "?token=", so LiveChatManager is handed a prefix to complete
        // rather than a full address.
        LiveChatManager.getInstance().init(mContext, AppConfig.INSTANCE.getBaseEndpoint().live_connect + "/ws?token=");
        connectIM();
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mListView.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(mContext);
        adapter.setMessages(messages);
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
//                position 为点击数据源的位置
            }

            @Override
            public void onItemLongClick(View view, int position) {
                MKIMNewMessage msg = messages.get(position);
                ProfileBean currentUser = BaseApplication.getInstance().getProfile2();
                boolean isOwnMessage = false;
                if (currentUser != null && msg.getBody() != null) {
                    // A message counts as one's own when its body's user name equals the current
                    // profile's display name. No id is compared.
                    isOwnMessage = msg.getBody().getUser_name().equals(currentUser.getDisplay_name());
                }
                showMessageActionDialog(msg, position, isOwnMessage);
            }
        });
        mListView.setAdapter(adapter);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump-to-latest button skips the throttle and always jumps without animation.
                scrollToLatestMessagesByUser();


            }
        });

        // Removing earlier scroll listeners first keeps a second initMessages call from adding
        // chatScrollListener twice.
        mListView.clearOnScrollListeners();
        mListView.addOnScrollListener(chatScrollListener);

        mListView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a row sets isClick, which keeps new batches from auto-scrolling until
                // the user reaches the bottom or taps tvAll. Unlike a drag, it does not cancel a
                // scroll already queued.
                isClick = true;
            }
        }));

        // Returns false so the RecyclerView still handles the gesture itself. isTouch blocks every
        // programmatic scroll for as long as a finger is down.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {


                    enterStayMode();
                    setScrollingState(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isTouch = false;
                    setScrollingState(false);
                }
                return false;
            }
        });
    }

    private void scrollToLatestMessagesByUser() {
        // Clears any queued smooth scroll and target, stops a running fling, then jumps instantly.
        // The jump also clears isClick and hides tvAll.
        cancelPendingAutoScroll();
        isAutoSmoothScrolling = false;
        if (mListView != null) {
            mListView.stopScroll();
        }
        dispatchScrollToBottom(false);
    }

    /**
     * Sends through LiveChatManager and, on success, adds a local copy of the message straight to
     * the adapter instead of waiting for it to come back through message(). Both callbacks post to
     * the main thread and bail out once destroy has cleared mContext.
     */
    private void sendMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String displayName = "", directSellerId = "";
        if (profile != null) {
            displayName = profile.getDisplay_name();
            directSellerId = profile.getDirect_seller_id();
        }
        // Effectively final copy of the name, so the success callback can use it.
        String finalDisplayName = displayName;
        LivePlayerTrackService.trackData(eventId, "send_comment", "DetailPage");

        LiveChatManager.getInstance().sendMessage(displayName, directSellerId, 1, "", SystemUtil.getDeviceId(mContext), roomId, msg,
                new LiveChatManager.SendMessageCallback() {
                    @Override
                    public void fail(BrokerTokenResponse t) {
                        BaseApplication.getInstance().postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (mContext == null) {
                                    return;
                                }
                                if (t != null) {
                                    int code = t.getCode();
                                    // Codes 403 and 1001 show the blacklist toast. Any non-null
                                    // failure response still closes the keyboard.
                                    if (code == 403 || code == 1001) {
                                        try {
                                            ToastUtils.showLongToast(mContext, BaseApplication.getInstance().getString(R.string.message_user_blacklist));
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    }
                                    try {
                                        if (mContext instanceof Activity) {
                                            PopwindowCtrl.hideKeyBord((Activity) mContext, layout_mask);
                                        }
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void success(String id) {
                        BaseApplication.getInstance().postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (mContext == null || adapter == null) {
                                    return;
                                }

                                try {
                                    if (mContext instanceof Activity) {
                                        PopwindowCtrl.hideKeyBord((Activity) mContext, layout_mask);
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }

                                // The local copy gets the server-returned id, so a later
                                // removeMessageById for that id can find it.
                                MKIMNewMessage message = new MKIMNewMessage();
                                message.setId(id);
                                MKIMNewMessage.BodyBean bodyBean = new MKIMNewMessage.BodyBean();
                                bodyBean.setMessage(msg);
                                bodyBean.setUser_name(finalDisplayName);
                                message.setBody(bodyBean);
                                message.setTimestamp(System.currentTimeMillis());
                                message.setSender_id(AppConfig.INSTANCE.getContactId2());
                                adapter.append(message,MESSAGE_MAX_RETAINED_SIZE);

                                List<MKIMNewMessage> dataMessages = new ArrayList<>();
                                dataMessages.add(message);

                                if (linearLayoutManager != null && !isTouch) {

                                    // Integer.MIN_VALUE equals LinearLayoutManager's
                                    // INVALID_OFFSET, so the last row is just brought into view,
                                    // as with scrollToPosition.
                                    linearLayoutManager.scrollToPositionWithOffset((adapter.getItemCount() - 1), Integer.MIN_VALUE);
                                    // Sending leaves stay mode, so later incoming batches
                                    // auto-scroll again.
                                    resetAutoScrollState();
                                }

                                edt_input.setText("");
                                if (swipeRefreshLayout_emptyView != null && swipeRefreshLayout_emptyView.getVisibility() == View.VISIBLE) {
                                    swipeRefreshLayout_emptyView.setVisibility(View.GONE);
                                }

                                // Counted as one message and passed on the same way as incoming
                                // batches.
                                if (videoViewFragmentListener != null) {
                                    videoViewFragmentListener.appendMsg(dataMessages);
                                }

                                if (mMessageCountListener != null) {
                                    mMessageCountListener.totalCount(1);
                                }


                            }
                        });

                    }
                });

    }

    /**
     * The pinned banner is optional in the layout. Without it, the show and hide methods do
     * nothing.
     */
    private void initVerticalPinnedMessage() {
        llPinnedMessageVertical = view.findViewById(R.id.include_pinned_message_vertical);
        if (llPinnedMessageVertical == null) {
            return;
        }
        tvPinnedContentVertical = llPinnedMessageVertical.findViewById(R.id.tv_pinned_content_vertical);
        ivPinnedCloseVertical = llPinnedMessageVertical.findViewById(R.id.iv_pinned_close_vertical);
    }

    /**
     * Empty content is ignored. Each call restarts the 3-minute auto-hide timer, so only the
     * latest pin's timer is live. Both the timer and the close button call
     * onPinnedMessageCloseCallback, but hideVerticalPinnedMessage does not.
     */
    public void showVerticalPinnedMessage(String content) {

        if (content == null || content.isEmpty()) {
            return;
        }
        if (llPinnedMessageVertical == null) {
            return;
        }
        if (tvPinnedContentVertical != null) {
            tvPinnedContentVertical.setText(content);
        }
        llPinnedMessageVertical.setVisibility(View.VISIBLE);

        // 自动隐藏
        pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
        pinnedMessageHandler.postDelayed(pinnedMessageHideRunnable, PINNED_MESSAGE_AUTO_HIDE_DELAY);

        // 关闭按钮
        if (ivPinnedCloseVertical != null) {
            ivPinnedCloseVertical.setOnClickListener(v -> {
                pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
                llPinnedMessageVertical.setVisibility(View.GONE);
                if (onPinnedMessageCloseCallback != null) {
                    onPinnedMessageCloseCallback.run();
                }
            });
        }
    }

    public void hideVerticalPinnedMessage() {
        pinnedMessageHandler.removeCallbacks(pinnedMessageHideRunnable);
        if (llPinnedMessageVertical != null) {
            llPinnedMessageVertical.setVisibility(View.GONE);
        }
    }

    public void setOnPinnedMessageCloseCallback(Runnable callback) {
        this.onPinnedMessageCloseCallback = callback;
    }

    /**
     * 3 × 60 × 1000 = 180000 ms, three minutes.
     */
    private static final long PINNED_MESSAGE_AUTO_HIDE_DELAY = 3 * 60 * 1000;

    /**
     * Loads the profile if it is still null. Without a profile or roles, the result is false.
     */
    private boolean isLiveManager() {
        if (profile == null) {
            profile = BaseApplication.getInstance().getProfile2();
        }
        if (profile != null && profile.getRoles() != null) {
            return profile.getRoles().contains(ROLE_LIVE_MANAGER);
        }
        return false;
    }

    /**
     * Each handler returns Unit.INSTANCE because MessageActionDialog takes Kotlin function
     * callbacks. Delete calls readMessage and removes the row by id on success. Pin calls
     * ackMessage and only toasts errors. Report opens the report page when getMessageStatus
     * returns 0, and otherwise says a report is already under review.
     */
    private void showMessageActionDialog(MKIMNewMessage message, int position, boolean isOwnMessage) {
        boolean isLiveManager = isLiveManager();
        // A new dialog replaces the stored reference without dismissing the old one.
        // dismissMessageActionDialog closes only the latest.
        currentMessageActionDialog = new MessageActionDialog(mContext);
        currentMessageActionDialog.setOnDeleteClick(msg -> {
            String messageId = msg.getId();
            LiveChatManager.getInstance().readMessage(messageId, new LiveChatManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    BaseApplication.getInstance().postToMain(() -> {
                        if (adapter != null) {
                            adapter.removeMessageById(messageId);
                        }
                    });
                }

                @Override
                public void onError(String errorMsg) {
                    BaseApplication.getInstance().postToMain(() -> {
                        if (mContext == null) {
                            return;
                        }
                        ToastUtils.showToast(mContext, errorMsg);
                    });
                }
            });
            return Unit.INSTANCE;
        });
        currentMessageActionDialog.setOnPinClick(msg -> {
            LiveChatManager.getInstance().ackMessage(msg.getId(), new LiveChatManager.ActionCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(String errorMsg) {

                    BaseApplication.getInstance().postToMain(() -> {
                        if (mContext == null) {
                            return;
                        }
                        ToastUtils.showToast(mContext, errorMsg);
                    });
                }
            });
            return Unit.INSTANCE;
        });
        currentMessageActionDialog.setOnReportClick(message1 -> {
            LiveChatManager.getInstance().getMessageStatus(message1.getId(), new LiveChatManager.MessageStatusCallback() {
                @Override
                public void result(int status, String message) {
                    BaseApplication.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext == null) {
                                return;
                            }
                            if (status == 0) {
                                //调转h5举报
                                String url = AppConfig.INSTANCE.getBaseEndpoint().report_h5_url.replace("{{id}}", message1.getId());
                                MKCPageDispatchManager.INSTANCE.dealNav(url, null);
                            } else {
                                ToastUtils.showToast(mContext, "举报审核中，无需重复提交");
                            }
                        }
                    });
                }
            });
            return Unit.INSTANCE;
        });
        currentMessageActionDialog.show(message, isLiveManager, isOwnMessage);
    }

    public void dismissMessageActionDialog() {
        if (currentMessageActionDialog != null) {
            currentMessageActionDialog.dismiss();
            currentMessageActionDialog = null;
        }
    }

    /**
     * Attaches a click handler with an empty body, which makes ll_send_flower clickable with no
     * action.
     */
    private void initSendFlowerView() {
        if (ll_send_flower != null) {
            ll_send_flower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * The list the adapter was given in initMessages. Long-press reads rows from it by position.
     */
    private List<MKIMNewMessage> messages = new ArrayList<>();

    /**
     * Runs on mHandler. When neither isClick nor isTouch is set, rows are inserted with a 500 ms
     * animation and a throttled smooth scroll follows. Otherwise they are inserted without
     * animation, stay mode is kept and tvAll appears.
     */
    private void appendMessagesAndHandleScroll(List<MKIMNewMessage> dataMessages) {
        if (dataMessages == null || dataMessages.isEmpty() || mContext == null || adapter == null) {
            return;
        }

        if (swipeRefreshLayout_emptyView != null && swipeRefreshLayout_emptyView.getVisibility() == View.VISIBLE) {
            swipeRefreshLayout_emptyView.setVisibility(View.GONE);
        }

        boolean autoScrollToLatest = !isClick && !isTouch;
        int animationDuration = autoScrollToLatest ? 500 : 0;
        adapter.appendListWithInsertAnimation(dataMessages, animationDuration);

        if (autoScrollToLatest) {
            requestScrollToBottomSmooth();
        } else {
            enterStayMode();
            tvAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Can be called from the chat callback, so the queue is changed only under pendingMessageLock.
     * A flush is scheduled only when none is queued, so the first message of a burst opens an 800
     * ms window that later ones join.
     */
    private void enqueuePendingMessages(List<MKIMNewMessage> dataMessages) {
        if (dataMessages == null || dataMessages.isEmpty()) {
            return;
        }
        synchronized (pendingMessageLock) {
            pendingMessages.addAll(dataMessages);
        }
        if (!mHandler.hasMessages(MSG_FLUSH_PENDING)) {
            mHandler.sendEmptyMessageDelayed(MSG_FLUSH_PENDING, MESSAGE_BATCH_WINDOW_MS);
        }
    }

    /**
     * Takes the oldest maxSize messages in arrival order. Clearing the subList view removes them
     * from the backing list. Example: 13 queued, maxSize 10 returns the first 10 and leaves 3.
     */
    private ArrayList<MKIMNewMessage> drainPendingMessages(int maxSize) {
        synchronized (pendingMessageLock) {
            if (pendingMessages.isEmpty()) {
                return new ArrayList<>();
            }
            int size = Math.min(maxSize, pendingMessages.size());
            ArrayList<MKIMNewMessage> drained = new ArrayList<>(pendingMessages.subList(0, size));
            pendingMessages.subList(0, size).clear();
            return drained;
        }
    }

    /**
     * mHandler uses this after a flush to decide whether to schedule another one.
     */
    private boolean hasPendingMessages() {
        synchronized (pendingMessageLock) {
            return !pendingMessages.isEmpty();
        }
    }

    /**
     * Removing the queued message first merges many requests into one. Example: last scroll at
     * t=1000 and now 1300 gives a 500 ms delay, while now 2000 gives none. lastAutoScrollTime is
     * stamped only when the message is handled.
     */
    private void requestScrollToBottomSmooth() {
        long currentTime = System.currentTimeMillis();
        long remainingDelay = Math.max(0, AUTO_SCROLL_MIN_INTERVAL_MS - (currentTime - lastAutoScrollTime));
        mHandler.removeMessages(MSG_SCROLL_TO_BOTTOM_SMOOTH);
        if (remainingDelay == 0) {
            mHandler.sendEmptyMessage(MSG_SCROLL_TO_BOTTOM_SMOOTH);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM_SMOOTH, remainingDelay);
        }
    }

    /**
     * Every scroll-to-bottom path leaves stay mode first, even when scrollToBottomInternal then
     * returns without moving.
     */
    private void dispatchScrollToBottom(boolean smooth) {
        resetAutoScrollState();
        scrollToBottomInternal(smooth);
    }

    /**
     * Does nothing while a finger is down or the list is empty. A smooth request falls back to a
     * jump when the target is more than 80 rows past the last visible row.
     */
    private void scrollToBottomInternal(boolean smooth) {
        if (linearLayoutManager == null || isTouch || adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        int targetPosition = adapter.getItemCount() - 1;
        boolean shouldUseSmooth = smooth;
        if (shouldUseSmooth && linearLayoutManager != null) {
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            if (targetPosition - lastVisibleItemPosition > INSTANT_SCROLL_DISTANCE_THRESHOLD) {
                shouldUseSmooth = false;
            }
        }
        if (shouldUseSmooth) {
            requestAutoSmoothScrollTo(targetPosition);
        } else {
            linearLayoutManager.scrollToPositionWithOffset(targetPosition, Integer.MIN_VALUE);
        }
    }

    /**
     * tvAll is dereferenced directly, so this needs initBaseView to have run.
     */
    private void resetAutoScrollState() {
        isClick = false;
        isScrolling = false;
        tvAll.setVisibility(View.GONE);
    }

    /**
     * Keeps the furthest target asked for. While an animation runs, the target is only stored, and
     * the running scroller's onStop decides whether to continue.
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
     * The stored target is clamped to the current last index, so a target of 120 with 100 rows
     * becomes 99. The target is cleared before the scroller starts, so requests made during the
     * animation show up as a new value.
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
        int targetPosition = Math.min(pendingSmoothTarget, maxPosition);
        pendingSmoothTarget = -1;
        isAutoSmoothScrolling = true;
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(mContext) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel. A larger constant makes the scroll slower.
                return AUTO_SMOOTH_SCROLL_MS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            protected void onStop() {
                super.onStop();
                isAutoSmoothScrolling = false;
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = adapter != null ? adapter.getItemCount() - 1 : -1;
                if (!isClick && !isTouch && (pendingSmoothTarget > lastVisible || itemCount > lastVisible)) {
                    requestScrollToBottomSmooth();
                }
            }
        };
        scroller.setTargetPosition(targetPosition);
        linearLayoutManager.startSmoothScroll(scroller);
    }

    /**
     * Clears both the queued smooth-scroll message and the stored target, so neither a delayed
     * message nor a running scroller's onStop resumes the old target.
     */
    private void cancelPendingAutoScroll() {
        mHandler.removeMessages(MSG_SCROLL_TO_BOTTOM_SMOOTH);
        pendingSmoothTarget = -1;
    }

    /**
     * isClick is the stay-mode flag. Auto-scroll stays off until the user scrolls down to the last
     * row, taps tvAll or sends a message.
     */
    private void enterStayMode() {
        isClick = true;
        cancelPendingAutoScroll();
    }


    /**
     * Handler created with a callback only, so it is bound to the looper of the thread that
     * constructs this object. what 0 is handled with no action.
     */
    Handler messageCount = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:


                    break;


                default:
                    break;


            }
            return false;
        }
    });

    /**
     * Only records the value in isScrolling.
     */
    private void setScrollingState(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Reset to 0 in createView before init.
     */
    private int offset = 0;
    /**
     * Loads the first page of 50 from cursor 0 and remembers the returned cursor for
     * loadHistoryAsc. The page is reversed before insertTop, so [c, b, a] becomes [a, b, c], then
     * the list jumps to the last row unless touched.
     */
    public void getMsg() {
        LiveChatManager.getInstance().loadHistory(roomId, 0, 50, new LiveChatManager.HistoryCallback() {
            @Override
            public void result(List<MKIMNewMessage> messages, long cursor) {
                BaseApplication.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // Results that arrive after destroy, or before the adapter exists, are
                        // dropped without saving the cursor.
                        if (mContext == null || adapter == null) {
                            return;
                        }
                        last_cursor = cursor;
                        if (messages != null && messages.size() > 0) {
                            List<MKIMNewMessage> messageList = new ArrayList<>();

                            for (int i = messages.size() - 1; i >= 0; i--) {
                                messageList.add(messages.get(i));
                            }

                            adapter.insertTop(messageList);

                            swipeRefresh.finishRefreshing();

                            if (linearLayoutManager != null && !isTouch) {

                                linearLayoutManager.scrollToPositionWithOffset((adapter.getItemCount() - 1), 0);
                            }
                            if (swipeRefreshLayout_emptyView.getVisibility() == View.VISIBLE) {
                                swipeRefreshLayout_emptyView.setVisibility(View.GONE);
                            }

                            if (videoViewFragmentListener != null) {
                                videoViewFragmentListener.refreshList(messageList);
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Cursor from the latest history response. loadHistoryAsc asks for the page that follows it.
     */
    private long last_cursor;
    /**
     * Latest dialog opened by a long press, kept so dismissMessageActionDialog can close it.
     */
    private MessageActionDialog currentMessageActionDialog;
    private TextView tvPinnedContentVertical;
    private ImageView ivPinnedCloseVertical;
    private View llPinnedMessageVertical;
    /**
     * Explicitly bound to the main looper, so the auto-hide runs on the UI thread whichever thread
     * builds this object.
     */
    private Handler pinnedMessageHandler = new Handler(Looper.getMainLooper());
    private Runnable onPinnedMessageCloseCallback;
    /**
     * Same steps as the close button, minus cancelling the timer, which has already fired.
     */
    private Runnable pinnedMessageHideRunnable = () -> {
        if (llPinnedMessageVertical != null) {
            llPinnedMessageVertical.setVisibility(View.GONE);
        }
        if (onPinnedMessageCloseCallback != null) {
            onPinnedMessageCloseCallback.run();
        }
    };

    //下拉刷新
    public void loadHistoryAsc() {
        // Pull-to-refresh handler. When adapter.getCurrentSize() is 1 or less, no request is made:
        // a no-more toast appears only if rows exist, and all refresh indicators stop. Otherwise
        // the next 50 from last_cursor are reversed, inserted at the top, shown by jumping to row
        // 0 and forwarded to videoViewFragmentListener.
        AppConfig.INSTANCE.getTokenManager().syncGetAccessToken(false);
        boolean isHasMsg = adapter.getCurrentSize() > 1;
        if (!isHasMsg) {
            if (adapter.getItemCount() != 0) {
                if (mContext != null) {
                    ToastUtils.showToast(mContext, BaseApplication.getInstance().getString(R.string.message_no_more));
                }
            }
            swipeRefresh.finishRefreshing();
            swipeRefreshLayout_emptyView.finishRefreshing();
            if (swipeRefreshLadspace != null) {
                swipeRefreshLadspace.setRefreshing(false); // 停止刷新动画（横屏处理）
            }
            return;
        }
        LiveChatManager.getInstance().loadHistory(roomId, last_cursor, 50, new LiveChatManager.HistoryCallback() {

            @Override
            public void result(List<MKIMNewMessage> messages, long cursor) {
                BaseApplication.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // An early return here after destroy skips stopping the refresh indicators
                        // as well.
                        if (mContext == null) {
                            return;
                        }
                        last_cursor = cursor;

                        if (messages != null && messages.size() > 0) {
                            List<MKIMNewMessage> messageList = new ArrayList<>();

                            for (int i = messages.size() - 1; i >= 0; i--) {
                                messageList.add(messages.get(i));
                            }
                            if (adapter != null) {
                                adapter.insertTop(messageList);
                            }

                            if (swipeRefresh != null) {
                                swipeRefresh.finishRefreshing();
                            }

                            if (linearLayoutManager != null && !isTouch) {

                                // Shows the oldest of the rows just added at the top rather than
                                // keeping the previous view position.
                                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                            }

                            if (videoViewFragmentListener != null) {
                                videoViewFragmentListener.refreshList(messageList);
                            }

                        } else {
                            // An empty page with rows already shown means history is exhausted. On
                            // an empty list no toast is shown.
                            if (adapter != null) {
                                if (adapter.getItemCount() != 0 && mContext != null) {
                                    //不是第一次获取直播数据了
                                    ToastUtils.showToast(mContext, BaseApplication.getInstance().getString(R.string.message_no_more));
                                }
                            }
                        }

                        if (swipeRefresh != null) {
                            swipeRefresh.finishRefreshing();
                        }

                        if (swipeRefreshLayout_emptyView != null) {
                            swipeRefreshLayout_emptyView.finishRefreshing();
                        }

                        if (swipeRefreshLadspace != null) {
                            swipeRefreshLadspace.setRefreshing(false); // 停止刷新动画（横屏处理）
                        }
                    }
                });


            }
        });
    }

    /**
     * isClick is the stay-mode flag, set by taps, drags and enterStayMode. isTouch is true between
     * ACTION_DOWN and ACTION_UP or ACTION_CANCEL.
     */
    boolean isClick = false;
    boolean isTouch = false;
    boolean isScrolling = false;
    /**
     * Works with the touch listener to switch between following and stay mode. Reaching the end by
     * scrolling down turns following back on.
     */
    private final RecyclerView.OnScrollListener chatScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                setScrollingState(false);
            } else {
                // A drag while an auto smooth scroll is running does not enter stay mode. Any
                // other drag does.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isAutoSmoothScrolling) {
                    enterStayMode();
                }
                setScrollingState(true);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // dy > 0 limits this to movement toward the end. With 40 rows, last visible 39 and
                // dy 12, tvAll hides and isClick clears.
                if (lastVisibleItem == totalItemCount - 1 && dy > 0) {
                    tvAll.setVisibility(View.GONE);
                    isClick = false;
                }
            }
        }
    };

    /**
     * Pulling on the filled list and on the empty-state view both load older history the same way.
     */
    private void initRefreshListener() {
        swipeRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(@Nullable MaterialRefreshLayout materialRefreshLayout) {
                System.out.println("chatRommFragment===loadHistoryAsc===onRefresh");
                loadHistoryAsc();
            }


        });

        swipeRefreshLayout_emptyView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(@Nullable MaterialRefreshLayout materialRefreshLayout) {
                System.out.println("chatRommFragment===loadHistoryAsc");
                loadHistoryAsc();
            }
        });
    }

    /**
     * Guards pendingMessages, which message() fills from the chat callback and mHandler drains.
     */
    private final Object pendingMessageLock = new Object();
    private final ArrayList<MKIMNewMessage> pendingMessages = new ArrayList<>();
    /**
     * Cleared by the scroll runnable and used nowhere else.
     */
    boolean scrolling = false;
    /**
     * -1 means no target. Otherwise it is the furthest adapter position asked for while an
     * animation was running.
     */
    private int pendingSmoothTarget = -1;
    private boolean isAutoSmoothScrolling = false;
    /**
     * Time of the last smooth auto-scroll, used by requestScrollToBottomSmooth's throttle.
     */
    private long lastAutoScrollTime = 0L;

    /**
     * Bound to the constructing thread's looper, like messageCount. FLUSH_PENDING reschedules
     * itself while the queue is non-empty. A smooth scroll is dropped, with its target cleared,
     * while in stay mode or touched.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_APPEND_LEGACY:
                    Bundle data = msg.getData();
                    // The legacy path expects a parcelable list under the "list" key of the
                    // message's bundle.
                    ArrayList<MKIMNewMessage> messageList = data.getParcelableArrayList("list");
                    appendMessagesAndHandleScroll(messageList);
                    break;
                case MSG_SCROLL_TO_BOTTOM:
                    dispatchScrollToBottom(false);
                    break;
                case MSG_FLUSH_PENDING:
                    ArrayList<MKIMNewMessage> pending = drainPendingMessages(MESSAGE_BATCH_MAX_SIZE);
                    appendMessagesAndHandleScroll(pending);
                    if (hasPendingMessages()) {
                        mHandler.sendEmptyMessageDelayed(MSG_FLUSH_PENDING, MESSAGE_BATCH_WINDOW_MS);
                    }
                    break;
                case MSG_SCROLL_TO_BOTTOM_SMOOTH:
                    if (isClick || isTouch) {
                        pendingSmoothTarget = -1;
                        break;
                    }
                    // Stamped before scrolling, so the 800 ms throttle counts from when a scroll
                    // starts.
                    lastAutoScrollTime = System.currentTimeMillis();
                    dispatchScrollToBottom(true);
                    break;
            }
            return false;
        }
    });

    /**
     * Bundle passed to setArguments, only stored.
     */
    Bundle arguments;
    public long exitTime = 0;

    /**
     * Jumps to the last row unless a finger is down. It expects adapter to exist.
     */
    private Runnable scroll = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (linearLayoutManager != null && !isTouch) {
                linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        }
    };

    /**
     * Saves roomId and eventId only. Nothing here reads them back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("roomId", roomId);
        outState.putString("eventId", eventId);
    }

    /**
     * mContext is updated on every call, but the layout is inflated and init run only the first
     * time. Later calls return the same view.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.mContext = inflater.getContext();
        if (view == null) {
            view = inflater.inflate(R.layout.fra_live_chat_room, null);
            offset = 0;
            init();

        }

        return view;
    }

    /**
     * Only stores the bundle.
     */
    @Override
    public void setArguments(Bundle p_arguments) {

        this.arguments = p_arguments;


    }

    /**
     * Empty body, so setUserVisibleHint and keyBoardHide calls have no visible effect.
     */
    public void startAnimation() {
    }

    private boolean isAnimationOpen = true;

    public boolean getAnimationisOpen() {
        return isAnimationOpen;
    }

    /**
     * Detaches only the connection listener. The message listener stays set.
     */
    public void setConnectCallBackNUll() {
        try {
            LiveChatManager.getInstance().setConnectionListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count and videoViewFragmentListener get each batch at once, while rows are queued for
     * the batched flush on mHandler.
     */
    @Override
    public void message(List<MKIMNewMessage> data) {
        if (data != null && !data.isEmpty()) {
            if (mMessageCountListener != null) {
                mMessageCountListener.totalCount(data.size());
            }
            enqueuePendingMessages(data);
            if (videoViewFragmentListener != null) {
                videoViewFragmentListener.appendMsg(data);
            }
        }
    }


    /**
     * Only a socket timeout reconnects here. The counter is reset first, so the retry passes 0
     * again.
     */
    @Override
    public void fail(Throwable t) {
        if (t != null && t instanceof SocketTimeoutException) {
            reConnectTimes = -1;
//        重连
            connectIM();
        }
    }

    /**
     * Each reconnect request increments reConnectTimes by one through connectIM, so retries pass
     * 1, 2, 3 and so on.
     */
    @Override
    public void reConnect() {
        connectIM();
    }

    /**
     * A successful connection resets the counter, so the next connect attempt passes 0.
     */
    @Override
    public void success() {
        reConnectTimes = -1;
    }

    /**
     * view must already be inflated because its context checks the network. Offline or without a
     * token it returns before any listener is set. The pre-increment turns -1 into 0 on a first
     * attempt and grows by one on each retry.
     */
    private void connectIM() {
        profile = BaseApplication.getInstance().getProfile2();
        String token = AppConfig.INSTANCE.getTokenManager().syncGetAccessToken(false);
        if (!Utils.isNetworkAvailable(view.getContext()) || token == null) {
            return;
        }

        LiveChatManager.getInstance().setMessageListener(this);
        LiveChatManager.getInstance().setConnectionListener(this);

        String display_name = "";
        if (profile != null) {
            display_name = profile.getDisplay_name();
        }
        LiveChatManager.getInstance().scheduleReconnect(token, SystemUtil.getDeviceId(mContext), roomId, ++reConnectTimes, display_name);
    }

    int index = 0;

    /**
     * onStart and onStop clear the same what-0 messages as cancelHandler.
     */
    public void onStart() {
        if (messageCount != null) {
            messageCount.removeMessages(0);

        }
    }


    public void onStop() {
        if (messageCount != null) {
            messageCount.removeMessages(0);
        }
    }

    /**
     * Counter passed to scheduleReconnect. It is -1 after a reset, so the next attempt passes 0.
     */
    private int reConnectTimes = -1;

    /**
     * Clears all queued mHandler and pinned-banner work, removes the global layout listener and
     * chat connection, then nulls mContext. Posted callbacks test mContext and return early after
     * this. Messages still in pendingMessages are never flushed because their flush was removed.
     */
    @Override
    public void destroy() {
        SoftKeyBoardListener.setListener(null, null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        pinnedMessageHandler.removeCallbacksAndMessages(null);
        if (rootViews != null) {
            try {
                rootViews.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setConnectCallBackNUll();
        LiveChatManager.getInstance().reset();
        BaseApplication.getInstance().isUpgradeNeeded = false;
        this.mContext = null;
    }


    @Override
    public void destroyView() {
        // Only detaches the connection listener. The rest of the teardown is in destroy.
        setConnectCallBackNUll();
    }

    /**
     * The listener gets each incoming batch size and a count of 1 for each message this user
     * sends.
     */
    public void setMessageCountListener(ChatRoomMessageCountListener mMessageCountListener) {
        this.mMessageCountListener = mMessageCountListener;
    }
}
