/*
 * Full-screen player screen for one course lesson or one article video, built on the playerbase
 * video view with a receiver group of covers. onCreate reads the intent and asks for the
 * phone-state permission, and initView then builds the player. With no lesson or course id the URL
 * comes from the intent and playback starts at once. Otherwise a loading popup asks the view model
 * for course details, and setData takes the returned ArticleBean and starts playback. Progress is
 * kept in ConfigPrefs in seconds and is sought to on the first render. A static weak reference
 * keeps one live instance, and picture-in-picture is delegated to a lazily built controller.
 */
package com.torderio.elearning.ui.play;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.courses.listener.ActivityUtils;
import app.courses.listener.ConfigPrefs;

import app.download.DownloadListener;
import app.download.DownloadManager;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.service.VideoPlaybackController;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.PermissionUtils;
import com.hp.torderio.utils.ToastUtils2;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.DownloadInfo_Table;
import com.torderio.elearning.play.cover.ControllerCover;
import com.torderio.elearning.ui.dialog.CourseDetailsScoreDialog;
import com.torderio.elearning.ui.dialog.FullScreenVideoShareDialog;
import com.torderio.elearning.viewmodels.VideoCourseViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.AVPlayer;

import database.DatabaseManager;

import player.PlayerFactory;

/**
 * As the OnPlayerEventListener of its own video view, onPlayerEvent receives completion and
 * first-render events. Cover events arrive separately through onVideoViewEventHandler.
 */
public class BaseVideoViewActivity extends BaseActivity implements OnPlayerEventListener {

    /**
     * When both courseId and lessonId are empty, onCreate switches to article mode: title, URL and
     * progress come from the intent instead of setData.
     */
    private String courseId;
    private String lessonId;
    private String seriesId;
    private ArticleBean articleBean;
    private String imageUrl;
    private FrameLayout con_view;
    private TextView emptyView;
    private Button btn;
    private ImageView imgBack;
    private ReceiverGroup mReceiverGroup;
    /**
     * needLocalSave is set to true in onCreate and gates every write in savePlayPos. isDownload
     * comes from the "has_downloaded" extra and reaches the receiver group only in article mode.
     */
    private boolean needLocalSave, isDownload;
    /**
     * Set when the lesson status is "COMPLETED". Back navigation then closes without the
     * end-of-study flow, and initPlay skips its progress check.
     */
    public boolean isFinish;
    private String title;
    private BaseVideoView mVideoView;
    /**
     * True after a pause request from a cover, pauseForDispatch or the PiP controller. onResume
     * then leaves playback paused instead of resuming it.
     */
    private boolean userPause;
    private int points;
    private CourseDetailsScoreDialog.Builder builderScore;
    VideoCourseViewModel mViewModel;
    public boolean isFavorite;
    private int margin;
    private String module;
    private String area;
    /**
     * Prefix of the progress key. The full key is this prefix plus the URL-encoded video URL plus
     * the contact id, and savePlayPos, onCreate and setData all build it that way.
     */
    public static final String PROCESS_KEY = "video_process_key_";
    /**
     * Makes initPlay set the data source and start playback at most once per activity.
     */
    private boolean hasStart;
    PopupWindow popupWindow;

    /**
     * Registered on BaseApplication in onResume and cleared in onPause and onDestroy, so other app
     * code can pause this player through stopVideo only while the screen is in front.
     */
    private final VideoPlaybackController videoPlaybackController = new VideoPlaybackController() {
        @Override
        public void stopVideo() {
            pauseForDispatch();
        }
    };
    /**
     * Points at the most recently created instance. onCreate uses it to finish an older live
     * screen, and the static finish helper uses it to reach a PiP window. Being weak, it does not
     * keep a destroyed activity in memory.
     */
    private static WeakReference<BaseVideoViewActivity> activeInstance;
    /**
     * Set after a permission denial so that onBackPressed closes directly instead of starting the
     * end-of-study flow.
     */
    private boolean isClickNotAsk = false;

    /**
     * 是否全屏
     */
    private boolean isLandscape = true;
    /**
     * Both values are in seconds: the first-render seek multiplies process by 1000, and
     * savePlayPos divides milliseconds by 1000 before storing.
     */
    public int process;
    public int totalDuration;
    /**
     * VIDEO_URL may be swapped for a local file path by initValues, while path keeps the content
     * URL from setData.
     */
    public String VIDEO_URL = "", path = "";
    /**
     * False in article mode or when setData finds the lesson offline. Back then finishes without
     * calling finishCourseStudy.
     */
    public boolean isOnline = true;
    /**
     * 视频来自于文章
     */
    private boolean isFromArticle = false;
    /**
     * Consultant id of the signed-in profile, used to scope DownloadInfo rows so each user has
     * their own download records.
     */
    String userid = "";
    private boolean isSuccess = false;
    private boolean isCanDownload, isShared;
    /**
     * Either the stored row for the remote URL and this user, or a new record built in initValues.
     * Its URL stays the remote address even after VIDEO_URL turns local.
     */
    DownloadInfo downloadInfo;

    /**
     * Called when entering picture-in-picture so that a score dialog does not stay over the small
     * window.
     */
    private void dismissScoreView() {
        if (builderScore != null) builderScore.dismiss();
    }

    /**
     * 结束已在画中画运行的视频页。
     */
    public static void finishActivePictureInPictureIfNeeded() {
        // Does nothing unless a live instance exists and is actually in PiP. Before API 26 there
        // is no PiP mode, so the version check returns early.
        BaseVideoViewActivity activity = activeInstance != null ? activeInstance.get() : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !activity.isInPictureInPictureMode()) {
            return;
        }
        activity.finish();
    }


    private CourseVideoPipController courseVideoPipController;

    /**
     * The controller is built on first use and kept. Its accessors read the activity fields at
     * each call, so it always sees the current mVideoView and receiver group, which may be null
     * before initView.
     */
    private CourseVideoPipController getCourseVideoPipController() {
        if (courseVideoPipController == null) {
            courseVideoPipController = new CourseVideoPipController() {
                @Override
                protected String pipTag() {
                    return "CourseVideoPip";
                }

                @Override
                protected Activity hostActivity() {
                    return BaseVideoViewActivity.this;
                }

                @Override
                protected Context hostContext() {
                    return BaseVideoViewActivity.this;
                }

                @Override
                protected BaseVideoView videoView() {
                    return BaseVideoViewActivity.this.mVideoView;
                }

                @Override
                protected ReceiverGroup originalReceiverGroup() {
                    return BaseVideoViewActivity.this.mReceiverGroup;
                }

                @Override
                protected String title() {
                    return BaseVideoViewActivity.this.title;
                }

                @Override
                protected String coverUrl() {
                    return BaseVideoViewActivity.this.imageUrl;
                }

                @Override
                protected boolean isPlaying() {
                    return BaseVideoViewActivity.this.mVideoView != null
                            && BaseVideoViewActivity.this.mVideoView.isPlaying();
                }

                @Override
                protected void setUserPause(boolean pause) {
                    // Lets the PiP controller mark a pause as user-made, which keeps onResume from
                    // restarting playback.
                    BaseVideoViewActivity.this.userPause = pause;
                }

                @Override
                protected void onApplyEnterUi() {
                    // Runs when the UI switches to PiP: the score dialog is dismissed and the back
                    // icon is hidden.
                    dismissScoreView();
                    if (BaseVideoViewActivity.this.imgBack != null) {
                        BaseVideoViewActivity.this.imgBack.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onApplyExitUi() {
                }

                @Override
                protected void onPlaybackCompleteClose() {
                    // On close after playback completes in PiP, the view model suppresses the
                    // finish toast and reward dialog once and clears its finished flag.
                    if (mViewModel != null) {
                        mViewModel.suppressFinishToastOnce();
                        mViewModel.suppressFinishRewardDialogOnce();
                        mViewModel.setPlaybackFinished(false);
                    }
                }
            };
        }
        return courseVideoPipController;
    }

    /**
     * Receives cover events by numeric code after the base handler has processed them. mViewModel
     * is created in onCreate before any player exists, so the cases can dereference it.
     */
    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {

            super.onAssistHandle(baseVideoView, eventCode, bundle);
            switch (eventCode) {
                // Follows the same decision as onBackPressed, without the canBack and
                // isClickNotAsk checks. The flag is set first so that finish() stays blocked until
                // showDialog clears it.
                case -100:
                    isOnBackPressed = true;
                    if (!isFinish && isOnline && !mViewModel.showCerOrMedal) {
                        showDialog();
                    } else {
                        isOnBackPressed = false;
                        finish();
                    }
                    break;
                // Toggles between full and half screen from the current configuration: in
                // landscape portrait is requested, and otherwise landscape.
                case -104:
                    //全屏/半屏
                    isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case -105:
                    // A download starts only when there is a URL and a record, no row exists yet
                    // for the remote URL and this user, and no download was started from this
                    // screen. beginDownload(true) still refuses when downloading is not allowed.
                    if (TextUtils.isEmpty(VIDEO_URL)) return;
                    if (downloadInfo == null) return;
                    DownloadInfo mInfo = DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq(downloadInfo.getUrl()), DownloadInfo_Table.userId.eq(BaseVideoViewActivity.this.userid));
                    if (mInfo == null) {
                        if (!isClickDownLoad) beginDownload(true);
                    }
                    break;
                case -109:
                    finish();
                    break;
                case -110:
                    finish();
                    break;
                case -111:
                    // Each speed code below sets one fixed playback rate. Choosing another code
                    // simply replaces the rate.
                    mVideoView.stop();
                    break;
                case -112:
                    //1.5倍
                    mVideoView.setSpeed(1.5f);
                    break;
                case -113:
                    //1倍
                    mVideoView.setSpeed(1f);
                    break;
                case -114:
                    //0.75倍
                    mVideoView.setSpeed(0.75f);
                    break;
                case -115:
                    //1.25倍
                    mVideoView.setSpeed(1.25f);
                    break;
                case -116:
                    //1.75倍
                    mVideoView.setSpeed(1.75f);
                    break;
                case -117:
                    //2倍
                    mVideoView.setSpeed(2f);
                    break;
                // Reads articleBean, which only setData assigns. When sharing is off, the view
                // model is asked through getSearchPassword; otherwise the share dialog opens only
                // if a download record exists.
                case -119:
                    //分享
                    if (!articleBean.isIs_share()) {
                        mViewModel.getSearchPassword(articleBean.getId(), BaseVideoViewActivity.this, false);
                    } else if (downloadInfo != null) {
                        new FullScreenVideoShareDialog.Builder(isFinish, BaseVideoViewActivity.this,
                                articleBean.getCover_url(), articleBean.getTitle(), articleBean.getContent_url(),
                                articleBean.getSize(), downloadInfo).create();
                    }
                    break;
                case -120:
                    //评分
                    if (articleBean.isIs_rating()) {
                        ToastUtils2.showShortMessages(BaseVideoViewActivity.this, BaseVideoViewActivity.this.getResources().getString(StringIds.alreadyRated));
                    } else {
                        // The rating dialog is shown in portrait. Close and submit both go back to
                        // landscape, and submit marks the bean rated so that the next request
                        // shows the already-rated toast.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        builderScore = new CourseDetailsScoreDialog.Builder(BaseVideoViewActivity.this, BaseVideoViewActivity.this,
                                articleBean.getCover_url(), articleBean.getTitle(), articleBean.getId(), articleBean);
                        builderScore.setCloseClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        });
                        builderScore.setSubmitClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                articleBean.setIs_rating(true);
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        });
                        builderScore.create();
                    }
                    break;
                // Toggles the favourite state. Cancelling always sends type "VIDEO", while adding
                // sends the lesson type of the view model's bean.
                case -121:
                    //收藏
                    if (mViewModel.isCollect) {
                        CollectRequest collectRequest = new CollectRequest();
                        collectRequest.setLesson_id(lessonId);
                        collectRequest.setSeries_id(seriesId);
                        collectRequest.setType("VIDEO");
                        mViewModel.cancleCollect(collectRequest);
                    } else {
                        CollectRequest collectRequest = new CollectRequest();
                        collectRequest.setLesson_id(lessonId);
                        collectRequest.setSeries_id(seriesId);
                        collectRequest.setType(mViewModel.articleBean.getLesson_type());
                        mViewModel.collect(collectRequest);
                    }
                    break;
                case -122:
                    // Stores the player position, which is in milliseconds; savePlayPos converts
                    // it to seconds.
                    savePlayPos(mVideoView.getCurrentPosition());
                    break;
                case -123:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                // Marks the pause as user-made so that onResume will not resume playback.
                case InterEvent.CODE_REQUEST_PAUSE:
                    userPause = true;
                    break;
                default:
            }
        }

        @Override
        public void requestRetry(BaseVideoView baseVideoView, Bundle bundle) {
            // Retries only while the activity is alive, so a late retry does not touch a finished
            // screen.
            if (ActivityUtils.isAlive(BaseVideoViewActivity.this)) {
                super.requestRetry(baseVideoView, bundle);
            }

        }
    };
    /**
     * Set by beginDownload and checked by the download case, so repeated taps start only one
     * download.
     */
    boolean isClickDownLoad = false;

    /**
     * With isbtn true it shows a toast that depends on isCanDownload and returns when downloading
     * is not allowed. With false both checks are skipped. It switches the controller cover to the
     * downloading icon and hands the record and the listener to DownloadManager, so mReceiverGroup
     * and downloadInfo must already exist.
     */
    public void beginDownload(boolean isbtn) {
        if (isbtn)
            ToastUtils2.showShortMessages(BaseVideoViewActivity.this, getString(isCanDownload ? StringIds.downloadStarted : StringIds.downloadUnavailable));
        if (isbtn && !isCanDownload) return;
        isClickDownLoad = true;
        ControllerCover cover = (ControllerCover) mReceiverGroup.getReceiver("controller_cover");
        if (cover != null && cover.binding != null) {
            cover.binding.layoutDownload.setVisibility(View.VISIBLE);
            cover.binding.ivDownload.setImageDrawable(getDrawable(StringResourceIds.icDownloading));
        }
        DownloadManager.getInstance().startDownload(downloadInfo, handler);
    }

    /**
     * Listener passed to DownloadManager for the download started from this screen.
     */
    DownloadListener handler = new DownloadListener() {
        @Override
        public void onFailure(String msg) {
        }

        @Override
        public void onProgress(DownloadInfo info) {
        }

        @Override
        public void onFinish(File finishFile) {
        }

        @Override
        public void onCancle(DownloadInfo info) {
        }

        @Override
        public void onPause(DownloadInfo info) {
        }
    };

    /**
     * Message 0 shows the loading popup and asks the view model to load details for lessonId,
     * passing the popup along. Message 1 dismisses the popup. onDestroy removes pending messages.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    showPopup();
                    mViewModel.loadCourseDetails(lessonId, popupWindow);
                    break;
                case 1:
                    if (popupWindow != null) popupWindow.dismiss();
                    break;

            }

        }
    };
    /**
     * 视频播放完成
     */
    public boolean isFinishCourse = false;

    /**
     * While true, finish() returns without closing, so each path that wants to close clears it
     * first.
     */
    private boolean isOnBackPressed = false;

    /**
     * Setup runs from onCreate, requestPermissionHelper and initView, so these framework hooks
     * stay empty.
     */
    @Override
    protected void initWidget() {
    }

    /**
     * Must run after VIDEO_URL is final and before the receiver group is created, because the
     * group receives both downloadInfo and the URL chosen here. A missing row becomes a new,
     * unsaved record filled from the current fields.
     */
    public void initValues() {
        downloadInfo = DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq(VIDEO_URL), DownloadInfo_Table.userId.eq(BaseVideoViewActivity.this.userid));
        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(VIDEO_URL);
            downloadInfo.setFileName(title);
            downloadInfo.setCourseId(courseId);
            downloadInfo.setLessonId(lessonId);
            downloadInfo.setDuration(totalDuration);
            downloadInfo.setFinish(isFinish);
            downloadInfo.setFavorite(isFavorite);
            downloadInfo.setImage_url(imageUrl);
            downloadInfo.setCanDownload(isCanDownload);
            downloadInfo.setUserId(userid);
            downloadInfo.setAddTime(System.currentTimeMillis());
            downloadInfo.setShare(isShared);
        }
        // 已下载完成时优先播放本地文件
        if (downloadInfo.getDownloadState() == 4) {
            // When the stored file is missing, playback falls back to the remote URL in the
            // record.
            VIDEO_URL = downloadInfo.getTargetUrl();
            if (!new File(VIDEO_URL).exists()) {
                VIDEO_URL = downloadInfo.getUrl();
            }
        }
    }

    /**
     * Cleared after the first render start, so only that first render seeks to the saved progress.
     */
    boolean isFirst = true;

    /**
     * Builds the player directly when the phone permission group is already granted. Otherwise it
     * requests READ_PHONE_STATE and shows an explanation popup 300 ms later. Every outcome
     * dismisses that popup, and a denial closes the screen.
     */
    private void requestPermissionHelper() {


        final Runnable callBack = new Runnable() {
            @Override
            public void run() {
                String result = ChatPermissionType.PHONE.toString();
                AppUtils2.showPermissionPopup(result, con_view, BaseVideoViewActivity.this, getResources(), con_view.getRootView());
            }
        };

        // A do-not-ask result that arrives within 800 ms of the request goes through
        // permissionDenied with a message. For example, a result at 500 ms shows the message, and
        // one at 1200 ms just finishes.
        final long requestTime = System.currentTimeMillis();

        if (!PermissionUtils.isGroupGranted(this, PermissionUtils.phoneRequestCode)) {
            con_view.postDelayed(callBack, 300);
            requestUsePermissions(new BaseActivity.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(con_view);
                    initView();
                }

                @Override
                public void onPermissionDenied() {
                    super.onPermissionDenied();
                    AppUtils2.dismissPopupDelayed(con_view);
                    // Set before finish so that the back logic does not start the end-of-study
                    // flow while closing.
                    isClickNotAsk = true;
                    finish();
                }

                @Override
                public void onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain();
                    con_view.removeCallbacks(callBack);
                    AppUtils2.dismissPopupDelayed(con_view);
                    isClickNotAsk = true;
                    if (System.currentTimeMillis() - requestTime < 800) {
                        permissionDenied(StringIds.phonePermissionDenied, true);
                    } else {
                        finish();

                    }
                }
            }, android.Manifest.permission.READ_PHONE_STATE);
        } else {
            initView();
        }
    }

    /**
     * Switches to immersive landscape and inflates the player layout into the container. With a
     * lesson or course id, playback waits for the details request sent 600 ms later. Otherwise the
     * player is wired here from the intent values.
     */
    public void initView() {
        hideBottomUIMenu();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //创建播放器容器
        ConstraintLayout playerContainer = (ConstraintLayout) findViewById(ViewIds.videoContainer);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        );

        View inflateView = LayoutInflater.from(this).inflate(LayoutResourceIds.videoPlayer, null);
        inflateView.setLayoutParams(params);
        playerContainer.addView(inflateView);
        mVideoView = (BaseVideoView) inflateView.findViewById(ViewIds.videoView);
        if (!TextUtils.isEmpty(lessonId) || !TextUtils.isEmpty(courseId))
            popupHandler.sendEmptyMessageDelayed(0, 600);
        else {
            //创建显示控制器
            initValues();
            // In article mode the score, rating and share flags are passed as false, and
            // isDownload takes the place of the finished flag that setData passes.
            mReceiverGroup = PlayerFactory.getInstance().createReceiverGroup(BaseVideoViewActivity.this, process, false, false, isDownload, mViewModel, VIDEO_URL, lessonId, courseId, seriesId, isFavorite, downloadInfo, false);

            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
            //设置控制器
            mVideoView.setReceiverGroup(mReceiverGroup);
            //设置事件
            mVideoView.setEventHandler(onVideoViewEventHandler);
            mVideoView.setOnPlayerEventListener(this);
            isSuccess = true;
            initPlay();

        }
    }

    /**
     * Dismisses the loading popup and starts playback once. For example, process 120 with
     * totalDuration 100 sets isFinishCourse to true, and process 40 sets it to false. When process
     * is 0 or the lesson is finished the flag is left unchanged, and the seek itself happens on
     * the first render.
     */
    private void initPlay() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        try {
            if (!hasStart) {
                DataSource dataSource = new DataSource(VIDEO_URL);
                dataSource.setTitle(title);
                mVideoView.setDataSource(dataSource);
                mVideoView.start();
                hasStart = true;
                if (process == 0 || isFinish) return;
                if (process >= totalDuration) {
                    isFinishCourse = true;
                } else {
                    isFinishCourse = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Applies hide-navigation and immersive flags through the window attributes.
     * onWindowFocusChanged applies a fuller set on the decor view every time focus changes.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        lp.systemUiVisibility = uiOptions;
        window.setAttributes(lp);
    }

    /**
     * Creates a new focusable popup each time and replaces the field. Showing is posted through
     * mVideoView so that it runs after the decor view is attached, which needs mVideoView to
     * exist; initView assigns it before sending message 0.
     */
    public void showPopup() {
        try {
            // Creating the PopupWindow
            popupWindow = new PopupWindow();
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Inflate the popup layout
            View layoutView = LayoutInflater.from(BaseVideoViewActivity.this).inflate(LayoutResourceIds.popupLoading, null);
            popupWindow.setContentView(layoutView);


            mVideoView.post(new Runnable() {
                @Override
                public void run() {
                    // Showing the popup at the center
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When canBack allows it, the screen either closes or runs the end-of-study flow. Otherwise
     * presses are counted against the number of fragments sampled on the first press: with 3
     * fragments, the second press requests landscape again.
     */
    @Override
    public void onBackPressed() {

        isOnBackPressed = true;
        if (canBack()) {
            if (isFinish || !isOnline || mViewModel.showCerOrMedal || isClickNotAsk) {
                isOnBackPressed = false;
                finish();
            } else {
                showDialog();
            }

        } else {
            isOnBackPressed = false;
            if (count == 0) size = getSupportFragmentManager().getFragments().size();
            count++;
            if (count == size - 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }
    }


    /**
     * Press counter and fragment count used only by the back-stack branch of onBackPressed.
     */
    int size = 0, count = 0;

    /**
     * 显示结束学习提示弹窗
     */
    public void showDialog() {
        // Clears the back flag before asking the view model for the end-of-study prompt, so a
        // later finish() is not swallowed.
        isOnBackPressed = false;
        mViewModel.finishCourseStudy();
    }

    /**
     * Stores the full duration through savePlayPos(), which takes milliseconds.
     */
    public void localSave() {
        // For example, totalDuration 300 becomes 300000 ms, which savePlayPos stores as 300.
        savePlayPos(totalDuration * 1000);
    }

    /**
     * When the view model has a finish pending, the full duration is stored so that the saved
     * progress reads as complete. Closing is skipped while the back flag is set, and portrait is
     * requested before the activity finishes.
     */
    @Override
    public void finish() {
        if (needLocalSave) {
            if (mViewModel.finishPending) {
                savePlayPos(totalDuration * 1000);
            }
        }
        if (isOnBackPressed) return;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.finish();
    }


    /**
     * Finishes an older live instance so that only one player screen runs, then records this one
     * in the static reference. Orientation starts as portrait, and initView later switches to
     * landscape. isPendingLogout stays true until the last instance is destroyed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activeInstance != null) {
            BaseVideoViewActivity prev = activeInstance.get();
            if (prev != null && prev != this && !prev.isFinishing() && !prev.isDestroyed()) {
                prev.finish();
            }
        }
        activeInstance = new WeakReference<>(this);
        setContentView(LayoutResourceIds.activityVideoView);
        BaseApplication.instance.setCurrentActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        con_view = findViewById(ViewIds.conView);
        emptyView = findViewById(ViewIds.emptyView);
        btn = findViewById(ViewIds.btnRetry);
        imgBack = findViewById(ViewIds.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        lessonId = intent.getStringExtra("lesson_id_key");
        needLocalSave = true;
        isDownload = intent.getBooleanExtra("has_downloaded", false);
        module = intent.getStringExtra("module");
        area = intent.getStringExtra("area");
        userid = AppSession.INSTANCE.getProfileBean().getConsultant_id();
        margin = ActivityUtils.dpToPx(BaseVideoViewActivity.this, 2.0F);
        courseId = intent.getStringExtra("course_id_key");
        seriesId = intent.getStringExtra("series_id_key");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (TextUtils.isEmpty(lessonId) && TextUtils.isEmpty(courseId)) {
            isFromArticle = true;
            isOnline = false;
            title = intent.getStringExtra("title");
            VIDEO_URL = intent.getStringExtra("url");
            // An explicit "process" extra wins. Otherwise the saved progress is read with the same
            // key format that savePlayPos writes.
            if (intent.hasExtra("process")) process = intent.getIntExtra("process", 0);
            else if (needLocalSave)
                process = ConfigPrefs.getIntConfig(PROCESS_KEY + URLEncoder.encode(VIDEO_URL) + AppConfig.INSTANCE.getContactId2());

        }
        // The view model must exist before the permission request, because the grant path builds
        // the player, which passes mViewModel to the receiver group.
        mViewModel = new VideoCourseViewModel(BaseVideoViewActivity.this, BaseVideoViewActivity.this, true, isFromArticle);
        requestPermissionHelper();
        BaseApplication.isPendingLogout = true;
    }

    /**
     * Releases the PiP controller and clears the global controller only if it is still this one.
     * isPendingLogout is reset only when no newer instance has registered: if a new screen's
     * onCreate ran first, the static reference points to it and the flag stays true.
     */
    @Override
    protected void onDestroy() {
        if (courseVideoPipController != null) {
            courseVideoPipController.release();
        }
        super.onDestroy();
        if (BaseApplication.instance.videoPlaybackController == videoPlaybackController) {
            BaseApplication.instance.videoPlaybackController = null;
        }
        BaseVideoViewActivity current = activeInstance != null ? activeInstance.get() : null;
        if (current == null || current == this) {
            BaseApplication.isPendingLogout = false;
        }

        // Drops queued popup messages so that a delayed message 0 cannot show a popup or load
        // details after destruction.
        popupHandler.removeCallbacksAndMessages(null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Stops playback when the player was built; a screen closed at the permission step has no
        // player.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVideoView.releasePointerCapture();
            }
        }
    }

    /**
     * Registers this screen as the current activity and as the playback controller, and notifies
     * the PiP controller. A started player resumes only if the user did not pause it, and a player
     * that left the playback state is restarted with rePlay(0).
     */
    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.instance.setCurrentActivity(this);
        BaseApplication.instance.videoPlaybackController = videoPlaybackController;
        getCourseVideoPipController().onHostResumed();
        // Nothing is resumed before the player exists or once its playback is complete.
        if (mVideoView == null || mVideoView.getState() == AVPlayer.STATE_PLAYBACK_COMPLETE) {
            return;
        }
        if (hasStart) {
            if (mVideoView.isInPlaybackState()) {
                //未被用户暂停时继续播放
                if (!userPause) {
                    mVideoView.resume();
                }
            } else {

                //暂停后重新进入该页面调用replay
                mVideoView.rePlay(0);
            }
        }
    }

    /**
     * Forwards the stop to the PiP controller, which decides what happens to a playing video while
     * the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getCourseVideoPipController().onHostStopped();
    }

    /**
     * When the user leaves the screen, for example with the home button, the PiP controller tries
     * to enter picture-in-picture.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        getCourseVideoPipController().tryEnterPictureInPicture();
    }

    /**
     * Lets the PiP controller swap its UI when the mode changes in either direction.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        getCourseVideoPipController().onHostPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * Clears the global controller only if it is still this one, so a newer screen's registration
     * is kept.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (BaseApplication.instance.videoPlaybackController == videoPlaybackController) {
            BaseApplication.instance.videoPlaybackController = null;
        }
    }

    /**
     * Marks the pause as user-made before any check, so a later onResume will not restart playback
     * even when no player exists yet. A completed video is left as it is, and otherwise the
     * position is saved before pausing.
     */
    private void pauseForDispatch() {
        userPause = true;
        if (mVideoView == null) return;
        if (mVideoView.getState() == AVPlayer.STATE_PLAYBACK_COMPLETE) return;
        if (needLocalSave) savePlayPos(mVideoView.getCurrentPosition());
        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        }
    }

    public void savePlayPos(int currentPosition) {
        if (needLocalSave) {
            // Progress is stored in seconds under a key built from the remote video URL and the
            // contact id, e.g. 65400 ms is stored as 65.
            String url = downloadInfo != null ? downloadInfo.getUrl() : VIDEO_URL;
            // Integer division truncates, so 999 ms is stored as 0.
            ConfigPrefs.putIntConfig(PROCESS_KEY + URLEncoder.encode(url) + AppConfig.INSTANCE.getContactId2(), currentPosition / 1000);
        }
    }

    /**
     * Applies loaded lesson details. An offline lesson shows the offline message and back icon and
     * returns with isOnline false. Otherwise the method fills the fields, picks the resume point,
     * builds the receiver group and starts playback. The download and share flags are only ever
     * switched on here.
     */
    public void setData(ArticleBean bean) {
        if (bean == null) return;
        articleBean = bean;
        points = bean.getPoints();
        if (!bean.isIs_online()) {
            mVideoView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            btn.setVisibility(View.VISIBLE);
            emptyView.setText(getResources().getString(StringIds.courseOffline));
            imgBack.setVisibility(View.VISIBLE);
            isOnline = false;
            return;
        }
        isOnline = true;
        if (bean.isIs_download()) isCanDownload = true;
        if (bean.isIs_share()) isShared = true;
        emptyView.setVisibility(View.GONE);
        btn.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        title = bean.getTitle();
        VIDEO_URL = bean.getContent_url();
        path = bean.getContent_url();
        totalDuration = bean.getTotal_duration();
        // The server duration replaces saved progress only when it is below the total and ahead of
        // it. For example, saved 40 and duration 70 with a total of 100 gives 70, while a duration
        // of 100 keeps 40.
        process = ConfigPrefs.getIntConfig(PROCESS_KEY + URLEncoder.encode(VIDEO_URL) + AppConfig.INSTANCE.getContactId2());
        if (bean.getDuration() < bean.getTotal_duration() && bean.getDuration() > process) {
            process = bean.getDuration();
        }
        if ("COMPLETED".equals(bean.getStatus()))
            isFinish = true;
        isFavorite = bean.isIs_favorite();
        imageUrl = bean.getCover_url();


        isSuccess = true;

        // Runs after VIDEO_URL comes from the bean, so the record lookup uses the remote URL and a
        // finished local download can replace it before the receiver group is built.
        initValues();
        //创建显示控制器
        mReceiverGroup = PlayerFactory.getInstance().createReceiverGroup(BaseVideoViewActivity.this, process, bean.isIs_score(), bean.isIs_rating(), this.isFinish, mViewModel, VIDEO_URL, lessonId, courseId, seriesId, isFavorite, downloadInfo, bean.isIs_share());
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        //设置控制器
        mVideoView.setReceiverGroup(mReceiverGroup);
        //设置事件
        mVideoView.setEventHandler(onVideoViewEventHandler);
        mVideoView.setOnPlayerEventListener(this);
        totalDuration = bean.getTotal_duration();
        initPlay();
        // Study tracking starts only after initPlay has begun playback.
        mViewModel.beginStudy(lessonId, seriesId, this.isFinish);
    }

    /**
     * An empty error shows the network-error icon, the generic message and the retry button. A
     * message shows the no-content icon and hides retry. Retry repeats the details request after
     * 600 ms, and the back icon is shown in both cases.
     */
    public void setErrorUI(String error) {
        mVideoView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
        Drawable top;
        top = getResources().getDrawable(StringResourceIds.icNetworkError);
        if (TextUtils.isEmpty(error)) {
            emptyView.setText(getResources().getString(StringIds.loadFailed));
        } else {
            top = getResources().getDrawable(StringResourceIds.icNoContent);
            btn.setVisibility(View.GONE);
            emptyView.setText(error);
        }
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHandler.sendEmptyMessageDelayed(0, 600);

            }
        });
        imgBack.setVisibility(View.VISIBLE);
    }

    /**
     * Builds media-store style columns for a file: name, path and size come from the file, the
     * given time fills all three date columns, and the MIME type is always video/mp4.
     */
    public ContentValues getVideoContentValues(Context context, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong));
        localContentValues.put("date_added", Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        localContentValues.put("mime_type", "video/mp4");
        return localContentValues;
    }

    /**
     * Reapplies immersive full-screen flags whenever focus changes, because the system can show
     * the bars again after dialogs or popups.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Completion goes to the PiP controller. On the first render the saved seconds are sought
        // as milliseconds, for example 65 becomes 65000. Clearing isFirst keeps later renders,
        // such as after rePlay, from seeking again.
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // 播放完成
                getCourseVideoPipController().onPlaybackComplete();
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                // 首次开始播放时跳转到上次的进度
                if (isFirst) {
                    if (process != 0) mVideoView.seekTo(process * 1000);
                    isFirst = false;
                }
                break;
        }
    }

}
