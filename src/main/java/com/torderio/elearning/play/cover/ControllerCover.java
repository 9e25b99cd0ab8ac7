/*
 * Drives the controller overlay on top of a playerbase video player. It shows play/pause, two seek
 * bars, times, title, mute, download, preview, full-screen and speed controls, and turns taps into
 * receiver events or player requests. Player progress arrives through onTimerUpdate and private
 * event -201, and both go through updateUI. Drags on the main seek bar are limited by
 * maxPlayPosition unless seekFree is set, and are debounced into a seek request. Showing the
 * controller fades the bottom container in and schedules an auto-hide on a main-thread handler,
 * and a single tap toggles it. onReceiverBind must run first because it creates the view binding,
 * wires listeners, registers for group values and creates speedHistory; onReceiverUnBind undoes
 * the registration and clears pending callbacks.
 */
package com.torderio.elearning.play.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.torderio.elearning.databinding.LayoutControllerFullCoverBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.DownloadInfo_Table;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ui.popupwindow.VideoPopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.kk.taurus.playerbase.event.BundlePool;

import database.DatabaseManager;

import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import com.kk.taurus.playerbase.log.PLog;


import com.kk.taurus.playerbase.utils.TimeUtil;

public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener, View.OnClickListener {

    /**
     * Message code used only by the handler to auto-hide the controller; it is sent delayed and
     * removed whenever the controller is hidden or the cover leaves the window.
     */
    private final int MSG_DELAY_HIDDEN = 101;
    /**
     * Static, so the last duration and position written by updateUI and onTimerUpdate are shared
     * by every instance and readable without a cover reference.
     */
    public static long totalTime = 0;
    public static long currentPosition = 0;
    /**
     * Last speed picked in the speed popup; it starts at normal speed and is passed to
     * speedChangeListener on each pick.
     */
    float playSpeed = 1.0f;
    private ObjectAnimator bottomAnimator;
    private ObjectAnimator topAnimator;
    private boolean topEnabled;
    /**
     * Time format chosen by TimeUtil.getFormat from the duration; it is reset to null on a new
     * data source so the next timer tick recomputes it.
     */
    private String timeText;
    private int dragProgress;
    private int bufferPercent;
    /**
     * Target of the pending debounced seek; seekRunnable ignores negative values, so -1 means no
     * seek has been requested yet.
     */
    private int seekPosition = -1;
    /**
     * When false, onTimerUpdate still tracks positions but stops redrawing the seek bars, so a
     * dragged thumb is not pulled back before the seek completes.
     */
    private boolean timerUpdateEnabled = true;
    private boolean gestureEnabled = true;
    /**
     * Position at which the last -122 event was raised; see onTimerUpdate for the rule that moves
     * it.
     */
    private int lastTimerPosition;
    private Context context;
    private String videoUrl;
    /**
     * Furthest position the user may drag to when seeking is not free; it only grows, from
     * player-driven progress and from backward jumps seen in timerHistory.
     */
    private int maxPlayPosition;
    private boolean previewEnabled;
    private String posterUrl;
    /**
     * Every timer position received, in order; only the last two entries are compared to find
     * backward jumps.
     */
    List<Integer> timerHistory = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed auto-hide runs on the UI thread, where the views can
     * be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DELAY_HIDDEN) {
                PLog.d(getTag().toString(), "msg_delay_hidden...");
                setControllerState(false);
            }
        }
    };
    private String downloadUrl;
    private String downloadPath;
    private String shareUrl;
    private boolean hideDownload = false;
    private boolean hideFullScreenButton = false;
    private boolean muted;
    private DownloadInfo downloadInfo;
    /**
     * Set to true once initValues finds a matching DownloadInfo row; a download click raises its
     * event only while this is false.
     */
    private boolean downloaded;
    private boolean seekFree = false;
    private boolean useAltIcon;
    /**
     * Speed strings in pick order; the last one seeds the popup's selection. It is created in
     * onReceiverBind, so the speed button must not be clicked before binding.
     */
    private ArrayList<String> speedHistory;
    private VideoPopupWindow speedPopup;
    private boolean showPreview;
    private String defaultTitle;
    /**
     * While true, the thin bottom seek bar is never shown again on hide or detach;
     * showFullScreenView clears it.
     */
    boolean fullScreenHidden = false;
    private SpeedChangeListener speedChangeListener;
    private boolean showNotAllowedToast;

    /**
     * Reacts to shared group values. Completion hides the controller and blocks tap gestures, top
     * enable can hide the top bar, landscape switches the screen icon, timer_update_enable gates
     * redraws, and a new data source updates the title. filterKeys limits which keys reach this
     * listener.
     */
    private IReceiverGroup.OnGroupValueUpdateListener groupValueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("complete_show")) {
                // Each value is cast without checks, so whoever puts these keys must store a
                // boolean, or a DataSource for data_source.
                boolean isComplete = (boolean) value;
                if (isComplete) {
                    setControllerState(false);
                }
                // Gestures come back on when completion is cleared, so a tap can show the
                // controller again.
                setGestureEnable(!isComplete);
            } else if (key.equals("controller_top_enable")) {
                topEnabled = (boolean) value;
                if (!topEnabled) {
                    setTopContainerState(false);
                }
            } else if (key.equals("isLandscape")) {
                boolean isLandscape = (boolean) value;
                setSwitchScreenIcon(isLandscape);
            } else if (key.equals("timer_update_enable")) {
                timerUpdateEnabled = (boolean) value;
            } else if (key.equals("data_source")) {
                DataSource data = (DataSource) value;
                setTitle(data);
            }
        }

        @Override
        public String[] filterKeys() {
            return new String[]{
                    "complete_show",
                    "timer_update_enable",
                    "data_source",
                    "isLandscape",
                    "controller_top_enable"
            };
        }
    };
    public LayoutControllerFullCoverBinding binding;

    /**
     * Only stores the arguments for use at bind time; no view is touched here because the binding
     * is created in onReceiverBind.
     */
    public ControllerCover(boolean showPreview, String defaultTitle, String currentPositionUrl,
                           Context context, int maxPlayPosition, boolean isExpire, boolean seekFree, String posterUrl, String downloadUrl, String downloadPath, String shareUrl, boolean isMuted, DownloadInfo downloadInfo,
                           boolean useAltIcon, SpeedChangeListener speedChangeListener) {
        super(context);
        this.context = context;
        this.showPreview = showPreview;
        this.videoUrl = currentPositionUrl;
        this.maxPlayPosition = maxPlayPosition;
        this.previewEnabled = isExpire;
        this.seekFree = seekFree;
        this.posterUrl = posterUrl;
        this.downloadUrl = downloadUrl;
        this.downloadPath = downloadPath;
        this.shareUrl = shareUrl;
        this.muted = isMuted;
        this.downloadInfo = downloadInfo;
        this.useAltIcon = useAltIcon;
        this.speedChangeListener = speedChangeListener;
        this.defaultTitle = defaultTitle;
    }

    /**
     * Alternative constructor that also takes the not-allowed toast flag and the flag that hides
     * the full-screen button; no default title is stored here.
     */
    public ControllerCover(boolean showPreview, boolean showNotAllowedToast, String currentPositionUrl,
                           Context context, int maxPlayPosition, boolean isExpire, String posterUrl, String downloadUrl,
                           String downloadPath, String shareUrl, boolean isMuted, DownloadInfo downloadInfo,
                           boolean useAltIcon, SpeedChangeListener speedChangeListener, boolean hideFullScreenButton) {
        super(context);
        this.context = context;
        this.showPreview = showPreview;
        this.showNotAllowedToast = showNotAllowedToast;
        this.videoUrl = currentPositionUrl;
        this.maxPlayPosition = maxPlayPosition;
        this.previewEnabled = isExpire;
        this.seekFree = seekFree;
        this.posterUrl = posterUrl;
        this.downloadUrl = downloadUrl;
        this.downloadPath = downloadPath;
        this.shareUrl = shareUrl;
        this.muted = isMuted;
        this.downloadInfo = downloadInfo;
        this.useAltIcon = useAltIcon;
        this.speedChangeListener = speedChangeListener;
        this.hideFullScreenButton = hideFullScreenButton;
    }

    /**
     * Cancels the running fade and drops its listeners so a stale onAnimationEnd cannot hide the
     * container after a newer show has started.
     */
    private void cancelBottomAnimation() {
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
            bottomAnimator.removeAllListeners();
            bottomAnimator.removeAllUpdateListeners();
        }
    }

    private void cancelTopAnimation() {
        if (topAnimator != null) {
            topAnimator.cancel();
            topAnimator.removeAllListeners();
            topAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * The bottom container's visibility is the single test for whether the controller counts as
     * shown.
     */
    private boolean isControllerShow() {
        return binding.bottomContainer.getVisibility() == View.VISIBLE;
    }

    private void removeDelayHiddenMessage() {
        handler.removeMessages(MSG_DELAY_HIDDEN);
    }

    /**
     * Removes any earlier pending hide first, so each show restarts the full 5000 ms countdown
     * instead of hiding early.
     */
    private void sendDelayHiddenMessage() {
        removeDelayHiddenMessage();
        handler.sendEmptyMessageDelayed(MSG_DELAY_HIDDEN, 5000);
    }

    /**
     * Debounces seeks: each call replaces the pending runnable, so only the last position within
     * 300 ms is sent. Timer redraws stay off until a seek completes, rendering starts, or
     * timer_update_enable turns them on again.
     */
    private void sendSeekEvent(int curr) {
        timerUpdateEnabled = false;
        seekPosition = curr;
        handler.removeCallbacks(seekRunnable);
        handler.postDelayed(seekRunnable, 300);
    }

    /**
     * Fades the bottom container's alpha from 0 to 1 when showing, or from 1 to 0 when hiding,
     * over 300 ms.
     */
    private void setBottomContainerState(boolean show) {
        binding.bottomContainer.clearAnimation();
        cancelBottomAnimation();
        bottomAnimator = ObjectAnimator
                .ofFloat(binding.bottomContainer, "alpha", show ? 0 : 1, show ? 1 : 0)
                .setDuration(300);
        bottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    binding.bottomContainer.setVisibility(View.GONE);
                    binding.centerPlayStateIcon.setVisibility(View.GONE);
                    // Once hidden, the thin bottom seek bar takes over the progress display unless
                    // fullScreenHidden is set.
                    if (!fullScreenHidden) {
                        binding.bottomSeekBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility is set at the start of a show but at the end of a hide, so the fade
                // can be seen in both directions.
                if (show) {
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                    binding.centerPlayStateIcon.setVisibility(View.VISIBLE);
                    binding.bottomSeekBar.setVisibility(View.GONE);
                }
            }
        });
        bottomAnimator.start();
        setBottomSeekBarState(!show);
    }

    private void setBottomSeekBarState(boolean show) {
    }

    /**
     * Mirrors setSeekProgress on the thin bar. The buffered progress is the buffer percent of the
     * duration; for example, 40 percent of 200000 gives 80000.
     */
    private void setBottomSeekProgress(int curr, int duration) {
        binding.bottomSeekBar.setMax(duration);
        binding.bottomSeekBar.setProgress(curr);
        int bufferSecondProgress = (int) ((bufferPercent * 1f / 100f) * duration);
        binding.bottomSeekBar.setSecondaryProgress(bufferSecondProgress);
    }

    /**
     * Showing schedules the auto-hide, and hiding cancels it so a pending message cannot fire
     * later.
     */
    private void setControllerState(boolean show) {
        if (show) {
            sendDelayHiddenMessage();
        } else {
            removeDelayHiddenMessage();
        }
        setTopContainerState(show);
        setBottomContainerState(show);
    }

    private void setCurrTime(int curr) {
        binding.currTimeText.setText(TimeUtil.getTime(timeText, curr));
    }

    private void setGestureEnable(boolean enable) {
        gestureEnabled = enable;
    }

    private void setScreenSwitchEnable(boolean enable) {
    }

    private void setSecondProgress(int curr) {
        binding.seekBar.setSecondaryProgress(curr);
    }

    private void setSeekProgress(int curr, int duration) {
        binding.seekBar.setMax(duration);
        binding.seekBar.setProgress(curr);
        int bufferSecondProgress = (int) ((bufferPercent * 1f / 100f) * duration);
        setSecondProgress(bufferSecondProgress);
    }

    private void setSwitchScreenIcon(boolean isLandscape) {
        binding.switchScreenIcon.setImageResource(isLandscape ? StringResourceIds.ic_screen_landscape : StringResourceIds.ic_screen_portrait);
    }

    /**
     * Uses the data source's title and falls back to its data string. If both are empty the
     * current title text is kept, and a null source changes nothing.
     */
    private void setTitle(DataSource data) {
        if (data == null)
            return;
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            title = data.getData();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    private void setTitle(String title) {
        binding.titleText.setText(title);
    }

    private void setTopContainerState(boolean show) {
        if (topEnabled) {
            cancelTopAnimation();
        }
    }

    /**
     * Also stores the duration in the static totalTime.
     */
    private void setTotalTime(int timeDuration) {
        totalTime = timeDuration;
        binding.totalTimeText.setText(TimeUtil.getTime(timeText, timeDuration));
    }

    /**
     * Called on single taps; it flips between shown and hidden based on the bottom container's
     * visibility.
     */
    private void toggleController() {
        if (isControllerShow()) {
            setControllerState(false);
        } else {
            setControllerState(true);
        }
    }

    /**
     * Single path for redrawing progress: both seek bars, the current time and the total time all
     * take the same curr and duration.
     */
    private void updateUI(int curr, int duration) {
        setSeekProgress(curr, duration);
        setBottomSeekProgress(curr, duration);
        setCurrTime(curr);
        setTotalTime(duration);
    }

    /**
     * Lets the thin bottom seek bar appear once, the first time progress passes 1000.
     */
    boolean firstProgressPending = true;

    /**
     * Set only for drags the seek rules allow; onStopTrackingTouch sends a seek only when it is
     * true.
     */
    boolean userSeeking = false;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // User drags: seekFree allows any position; otherwise a drag is accepted when preview
            // is enabled or the target is before maxPlayPosition. With maxPlayPosition 60000, a
            // drag to 59000 redraws and will seek, while a drag to 61000 leaves userSeeking false
            // and no seek is sent.
            if (fromUser) {
                if (seekFree) {
                    userSeeking = true;
                    dragProgress = progress;
                    // A drag to the very end records the end as currentPosition.
                    if (progress == seekBar.getMax()) {
                        currentPosition = progress;
                    }
                    updateUI(progress, seekBar.getMax());
                } else if ((previewEnabled || progress < maxPlayPosition)) {
                    userSeeking = true;
                    dragProgress = progress;
                    updateUI(progress, seekBar.getMax());
                } else {
                    userSeeking = false;
                }
            } else {
                // Progress set by the player pushes maxPlayPosition forward, so content already
                // watched becomes seekable.
                if (progress > maxPlayPosition) {
                    maxPlayPosition = progress;
                }
            }

            if (progress > 1000 && firstProgressPending) {
                firstProgressPending = false;
                if (!fullScreenHidden) {
                    binding.bottomSeekBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (userSeeking) {
                sendSeekEvent(seekBar.getProgress());
            }
        }
    };

    /**
     * The reference is cleared in every case, so the next speed click builds a new popup.
     */
    private void dismissSpeedPopup() {
        if (speedPopup != null && speedPopup.isShowing()) {
            speedPopup.dismiss();
        }
        speedPopup = null;
    }

    /**
     * Reads the player's current state once so the icons are correct after reattaching. State 4
     * selects both icons and state 3 clears them, the same rule as PLAYER_EVENT_ON_STATUS_CHANGE;
     * a selected icon makes the next click resume.
     */
    private void syncPlayStateIcons() {
        if (binding == null) return;
        PlayerStateGetter playerStateGetter = getPlayerStateGetter();
        if (playerStateGetter == null) return;
        int state = playerStateGetter.getState();
        if (state == 4) {
            binding.playStateIcon.setSelected(true);
            binding.centerPlayStateIcon.setSelected(true);
        } else if (state == 3) {
            binding.playStateIcon.setSelected(false);
            binding.centerPlayStateIcon.setSelected(false);
        }
    }

    /**
     * Places this cover in the low level band of the receiver group.
     */
    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    /**
     * Marks whether the video is already downloaded by looking up a DownloadInfo row with the same
     * url for the current consultant id, using an empty id when no profile is loaded. It needs the
     * binding, so it runs at the end of onReceiverBind, and it returns early without touching
     * views when no downloadInfo was given.
     */
    public void initValues() {
        String consultantId = AppSession.INSTANCE.getProfileBean() != null ?
                AppSession.INSTANCE.getProfileBean().getConsultant_id() : "";

        if (downloadInfo == null)
            return;
        DownloadInfo info = DatabaseManager.getInstance().querySingle(DownloadInfo.class, DownloadInfo_Table.url.eq(downloadInfo.getUrl()), DownloadInfo_Table.userId.eq(consultantId));

        if (info == null) {
            //If not download yet.
            binding.downloadedMark.setVisibility(View.GONE);
            binding.downloadIcon.setImageDrawable(context.getDrawable(StringResourceIds.ic_download));
            downloaded = false;
        } else {
            downloaded = true;
            // hideDownload is set in onReceiverBind before this runs, so the mark stays hidden
            // when no download source exists.
            if (hideDownload) {
                binding.downloadedMark.setVisibility(View.GONE);
            } else {
                binding.downloadedMark.setVisibility(View.VISIBLE);
            }

            binding.downloadIcon.setImageDrawable(context.getDrawable(StringResourceIds.ic_download));
        }
    }

    //Implements interface to perform operation when speed change
    public interface SpeedChangeListener {
        void onSpeedChange(float currentVideoSpeed);
    }

    @Override
    public void onClick(View view) {
        // Each control either raises a receiver event code for other receivers to handle or asks
        // the player directly to pause or resume.
        if (view.getId() == ViewIds.back_icon) {
            notifyReceiverEvent(-100, null);
        } else if (view.getId() == ViewIds.play_state_icon || view.getId() == ViewIds.center_play_state_icon) {
            boolean isSelected = binding.playStateIcon.isSelected();
            boolean isSelected2 = binding.centerPlayStateIcon.isSelected();
            // A selected icon means playback is paused, so the click resumes; otherwise it pauses.
            // Both icons are then flipped together.
            if (isSelected || isSelected2) {
                requestResume(null);
            } else {
                requestPause(null);
            }
            binding.playStateIcon.setSelected(!isSelected);
            binding.centerPlayStateIcon.setSelected(!isSelected);
        } else if (view.getId() == ViewIds.switch_screen_icon) {
            notifyReceiverEvent(-104, null);
        } else if (view.getId() == ViewIds.mute_icon) {
            // The event is raised first, then the local flag and icon flip; the flag starts from
            // the constructor argument.
            notifyReceiverEvent(-121, null);
            if (muted) {
                binding.muteIcon.setImageDrawable(this.context.getDrawable(StringResourceIds.ic_sound_on));
                muted = false;
            } else {
                binding.muteIcon.setImageDrawable(this.context.getDrawable(StringResourceIds.ic_sound_off));
                muted = true;
            }
        } else if (view.getId() == ViewIds.download_icon) {
            if (!downloaded) {
                notifyReceiverEvent(-105, null);
            }
        } else if (view.getId() == ViewIds.preview_button) {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            binding.bottomContainer.setVisibility(View.INVISIBLE);
            notifyReceiverEvent(-119, null);
        } else if (view.getId() == ViewIds.full_screen_button) {
            if (showNotAllowedToast) {
                Toast.makeText(context, context.getResources().getString(StringIds.not_allowed_tip), Toast.LENGTH_LONG).show();
            } else {
                notifyReceiverEvent(-120, null);
            }
        } else if (view.getId() == ViewIds.speed_text) {
            // The bottom bar is hidden while the popup is open, and every speed choice below shows
            // it again.
            binding.bottomContainer.setVisibility(View.GONE);
            dismissSpeedPopup();
            // Each choice follows the same steps: raise its event code, record the speed string,
            // set playSpeed, tell speedChangeListener if there is one, and update the label.
            speedPopup = new VideoPopupWindow(context, new listener.SpeedChangeListener() {
                @Override
                public void onDeceleration() {
                    notifyReceiverEvent(-114, null);
                    speedHistory.add("0.75");
                    playSpeed = 0.75f;
                    if (speedChangeListener != null) {
                        speedChangeListener.onSpeedChange(playSpeed);
                    }
                    binding.speedText.setBackground(null);
                    binding.speedText.setText("0.75X");
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRestoreSpeed() {
                    notifyReceiverEvent(-113, null);
                    speedHistory.add("1");
                    playSpeed = 1.0f;
                    if (speedChangeListener != null) {
                        speedChangeListener.onSpeedChange(playSpeed);
                    }
                    binding.speedText.setBackground(null);
                    binding.speedText.setText("1.0X");
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSpeedUp() {
                    notifyReceiverEvent(-112, null);
                    speedHistory.add("1.5");
                    playSpeed = 1.5f;
                    if (speedChangeListener != null) {
                        speedChangeListener.onSpeedChange(playSpeed);
                    }
                    binding.speedText.setBackground(null);
                    binding.speedText.setText("1.5X");
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSpeedUpFirst() {
                    notifyReceiverEvent(-115, null);
                    speedHistory.add("1.25");
                    playSpeed = 1.25f;
                    if (speedChangeListener != null) {
                        speedChangeListener.onSpeedChange(playSpeed);
                    }
                    binding.speedText.setBackground(null);
                    binding.speedText.setText("1.25X");
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSpeedUpSecond() {
                    notifyReceiverEvent(-116, null);
                    speedHistory.add("1.75");
                    playSpeed = 1.75f;
                    if (speedChangeListener != null) {
                        speedChangeListener.onSpeedChange(playSpeed);
                    }
                    binding.speedText.setBackground(null);
                    binding.speedText.setText("1.75X");
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSpeedUpThird() {
                    notifyReceiverEvent(-117, null);
                    speedHistory.add("2");
                    playSpeed = 2.0f;
                    if (speedChangeListener != null) {
                        speedChangeListener.onSpeedChange(playSpeed);
                    }
                    binding.speedText.setBackground(null);
                    binding.speedText.setText("2.0X");
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }
            });
            // The popup opens on the last picked speed; before any pick it is given videoUrl when
            // that is not empty.
            if (speedHistory.size() > 0) {
                String lastSpeed = speedHistory.get(speedHistory.size() - 1);
                speedPopup.changeView(lastSpeed);
            } else if (!TextUtils.isEmpty(videoUrl)) {
                speedPopup.changeView(videoUrl);
            }
            speedPopup.showUp(binding.speedText);
        }
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Reads the shared values set by other receivers so the title and top bar are correct each
        // time the cover is shown.
        setTitle((DataSource) getGroupValue().get("data_source"));
        topEnabled = getGroupValue().getBoolean("controller_top_enable", false);
        if (topEnabled) {
            binding.topContainer.setVisibility(View.VISIBLE);
        } else {
            binding.topContainer.setVisibility(View.GONE);
        }
        setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
        syncPlayStateIcons();
    }

    @Override
    protected void onCoverDetachedToWindow() {
        // Returns the overlay to its hidden default and cancels the pending auto-hide so it cannot
        // fire while detached.
        super.onCoverDetachedToWindow();
        dismissSpeedPopup();
        binding.topContainer.setVisibility(View.GONE);
        binding.bottomContainer.setVisibility(View.GONE);
        if (!fullScreenHidden) {
            binding.bottomSeekBar.setVisibility(View.VISIBLE);
        }
        binding.centerPlayStateIcon.setVisibility(View.GONE);
        removeDelayHiddenMessage();
    }

    @Override
    public View onCreateCoverView(Context context) {
        // The layout is inflated here and bound to the data binding later, in onReceiverBind.
        return View.inflate(context, LayoutResourceIds.layout_controller_full_cover, null);
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public void onDown(MotionEvent e) {
    }

    @Override
    public void onEndGesture() {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Render start and seek completion both turn timer redraws back on after sendSeekEvent
            // has turned them off.
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                timerUpdateEnabled = true;
                break;

            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
                timerUpdateEnabled = true;
                break;

            // A new source resets buffering, time format and progress to zero, then shares the
            // DataSource as a group value and shows its title.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                bufferPercent = 0;
                timeText = null;
                updateUI(0, 0);
                setBottomSeekBarState(true);
                DataSource data = (DataSource) bundle.getSerializable("serializable_data");
                getGroupValue().putObject("data_source", data);
                setTitle(data);
                break;

            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                int status = bundle.getInt("int_data");
                // Same state-to-icon rule as syncPlayStateIcons.
                if (status == 4) {
                    binding.playStateIcon.setSelected(true);
                    binding.centerPlayStateIcon.setSelected(true);
                } else if (status == 3) {
                    binding.playStateIcon.setSelected(false);
                    binding.centerPlayStateIcon.setSelected(false);
                }
                break;
        }
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        // Event -201 carries the current position in int_arg1 and the duration in int_arg2; the
        // time format is recomputed from the duration each time, and nothing is returned to the
        // sender.
        if (eventCode == -201 && bundle != null) {
            int curr = bundle.getInt("int_arg1");
            int duration = bundle.getInt("int_arg2");
            timeText = TimeUtil.getFormat(duration);
            updateUI(curr, duration);
        }
        return null;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Almost every other method uses the binding created here, so no view work may happen
        // before this call.
        binding = DataBindingUtil.bind(getView());
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.backIcon.setOnClickListener(this);
        binding.playStateIcon.setOnClickListener(this);
        binding.centerPlayStateIcon.setOnClickListener(this);
        binding.switchScreenIcon.setOnClickListener(this);
        binding.downloadIcon.setOnClickListener(this);
        binding.muteIcon.setOnClickListener(this);
        binding.fullScreenButton.setOnClickListener(this);

        if (hideFullScreenButton) {
            binding.fullScreenButton.setVisibility(View.GONE);
        }
        if (useAltIcon) {
            binding.fullScreenButton.setImageDrawable(context.getDrawable(StringResourceIds.ic_full_screen_alt));
        } else {
            binding.fullScreenButton.setImageDrawable(context.getDrawable(StringResourceIds.ic_full_screen));
        }
        if (muted) {
            binding.muteIcon.setImageDrawable(context.getDrawable(StringResourceIds.ic_sound_off));
        } else {
            binding.muteIcon.setImageDrawable(context.getDrawable(StringResourceIds.ic_sound_on));
        }
        //If no download url available, we don't show the button.
        if (TextUtils.isEmpty(downloadUrl) && TextUtils.isEmpty(downloadPath)) {
            // hideDownload is set here before initValues reads it at the end of this method.
            hideDownload = true;
            binding.downloadIcon.setVisibility(View.GONE);
            binding.muteIcon.setVisibility(View.GONE);
        }

        // The preview button appears only when both showPreview and previewEnabled are true, and
        // only then gets a click listener.
        if (showPreview && previewEnabled) {
            //show the preview button.
            binding.previewButton.setVisibility(View.VISIBLE);
            binding.previewButton.setOnClickListener(this);
        } else {
            binding.previewButton.setVisibility(View.GONE);
        }

        binding.titleText.setText(defaultTitle);
        binding.speedText.setOnClickListener(this);

        // This registration must be matched by the unregister in onReceiverUnBind.
        getGroupValue().registerOnGroupValueUpdateListener(groupValueListener);

        // A fresh list on each bind, so the speed history does not survive rebinding.
        speedHistory = new ArrayList<String>();

        initValues();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverUnBind() {
        // Stops the popup, animations, group value callbacks, the auto-hide and any pending seek
        // so nothing touches the views after unbinding.
        super.onReceiverUnBind();
        dismissSpeedPopup();
        cancelTopAnimation();
        cancelBottomAnimation();
        getGroupValue().unregisterOnGroupValueUpdateListener(groupValueListener);
        removeDelayHiddenMessage();
        handler.removeCallbacks(seekRunnable);
    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
    }

    @Override
    public void onSingleTapUp(MotionEvent e) {
        // Taps are ignored while completion has disabled gestures.
        if (!gestureEnabled)
            return;
        toggleController();
    }

    /**
     * Called on each player tick. It raises event -122 whenever the position has moved at least
     * 5000 from the last marked position in either direction. From a mark of 0, a tick at 4999
     * does nothing, while a tick at 5000 marks 5000 and raises the event; a jump back from 12000
     * to 3000 also raises it. The backward-jump and maxPlayPosition tracking run even while
     * redraws are disabled.
     */
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        try {
            if (curr > lastTimerPosition) {
                if (curr - lastTimerPosition >= 5000) {
                    lastTimerPosition = curr;
                    notifyReceiverEvent(-122, null);
                }
            }
            if (lastTimerPosition > curr) {
                if (lastTimerPosition - curr >= 5000) {
                    lastTimerPosition = curr;
                    notifyReceiverEvent(-122, null);
                }
            }
            timerHistory.add(curr);
            // A backwards jump means the previous position was the furthest point reached so far.
            if (timerHistory.size() > 1) {
                // For example, after ticks at 42000 and then 10000, maxPlayPosition becomes 42000
                // if it was smaller.
                if (timerHistory.get(timerHistory.size() - 1) < timerHistory.get(timerHistory.size() - 2)) {
                    if (timerHistory.get(timerHistory.size() - 2) > maxPlayPosition) {
                        maxPlayPosition = timerHistory.get(timerHistory.size() - 2);
                    }
                }
            }
            if (!timerUpdateEnabled)
                return;
            // The format is recomputed when it is unset or when the duration differs from the seek
            // bar's current max.
            if (timeText == null || duration != binding.seekBar.getMax()) {
                timeText = TimeUtil.getFormat(duration);
            }
            bufferPercent = bufferPercentage;
            currentPosition = curr;
            updateUI(curr, duration);
        } catch (Exception ex) {
            // An exception from one tick is printed and dropped, so later ticks still update the
            // controller.
            ex.printStackTrace();
        }

    }

    /**
     * Sends the debounced seek with the position stored under int_data in a bundle obtained from
     * BundlePool.
     */
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (seekPosition < 0) return;
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", seekPosition);
            requestSeek(bundle);
        }
    };

    /**
     * Clears fullScreenHidden so hides show the thin bar again, shows the top container and hides
     * the small screen view.
     */
    public void showFullScreenView() {
        fullScreenHidden = false;
        binding.topContainer.setVisibility(View.VISIBLE);
        binding.smallScreenView.setVisibility(View.GONE);
    }
}
