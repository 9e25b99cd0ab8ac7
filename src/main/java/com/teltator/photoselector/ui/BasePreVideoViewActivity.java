/*
 * Plays a single video full screen from the "video_uri" intent extra, but only once the
 * phone-state permission group is granted. onCreate sets the window flags and back button, reads
 * the URL and calls requestPermissionHelper, which runs initView either at once or from the grant
 * callback. initView inflates the player into con_video, wires the receiver group and both event
 * listeners, and initPlay starts playback once, guarded by hasStart. The lifecycle methods pause,
 * resume, replay or stop the same mVideoView, and onAssistHandle turns some control events into
 * finishing or a landscape request. Every finish passes through the override that restores
 * portrait first.
 */
package com.teltator.photoselector.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.PermissionUtils;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.teltator.photoselector.R;

import java.io.File;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class BasePreVideoViewActivity extends BaseActivity  implements OnPlayerEventListener {
    
    private boolean isClickNotAsk = false;
    public String VIDEO_URL = "";
    private ImageView imgBack;
    private FrameLayout con_view;

    @Override
    public void finish() {
        // Portrait is restored before closing because onAssistHandle can switch this activity to
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.finish();
    }

    /**
     * Fills MediaStore columns for a video file, with the one time value used as taken, modified
     * and added time, path and size read from the file at call time, and the MIME type fixed to
     * mp4.
     */
    public ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, Long.valueOf(file.length()));
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        return values;
    }

    protected void hideBottomUIMenu() {
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // The value is written straight into the window attributes, and onWindowFocusChanged later
        // sets the decor view's flags again.
        params.systemUiVisibility = 2050;
        win.setAttributes(params);
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs only after setContentView, because con_video is looked up here, and only once the
     * permission check passes.
     */
    public void initView() {
        hideBottomUIMenu();
        ConstraintLayout con_video = (ConstraintLayout) findViewById(R.id.con_video);
        ConstraintLayout.LayoutParams params_ = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
        // Inflated with no parent, so the root's XML layout params are not used; params_ is set
        // next so the player fills con_video.
        View videoView = LayoutInflater.from(this).inflate(R.layout.activity_base_full_pre_video_view,null);
        videoView.setLayoutParams(params_);
        con_video.addView(videoView);
        mVideoView = videoView.findViewById(R.id.baseVideoView);
        // The receiver group is built from VIDEO_URL, so onCreate must read the extra before this
        // point.
        mReceiverGroup = ReceiverPreGroupManager.get().getReceiverScoreGroup(this, 0, false, false, true, null, VIDEO_URL,null,null,false,false);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mVideoView.setReceiverGroup(mReceiverGroup);
        // Control events go to onVideoViewEventHandler and player events go to onPlayerEvent on
        // this activity.
        mVideoView.setEventHandler(onVideoViewEventHandler);
        mVideoView.setOnPlayerEventListener(this);
        initPlay();
    }
    @Override
    protected void initWidget() {

    }

    /**
     * hasStart is set only after start() returns without throwing, so a failed start leaves it
     * false and onResume then makes no attempt to resume or replay.
     */
    private void initPlay() {
        try{
            if(!hasStart){
                DataSource dataSource = new DataSource(VIDEO_URL);
                dataSource.setTitle("title");
                mVideoView.setDataSource(dataSource);
                mVideoView.start();
                hasStart = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs initView directly when the group is granted; otherwise it schedules the explanation
     * popup for 300 ms later and requests READ_PHONE_STATE, and every outcome dismisses that
     * popup.
     */
    private void requestPermissionHelper() {

        Runnable callBack = new Runnable() {
            @Override
            public void run() {
                AppUtils2.showPermissionPopup(ChatPermissionType.PHONE.toString(),con_view,BasePreVideoViewActivity.this,getResources(),con_view.getRootView());
            }
        };
        // Request time, kept so the do-not-ask-again branch can tell how fast the answer came
        // back.
        long currentTime = System.currentTimeMillis();
        boolean isGranted = PermissionUtils.isGroupGranted(this, PermissionUtils.phoneRequestCode);
        if (!isGranted) {
            con_view.postDelayed(callBack, 300);
            requestUsePermissions(new PermissionListener() {
                @Override
                public void onPermissionDenied() {
                    // A plain denial closes the activity without playing anything.
                    super.onPermissionDenied();
                    AppUtils2.dismissPopupDelayed(con_view);
                    isClickNotAsk = true;
                    finish();
                }

                @Override
                public void onPermissionDeniedWithDoNotAskAgain() {
                    super.onPermissionDeniedWithDoNotAskAgain();
                    // Cancels the popup if it has not yet appeared, since the answer may arrive
                    // within the 300 ms delay.
                    con_view.removeCallbacks(callBack);
                    AppUtils2.dismissPopupDelayed(con_view);
                    isClickNotAsk = true;
                    // Example: an answer 500 ms after the request gives 500 < 800, so the
                    // phone-permission message is shown; at 1200 ms the activity just finishes.
                    boolean answeredAtOnce = System.currentTimeMillis() - currentTime < 800;
                    if (answeredAtOnce) {
                        permissionDenied(R.string.apply_for_phone_permission, true);
                    } else {
                        finish();
                    }
                }

                @Override
                public void onPermissionGranted() {
                    AppUtils2.dismissPopupDelayed(con_view);
                    initView();
                }
            }, "android.permission.READ_PHONE_STATE");
        } else {
            initView();
        }
    }

    /**
     * Routed through finish() instead of super, so the orientation reset also runs on back.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_video_view);
        // Set again in onResume, so the application points at this activity whenever it returns to
        // the front.
        BaseApplication.instance.setCurrentActivity(this);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        con_view = (FrameLayout)findViewById(R.id.con_view);
        imgBack = (ImageView)findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VIDEO_URL = getIntent().getStringExtra("video_uri");
        requestPermissionHelper();
    }

    /**
     * mVideoView stays null until initView runs, for example while the permission answer is
     * pending, so each lifecycle method checks it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVideoView.releasePointerCapture();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }
    public boolean isFinish ;
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Only the first render start clears isFirst; later render starts change nothing.
        if(eventCode==PLAYER_EVENT_ON_VIDEO_RENDER_START){
            if(isFirst){
                isFirst = false;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.instance.setCurrentActivity(this);
        if (mVideoView != null) {
            boolean isInPlaybackState = mVideoView.getState() == 6;
            if (isInPlaybackState) {
                return;
            }
            // Once playback has started, a player still in playback state resumes unless the user
            // paused it through the controller, and any other state restarts from position 0.
            if(hasStart){
                if (mVideoView.isInPlaybackState()) {
                    if(!userPause){
                        mVideoView.resume();
                    }
                } else {
                    mVideoView.rePlay(0);
                }
            }
        }
    }

    /**
     * Immersive flags are applied again on each focus change, so the bars are hidden again after
     * dialogs such as the permission prompt.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Three codes close the activity, a pause request records userPause, and one code asks for
     * landscape.
     */
    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case -100:
                    finish();
                    break;
                case -110:
                    finish();
                    break;
                case InterEvent.CODE_REQUEST_PAUSE:
                    // userPause is only ever set here, so from now on onResume stops calling
                    // resume() for this instance.
                    userPause= true;
                    break;
                case -109:
                    finish();
                    break;
                case -123:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView assist, Bundle bundle) {

        }
    };
    public boolean isFinishCourse = false;
    public boolean isFavorite;
    private ReceiverGroup mReceiverGroup;
    private BaseVideoView mVideoView;
    private boolean hasStart;
    public String path = "";
    public boolean isOnline = true;
    private boolean userPause;
    boolean isFirst = true;
    private boolean isOnBackPressed = false;
    int size = 0;
    int count = 0;

}
