/*
 * Shows one article lesson and lets the learner record, replay and submit an audio comment on it.
 * onCreate builds the view model and binding, copies the lesson identifiers from the launching
 * intent and asks the view model to load the article. The title bar opens a share dialog that also
 * toggles collection. Taps on the four recording buttons go through onClick, which stops other
 * audio, checks the microphone permission and drives the shared VoiceRecorder, whose state
 * messages come back through mHandler to swap which buttons show and to feed the waveform. The
 * recorded length kept in the view model gates submission, and onDestroy detaches the callbacks
 * and releases the recorder before dropping the view model.
 */
package com.torderio.elearning.ui.activity.article;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.GlideUtil;
import com.hp.torderio.voice.NotifycationUIManager;
import com.torderio.elearning.databinding.ActivityArticleDetailsBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.ui.dialog.CourseDetailsShareDialog;
import com.torderio.elearning.ui.widget.WaveformView;
import com.torderio.elearning.ui.widget.hometab.MenuAppBarStateChangeListener;
import com.torderio.elearning.viewmodels.article.ArticleDetailViewModel;
import com.torderio.elearning.voice.VoiceError;

import app.voice.VoiceRecorder;
import app.voice.MessageManager;
import app.voice.VoiceCallback;
import app.voice.VoiceTask;

import app.speech.SpeechPlayer;

/**
 * Acts as the click listener for the play, record, re-record and submit buttons, so onClick tells
 * them apart by view id.
 */
public class ArticleDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the article data and the recording state shared with this screen; onDestroy sets it to
     * null, and the handler checks for that.
     */
    ArticleDetailViewModel mViewModel;
    public ActivityArticleDetailsBinding mBinding;

    /**
     * Fetched from VoiceRecorder.getInstance() on the first record tap, so it stays null until
     * then and again after onDestroy.
     */
    VoiceRecorder mVoiceService;
    MenuAppBarStateChangeListener.State currentState;

    /**
     * Wall-clock time at which the recorder reported its start; case 1 subtracts it to get the
     * recorded length.
     */
    long recordStartTime = 0;
    /**
     * Icons for the play and record buttons, loaded in onCreate with their bounds already set.
     */
    Drawable drawable_play_play;
    Drawable drawable_record_begin;
    Drawable drawable_record_stop;
    // 0: recording started, 1: recording stopped, 4097: volume update
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The stop that onDestroy asks for is reported after the view model is released.
            if (mViewModel == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // The start time is taken when the recorder confirms the start, not when the
                    // button is tapped.
                    recordStartTime = System.currentTimeMillis();
                    mBinding.recordButton.setText(StringIds.stop_record);
                    mBinding.recordButton.setVisibility(View.VISIBLE);
                    mBinding.recordButton.setCompoundDrawables(null, drawable_record_stop, null, null);

                    MessageManager.getInstance().setCurrentTask(null);
                    mBinding.waveformView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Keeps the length in whole seconds: the millisecond difference is cast to int
                    // and integer division truncates, so 6500 ms gives 6; submit refuses any value
                    // of 5 or below.
                    mViewModel.pendingIndex = (int) (System.currentTimeMillis() - recordStartTime) / 1000;

                    // Replaces the record button with re-record, play and submit, and resets its
                    // label and icon for the next recording.
                    mBinding.recordButton.setText(StringIds.start_record);
                    mBinding.recordButton.setVisibility(View.GONE);
                    mBinding.waveformView.setVisibility(View.GONE);

                    mBinding.reRecordButton.setVisibility(View.VISIBLE);
                    mBinding.playButton.setVisibility(View.VISIBLE);
                    mBinding.submitButton.setVisibility(View.VISIBLE);

                    mBinding.recordButton.setCompoundDrawables(null, drawable_record_begin, null, null);

                    break;
                case 4097:
                    if (mBinding.waveformView != null){
                        // Scales the reported level by 0.1/240, so a value of 2400 becomes 1.0;
                        // arg1 is passed on unchanged.
                        mBinding.waveformView.updateAmplitude((Float) msg.obj * 0.1f / 240.0f,
                                msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen as the application's current activity; onResume repeats this when
        // the user returns.
        BaseApplication.instance.setCurrentActivity(this);
        // The view model is created and given the binding before initView and initValues, because
        // the listeners they set read it.
        mViewModel = new ArticleDetailViewModel(this);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_article_details);
        mViewModel.setBinding(mBinding);
        initView(true);
        initValues();

        // Uses the external cache directory when it exists and falls back to the internal cache
        // otherwise; both paths end in /webrtc/record.mp3.
        if (getExternalCacheDir() != null) {
            mViewModel.audioFilePath = getExternalCacheDir().getAbsolutePath() + "/webrtc/record.mp3";
        } else {
            mViewModel.audioFilePath = getCacheDir().getAbsolutePath() + "/webrtc/record.mp3";
        }
        // Must run before loadArticle, which reads the targetId that this call copies from the
        // intent extras.
        getParmas();
        mViewModel. loadArticle(mViewModel.targetId, this);
        // setCompoundDrawables draws with the bounds a drawable already has, so each icon gets
        // bounds of its minimum size here.
        drawable_play_play = getResources().getDrawable(StringResourceIds.play_play);
        drawable_play_play.setBounds(0, 0, drawable_play_play.getMinimumWidth(), drawable_play_play.getMinimumHeight());

        drawable_record_begin = getResources().getDrawable(StringResourceIds.record_begin);
        drawable_record_begin.setBounds(0, 0, drawable_record_begin.getMinimumWidth(), drawable_record_begin.getMinimumHeight());

        drawable_record_stop = getResources().getDrawable(StringResourceIds.record_stop);
        drawable_record_stop.setBounds(0, 0, drawable_record_stop.getMinimumWidth(), drawable_record_stop.getMinimumHeight());

        GlideUtil.loadGifLooping(this,mBinding.loadingImage,StringResourceIds.loading_gif);

        // Stores the time this screen opened in the application-wide lastCheckTime.
        BaseApplication.lastCheckTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.instance.setCurrentActivity(this);

        // The speech player gets this screen's title binding back only when it is playing this
        // same article and that binding exists; onStop clears it again.
        if (!TextUtils.isEmpty(mViewModel.targetId) && mViewModel.targetId.equals(SpeechPlayer.getInstance().getCurrentId()) && mViewModel.dealArticleContent.titleBinding != null) {
            SpeechPlayer.getInstance().setTitleBinding(mViewModel.dealArticleContent.titleBinding);
        }
        if (mViewModel!=null) {
            // Refreshes the completion state each time the screen returns to the front.
            mViewModel.refreshCompletedState();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        SpeechPlayer.getInstance().setTitleBinding(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the article's voice task only when MessageManager still holds it as the current
        // task, so a task that belongs elsewhere is left alone.
        VoiceTask currentTask = mViewModel.dealArticleContent.currentTask;
        if (currentTask != null && currentTask.equals(MessageManager.getInstance().getCurrentTask())) {
            mViewModel.dealArticleContent.currentTask.setCallback(null);
            MessageManager.getInstance().setCurrentTask(null);
        }
        // Removes the handler before stopping recording and playback, then drops the reference.
        if (mVoiceService != null) {
            mVoiceService.setHandler(null);
            mVoiceService.stopRecording();
            mVoiceService.stopPlayer();
            mVoiceService = null;
        }
        mHandler = null;
        mViewModel.dealArticleContent = null;
        mViewModel = null;
    }

    /**
     * Copies the lesson, course and series ids, the module, area and lesson type from the intent
     * extras into the view model, then logs a click event labelled audio for FOLLOWING lessons and
     * reading for every other type.
     */
    public void getParmas() {
        mViewModel.targetId = getIntent().getStringExtra("lesson_id_key");
        mViewModel.extraTargetId1 = getIntent().getStringExtra("course_id_key");
        mViewModel.extraTargetId2 = getIntent().getStringExtra("series_id_key");
        mViewModel.module = getIntent().getStringExtra("module");
        mViewModel.area = getIntent().getStringExtra("area");
        mViewModel.lessonType = getIntent().getStringExtra("l_Type");

        if (mViewModel.lessonType.equals(LessonType.FOLLOWING.toString()))
        {
            MKCBehaviorLogService.trackEvent(BehaviorTypes.USER_BEHAVIORS_CLICK, "lesson-Audio", mViewModel.targetId, null);
        }
        else
        {
            MKCBehaviorLogService.trackEvent(BehaviorTypes.USER_BEHAVIORS_CLICK, "lesson-Reading", mViewModel.targetId, null);
        }


    }

    @Override
    protected void initWidget() {

    }

    protected void initValues() {
        mBinding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.titleBar.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built from the article and the collection state as they are at the
                // moment of the tap.
                ArticleBean courses = mViewModel.articleBean;
                boolean isCollect = mViewModel.isCollect;
                CourseDetailsShareDialog.Builder builder = new CourseDetailsShareDialog.Builder(ArticleDetailsActivity.this, ArticleDetailsActivity.this, courses, isCollect, false, 0);
                builder.setCollectionClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collection changes are sent only after the course details have loaded;
                        // isCollect chooses between cancel and add, and both send the lesson id,
                        // series id and lesson type.
                        if (mViewModel.courseDetails != null) {
                            if (mViewModel.isCollect) {
                                CollectRequest collectRequest = new CollectRequest();
                                collectRequest.setLesson_id(mViewModel.targetId);
                                collectRequest.setSeries_id(mViewModel.extraTargetId2);
                                collectRequest.setType(mViewModel.articleBean.getLesson_type());
                                mViewModel.cancleCollect(collectRequest);
                            } else {
                                CollectRequest collectRequest = new CollectRequest();
                                collectRequest.setLesson_id(mViewModel.targetId);
                                collectRequest.setSeries_id(mViewModel.extraTargetId2);
                                collectRequest.setType(mViewModel.articleBean.getLesson_type());
                                mViewModel.collect(collectRequest);
                            }
                        }

                    }
                });

                builder.setSharePassword(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for the share password only once the article has loaded.
                        if (mViewModel.articleBean != null)
                            mViewModel. getSearchPassword(mViewModel.articleBean.getId(), ArticleDetailsActivity.this, false);
                    }
                });
                builder.create();

            }
        });

        mBinding.playButton.setOnClickListener(this);
        mBinding.recordButton.setOnClickListener(this);
        mBinding.reRecordButton.setOnClickListener(this);
        mBinding.submitButton.setOnClickListener(this);
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initListener() {

    }

    public void beginDownload(String url, String key, String fileName) {
        mViewModel. downloadContent(url, key, fileName);
    }

    @Override
    public void onBackPressed() {
        // While an ad is displayed and the article has loaded, pressing back also asks for the
        // article's share password.
        if (BaseApplication.instance.isAdDisplayed && mViewModel.articleBean != null) {
            mViewModel. getSearchPassword(mViewModel.articleBean.getId(), this, false);
        }
        // Recording is stopped and the screen is left only when the base class's canBack allows
        // it.
        if (canBack()) {
            if (mVoiceService != null) {
                mVoiceService.stopRecording();
            }

            super.onBackPressed();
        }
    }
    @Override
    public void finish() {
        // Stopping here as well means the title bar's back button, which calls finish, also ends
        // any recording.
        super.finish();
        if (mVoiceService!=null) {
            mVoiceService.stopRecording();
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.recordButtonId) {
            // A record tap is refused with a toast until the view model has a begin-study
            // response.
            if (mViewModel.beginStudyResponse == null) {
                Toast.makeText(this, this.getResources().getString(StringIds.study_not_started), Toast.LENGTH_LONG).show();
                return;
            }
            if (mVoiceService == null) {
                mVoiceService = VoiceRecorder.getInstance();
            }
            // Stops speech and message playback and requests audio focus before recording starts.
            SpeechPlayer.getInstance().stop();
            MessageManager.getInstance().stop();
            NotifycationUIManager.getInstance().requestAudioFocus();

            // The same button toggles: with no recording running it starts one, otherwise it stops
            // it, and the handler's stop message then rearranges the buttons.
            if (!mVoiceService.isRecording()) {

                Runnable callBack = new Runnable() {
                    @Override
                    public void run() {
                        AppUtils2.showPermissionPopup(ChatPermissionType.MICROPHONE.toString(),
                                mBinding.permissionAnchor, ArticleDetailsActivity.this, getResources(), mBinding.getRoot());
                    }
                };

                final long requestTime = System.currentTimeMillis();
                // A result of 0 (PERMISSION_GRANTED) starts recording at once; otherwise the
                // explanation popup is posted 300 ms later and the permission is requested.
                if (checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                    beginRecord();
                } else {
                    mBinding.permissionAnchor.postDelayed(callBack, 300);
                    requestUsePermissions(new BaseActivity.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            AppUtils2.dismissPopupDelayed(mBinding.permissionAnchor);

                            // On grant this closes the popup and then does the same as
                            // beginRecord.
                            mVoiceService.setHandler(mHandler);
                            mVoiceService.startRecording(mViewModel.audioFilePath);

                        }

                        @Override
                        public void onPermissionDenied() {
                            super.onPermissionDenied();
                            AppUtils2.dismissPopupDelayed(mBinding.permissionAnchor);

                        }

                        @Override
                        public void onPermissionDeniedWithDoNotAskAgain() {
                            super.onPermissionDeniedWithDoNotAskAgain();

                            // Cancels the popup if it has not appeared yet; the denial message
                            // shows only when this reply comes within 200 ms of the request, so a
                            // reply 150 ms after the request shows it and one 250 ms after does
                            // not.
                            mBinding.permissionAnchor.removeCallbacks(callBack);
                            AppUtils2.dismissPopupDelayed(mBinding.permissionAnchor);
                            if (System.currentTimeMillis() - requestTime < 200) {
                                permissionDenied(StringIds.microphone_permission_denied, false);
                            }
                        }
                    }, "android.permission.RECORD_AUDIO");

                }

            } else {
                if (mVoiceService != null) {
                    mVoiceService.stopRecording();
                }

            }
        } else if (id == ViewIds.reRecordButtonId) {
            SpeechPlayer.getInstance().stop();
            MessageManager.getInstance().stop();
            NotifycationUIManager.getInstance().requestAudioFocus();
            // A replay of the previous recording that is still running is reset and the waveform
            // is hidden and zeroed before the new recording.
            if (mVoiceService != null && mVoiceService.isPlaying()) {
                mVoiceService.resetPlayer();

                mBinding.waveformView.setVisibility(View.GONE);
                mBinding.playButton.setCompoundDrawables(null, drawable_play_play, null, null);

                if (mBinding.waveformView != null){
                    mBinding.waveformView.updateAmplitude(0f, 1000);
                }
            }

            // Shows only the record button again, then starts recording through the same
            // permission path as the record button.
            mBinding.recordButton.setVisibility(View.VISIBLE);
            mBinding.recordButton.setText(StringIds.stop_record);
            mBinding.reRecordButton.setVisibility(View.GONE);
            mBinding.playButton.setVisibility(View.GONE);
            mBinding.submitButton.setVisibility(View.GONE);

            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    AppUtils2.showPermissionPopup(ChatPermissionType.MICROPHONE.toString(),
                            mBinding.permissionAnchor, ArticleDetailsActivity.this, getResources(), mBinding.getRoot());
                }
            };

            final long requestTime = System.currentTimeMillis();
            if (checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                beginRecord();
            } else {
                mBinding.permissionAnchor.postDelayed(callBack, 300);
                requestUsePermissions(new BaseActivity.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AppUtils2.dismissPopupDelayed(mBinding.permissionAnchor);

                        mVoiceService.setHandler(mHandler);
                        mVoiceService.startRecording(mViewModel.audioFilePath);

                    }

                    @Override
                    public void onPermissionDenied() {
                        super.onPermissionDenied();
                        AppUtils2.dismissPopupDelayed(mBinding.permissionAnchor);

                    }

                    @Override
                    public void onPermissionDeniedWithDoNotAskAgain() {
                        super.onPermissionDeniedWithDoNotAskAgain();

                        mBinding.permissionAnchor.removeCallbacks(callBack);
                        AppUtils2.dismissPopupDelayed(mBinding.permissionAnchor);
                        if (System.currentTimeMillis() - requestTime < 200) {
                            permissionDenied(StringIds.microphone_permission_denied, false);
                        }
                    }
                }, "android.permission.RECORD_AUDIO");

            }

        } else if (id == ViewIds.playButtonId) {
            SpeechPlayer.getInstance().stop();
            MessageManager.getInstance().stop();
            NotifycationUIManager.getInstance().requestAudioFocus();
            // Toggles replay of the file at audioFilePath: onStart switches the button to a stop
            // label, each magnitude change lifts the waveform by 0.5, and completion, an error or
            // a second tap all end in playStop.
            if (!mVoiceService.isPlaying()) {
                mVoiceService.preparePath(mViewModel.audioFilePath);
                mBinding.waveformView.setVisibility(View.VISIBLE);
                mVoiceService.play(new VoiceCallback() {

                    @Override
                    public void onStart(VoiceTask task) {
                        mBinding.playButton.setCompoundDrawables(null, drawable_record_stop, null, null);
                        mBinding.playButton.setText(StringIds.stop_play);
                    }

                    @Override
                    public void onMagnitudeChange(float magnitudeValue) {
                        if (mBinding.waveformView != null){
                            mBinding.waveformView.updateAmplitude(magnitudeValue + 0.5f, 1000);
                        }
                    }

                    @Override
                    public void onProgressChange(VoiceTask task) {

                    }

                    @Override
                    public void onCompleted(VoiceTask task) {
                        playStop();
                    }

                    @Override
                    public void onError(VoiceTask task, VoiceError error) {
                        playStop();
                    }
                });
            } else {
                playStop();
            }
        } else if (id == ViewIds.submitButtonId) {
            // Submit does nothing until study has begun, and it stops any replay that is running.
            if (mViewModel.beginStudyResponse == null) {
                return;
            }
            if (mVoiceService != null && mVoiceService.isPlaying()) {
                playStop();
            }

            // Rejects recordings of 5 seconds or less, as counted in pendingIndex.
            if (mBinding.waveformView != null && mViewModel.pendingIndex <= 5) {
                mViewModel.mToastPresenter.showMessage(StringIds.record_too_short);
                return;
            }
            // The upload runs only after the course details have loaded; any exception it throws
            // is printed and otherwise ignored.
            if (mViewModel.courseDetails != null) {
                try {
                    mViewModel.uploadAudioComment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public void beginRecord() {
        // Sends recorder state messages to mHandler before starting, so the start and stop
        // messages reach the button updates.
        mVoiceService.setHandler(mHandler);
        mVoiceService.startRecording(mViewModel.audioFilePath);
    }

    public void playStop() {
        // Restores the play icon and label, hides and zeroes the waveform and resets the
        // recorder's player; the stop tap, completion, error and submit all share this path.
        mBinding.playButton.setCompoundDrawables(null, drawable_play_play, null, null);
        mBinding.playButton.setText(StringIds.start_play);
        mBinding.waveformView.setVisibility(View.GONE);
        if (mBinding.waveformView != null){
            mBinding.waveformView.updateAmplitude(0f, 1000);
        }
        mVoiceService.resetPlayer();
    }
}
