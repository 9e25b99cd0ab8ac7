/*
 * Runs the overlay controls of a vertical video player. It is a playerbase cover that draws the
 * title, the seek bar, the thin bottom progress strip and the time labels from timer ticks and
 * private progress events, and it turns taps and clicks into pause, resume, seek and receiver
 * events. Shared group values (data source, top enable, landscape, complete_show, timer enable)
 * come in through a listener registered at bind time. A seek goes from the seek-bar listener to
 * sendSeekEvent and then to a runnable delayed 300 ms on a main-looper handler; that handler also
 * carries the 5-second auto-hide message. The furthest position reached is kept in durationLimit,
 * so an unfinished lesson without free dragging cannot be dragged past it.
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

import androidx.databinding.DataBindingUtil;

import app.courses.listener.ClickThrottle;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.LayoutControllerVerticalCoverBinding;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.model.my.DownloadInfo;

import toast.ToastPresenter;

import api.LessonApi;
import api.RxRequestRunner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import com.kk.taurus.playerbase.event.BundlePool;

import com.kk.taurus.playerbase.log.PLog;

import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import com.kk.taurus.playerbase.utils.TimeUtil;

/**
 * 视频播放界面上面的顶部和底部栏
 */
public class ControllerVerticalCover extends BaseCover
    implements OnTimerUpdateListener, OnTouchGestureListener, View.OnClickListener {

  /**
   * When false, onTimerUpdate still tracks positions but stops repainting. sendSeekEvent clears
   * it; render start, seek complete or the timer_update_enable group key set it again.
   */
  private boolean timerUpdateEnable = true;
  private boolean topEnabled;
  private boolean gestureEnabled = true;
  /**
   * Furthest position a user drag may reach, in seek-bar progress units. onTimerUpdate raises it
   * when playback jumps back, and non-user progress changes raise it as playback moves forward.
   */
  private int durationLimit; // 设置的播放时长
  private int bufferPercent;
  /**
   * A value of -1 means no seek is queued; seekRunnable ignores negative values.
   */
  private int pendingSeekPosition = -1;
  boolean isDragging;
  private boolean isFinished;
  private boolean downloadStarted;
  boolean seekTipPending = true;
  private boolean seekInProgress;
  private boolean isDragAllowed;
  private boolean isPreview;
  private boolean noSourceLinks = false;
  private String durationText;
  private ObjectAnimator topAnimator;
  private ObjectAnimator bottomAnimator;
  /**
   * The message code used for the delayed auto-hide of the controller.
   */
  private final int delayHiddenWhat = 101;
  private int dragProgress;
  private String seriesId;
  private String lessonId;
  private String chapterId;
  /**
   * The position at which event -122 was last sent; a move of 5000 or more in either direction
   * from it sends the event again.
   */
  private int lastTimerPosition;
  private Context context;
  private String contentId;
  private boolean inputLocked;

  private boolean collected;
  private DownloadInfo downloadInfo;
  private ArrayList<String> keyList;

  public ControllerVerticalCover(
      Context context,
      int durationLimit,
      boolean isFinished,
      boolean isAllow_progress_drag,
      String contentId,
      String lessonId,
      String chapterId,
      String seriesId,
      boolean collected,
      DownloadInfo downloadInfo,
      boolean inputLocked,
      boolean isPreview) {
    // Only stores the arguments; views do not exist until onReceiverBind creates the binding.
    // inputLocked makes onClick ignore every click.
    super(context);
    this.context = context;
    this.durationLimit = durationLimit;
    this.isFinished = isFinished;
    this.isDragAllowed = isAllow_progress_drag;
    this.contentId = contentId;
    this.lessonId = lessonId;
    this.chapterId = chapterId;
    this.seriesId = seriesId;
    this.collected = collected;
    this.downloadInfo = downloadInfo;
    this.inputLocked = inputLocked;
    this.isPreview = isPreview;
  }

  @Override
  public View onCreateCoverView(Context context) {
    return View.inflate(context, LayoutResourceIds.controllerVerticalCover, null);
  }

  @Override
  public int getCoverLevel() {
    return levelLow(1);
  }

  @Override
  protected void onCoverAttachedToWindow() {
    // Syncs the title, the top-enable flag and the play-button state when the cover is attached.
    // updatePlayState returns early if binding is still null.
    super.onCoverAttachedToWindow();
    setTitle((DataSource) getGroupValue().get("data_source"));
    topEnabled = getGroupValue().getBoolean("controller_top_enable", false);
    if (!topEnabled) {
      setTopContainerState(false);
    }
    setScreenSwitchEnable(getGroupValue().getBoolean("screen_switch_enable", true));
    updatePlayState();
  }

  @Override
  protected void onCoverDetachedToWindow() {
    super.onCoverDetachedToWindow();
    // Puts the views back to their detached layout and drops any pending auto-hide, so it cannot
    // fire while the cover is off the window.
    binding.topContainer.setVisibility(View.GONE);
    binding.bottomContainer.setVisibility(View.VISIBLE);
    binding.bottomProgress.setVisibility(View.GONE);
    binding.centerPlayButton.setVisibility(View.GONE);
    removeDelayHiddenMessage();
  }

  @Override
  public void onReceiverUnBind() {
    // Stops both fade animators, unregisters the group listener and clears the handler's hide
    // message and queued seek, so nothing runs against an unbound cover.
    super.onReceiverUnBind();
    cancelTopAnimation();
    cancelBottomAnimation();
    getGroupValue().unregisterOnGroupValueUpdateListener(mGroupValueUpdateListener);
    removeDelayHiddenMessage();
    handler.removeCallbacks(seekRunnable);
  }

  /**
   * Null until onReceiverBind; apart from updatePlayState, the methods that touch views assume it
   * is set.
   */
  public LayoutControllerVerticalCoverBinding binding;

  @Override
  public void onReceiverBind() {
    super.onReceiverBind();
    binding = DataBindingUtil.bind(getView());
    binding.seekBar.setOnSeekBarChangeListener(seekBarListener);
    binding.backButton.setOnClickListener(this);
    binding.playButton.setOnClickListener(this);
    binding.centerPlayButton.setOnClickListener(this);
    binding.screenSwitchButton.setOnClickListener(this);

    binding.collectButton.setOnClickListener(this);
    // With neither a lesson id nor a chapter id the collect action has no target, so the button is
    // hidden.
    if (TextUtils.isEmpty(lessonId) && TextUtils.isEmpty(chapterId)) {
      noSourceLinks = true;
      binding.collectButton.setVisibility(View.GONE);
    }

    getGroupValue().registerOnGroupValueUpdateListener(mGroupValueUpdateListener);
    keyList = new ArrayList<>();
    initValues();
  }

  public void initValues() {
    if (AppSession.INSTANCE.getProfileBean() != null) {
      AppSession.INSTANCE.getProfileBean().getConsultant_id();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The lock check comes before ClickThrottle, so clicks while locked never use up the throttle
    // window.
    if (inputLocked) {
      return;
    }

    if (id == ViewIds.backButton) {
      notifyReceiverEvent(-100, null); // 返回按钮
    } else if (id == ViewIds.playButton || id == ViewIds.centerPlayButton) {
      if (!ClickThrottle.canClick()) {
        return;
      }
      boolean selected1 = binding.playButton.isSelected();
      boolean selected2 = binding.centerPlayButton.isSelected();

      // If both buttons are unselected, pause is requested; otherwise resume. Both are then set to
      // the inverse of playButton's old state. Example: play false and center true gives resume,
      // and both become true.
      if (!selected1 && !selected2) {
        requestPause(null);
      } else {
        requestResume(null);
      }
      binding.playButton.setSelected(!selected1);
      binding.centerPlayButton.setSelected(!selected1);
    } else if (id == ViewIds.fullScreenButton) {
      System.out.println("点击 全屏按钮 view = " + v);
      notifyReceiverEvent(-104, null);
    } else if (id == ViewIds.collectButton) {
      // The request carries lessonId, seriesId and type VIDEO, and chapterId is not sent.
      // collected changes only after a 200 response, so the next click's choice of add or cancel
      // waits for the server.
      if (!collected) {

        CollectRequest data = new CollectRequest();
        data.setLesson_id(lessonId);
        data.setSeries_id(seriesId);
        data.setType("VIDEO");
        addCollect(data);

      } else {
        CollectRequest data = new CollectRequest();
        data.setLesson_id(lessonId);
        data.setSeries_id(seriesId);
        data.setType("VIDEO");
        cancelCollect(data);
      }
    } else if (id == ViewIds.downloadButton) { // 下载
      // downloadStarted gates event -105; clicks while it is true do nothing.
      if (!downloadStarted) {
        notifyReceiverEvent(-105, null);
      }
    } else if (id == ViewIds.projectionButton) {
      notifyReceiverEvent(-118, null);
    }
  }

  /**
   * filterKeys limits callbacks to these five keys; the casts below expect a Boolean or a
   * DataSource and throw ClassCastException on any other type.
   */
  private IReceiverGroup.OnGroupValueUpdateListener mGroupValueUpdateListener =
      new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
          return new String[] {
            "complete_show",
            "timer_update_enable",
            "data_source",
            "isLandscape",
            "controller_top_enable"
          };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
          // true hides the controller, which also cancels auto-hide, and turns off tap toggling;
          // false only turns tapping back on and does not show the controller.
          if (key.equals("complete_show")) {
            boolean completeShow = (boolean) value;
            if (completeShow) {
              setControllerState(false);
            }
            setGestureEnable(!completeShow);
          } else if (key.equals("controller_top_enable")) {
            topEnabled = (boolean) value;
            if (!topEnabled) {
              setTopContainerState(false);
            }
          } else if (key.equals("isLandscape")) {
            setSwitchScreenIcon((boolean) value);
          } else if (key.equals("timer_update_enable")) {
            timerUpdateEnable = (boolean) value;
          } else if (key.equals("data_source")) {
            DataSource dataSource = (DataSource) value;
            setTitle(dataSource);
          }
        }
      };

  @Override
  public void onPlayerEvent(int eventCode, Bundle bundle) {
    switch (eventCode) {
      // Both cases end the repaint pause that sendSeekEvent started.
      case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
        timerUpdateEnable = true;
        break;
      case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
        timerUpdateEnable = true;
        break;
      case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
        // A new source resets the buffer and the cached duration text, zeroes every bar and label,
        // and republishes the source to the group under data_source.
        bufferPercent = 0;
        durationText = null;
        updateUI(0, 0);
        setBottomSeekBarState(true);
        DataSource dataSource = (DataSource) bundle.getSerializable("serializable_data");
        getGroupValue().putObject("data_source", dataSource);
        setTitle(dataSource);
        break;
      case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
        // 播放状态改变
        int extraCode = bundle.getInt("int_data");
        // The same mapping as updatePlayState: status 4 selects both play buttons, 3 clears them,
        // and other codes leave them unchanged.
        if (extraCode == 4) {
          binding.playButton.setSelected(true);
          binding.centerPlayButton.setSelected(true);
        } else if (extraCode == 3) {
          binding.playButton.setSelected(false);
          binding.centerPlayButton.setSelected(false);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
    // Event -201 carries position in int_arg1 and duration in int_arg2. It repaints even while
    // timerUpdateEnable is false; the method always returns null.
    if (eventCode == -201 && bundle != null) {
      int position = bundle.getInt("int_arg1");
      int duration = bundle.getInt("int_arg2");

      durationText = TimeUtil.getFormat(duration);
      updateUI(position, duration);
    }
    return null;
  }

  @Override
  public void onErrorEvent(int eventCode, Bundle bundle) {}

  @Override
  public void onReceiverEvent(int eventCode, Bundle bundle) {}

  @Override
  public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
    // Example: last 10000 and current 15000 sends -122 and stores 15000; current 14000 after that
    // sends nothing, because the gap is below 5000.
    if (currentPosition > lastTimerPosition && currentPosition - lastTimerPosition >= 5000) {
      lastTimerPosition = currentPosition;
      notifyReceiverEvent(-122, null);
    }

    if (lastTimerPosition > currentPosition && lastTimerPosition - currentPosition >= 5000) {
      lastTimerPosition = currentPosition;
      notifyReceiverEvent(-122, null);
    }

    // 播放位置回退时，记录回退前到达的最远位置
    positionHistory.add(currentPosition);
    // Compares the last two ticks. Example: ...60000 then 20000 is a backward jump, so
    // durationLimit becomes 60000 if it was lower, keeping the furthest point reached before the
    // jump.
    if (positionHistory.size() > 1) {
      if (positionHistory.get(positionHistory.size() - 1)
          < positionHistory.get(positionHistory.size() - 2)) {
        if (positionHistory.get(positionHistory.size() - 2) > durationLimit) {
          durationLimit = positionHistory.get(positionHistory.size() - 2);
        }
      }
    }

    // The bookkeeping above runs before this check, so it continues while a seek is pending.
    if (!timerUpdateEnable) {
      return;
    }
    // The format string is rebuilt only when missing or when the duration differs from the seek
    // bar's current max.
    if (durationText == null || duration != binding.seekBar.getMax()) {
      durationText = TimeUtil.getFormat(duration);
    }

    bufferPercent = bufferPercentage;
    // Static fields are shared by every instance; the last write wins.
    ControllerVerticalCover.currentPosition = currentPosition;
    updateUI(currentPosition, duration);
  }

  @Override
  public void onSingleTapUp(MotionEvent event) {

    // Turned off while complete_show is true.
    if (!gestureEnabled) {
      return;
    }
    toggleController();
  }

  @Override
  public void onDoubleTap(MotionEvent event) {}

  @Override
  public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {}

  @Override
  public void onDown(MotionEvent event) {}

  @Override
  public void onEndGesture() {}

  private void cancelTopAnimation() {
    if (topAnimator != null) {
      topAnimator.cancel();
      topAnimator.removeAllListeners();
      topAnimator.removeAllUpdateListeners();
    }
  }

  private void setTopContainerState(boolean isShow) {
    if (topEnabled) {
      cancelTopAnimation();
    }
  }

  private void setBottomSeekBarState(boolean enable) {}

  /**
   * Written by setTotalTime, onTimerUpdate and the seek bar at its max, and readable without an
   * instance.
   */
  public static long totalDuration;
  public static long currentPosition;

  /**
   * Both bars and both labels take the same position and duration, and the secondary progress uses
   * the current bufferPercent.
   */
  private void updateUI(int currentPosition, int duration) {
    setSeekProgress(currentPosition, duration);
    setBottomSeekProgress(currentPosition, duration);
    setCurrTime(currentPosition);
    setTotalTime(duration);
  }

  private void setBottomContainerState(final boolean isShow) {
    // Cancels the previous fade first so two animators never drive alpha together. Showing makes
    // views visible at the start and hides the strip; hiding sets GONE only at the end, after the
    // 300 ms fade.
    binding.bottomContainer.clearAnimation();
    cancelBottomAnimation();

    bottomAnimator = ObjectAnimator.ofFloat(binding.bottomContainer, "alpha",
            isShow ? 0f : 1f, isShow ? 1f : 0f).setDuration(300);
    bottomAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (isShow) {
          binding.bottomContainer.setVisibility(View.VISIBLE);
          binding.centerPlayButton.setVisibility(View.VISIBLE);
          binding.bottomProgress.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!isShow) {
          binding.bottomContainer.setVisibility(View.GONE);
          binding.centerPlayButton.setVisibility(View.GONE);
        }
      }
    });
    bottomAnimator.start();
    setBottomSeekBarState(!isShow);
  }

  private void setControllerState(boolean state) {
    // Showing schedules the 5-second auto-hide; hiding cancels it before the fades run.
    if (state) {
      sendDelayHiddenMessage();
    } else {
      removeDelayHiddenMessage();
    }
    setTopContainerState(state);
    setBottomContainerState(state);
  }

  private boolean isControllerShow() {
    // During a hide fade the container stays VISIBLE until the end, so a tap mid-fade counts as
    // shown and starts another hide.
    return binding.bottomContainer.getVisibility() == View.VISIBLE;
  }

  private void toggleController() {
    if (isControllerShow()) {
      setControllerState(false);
    } else {
      setControllerState(true);
    }
  }

  // 按播放器当前状态同步播放按钮的选中状态
  private void updatePlayState() {
    // May be called from attach before binding exists, and the player state getter can also be
    // absent.
    if (binding == null) {
      return;
    }
    PlayerStateGetter playerStateGetter = getPlayerStateGetter();
    if (playerStateGetter == null) {
      return;
    }
    int state = playerStateGetter.getState();
    if (state == 4) {
      binding.playButton.setSelected(true);
      binding.centerPlayButton.setSelected(true);
    } else if (state == 3) {
      binding.playButton.setSelected(false);
      binding.centerPlayButton.setSelected(false);
    }
  }

  private void cancelBottomAnimation() {
    if (bottomAnimator != null) {
      bottomAnimator.cancel();
      bottomAnimator.removeAllListeners();
      bottomAnimator.removeAllUpdateListeners();
    }
  }

  private void setSwitchScreenIcon(boolean isLandscape) {
    binding.screenSwitchButton.setImageResource(
        isLandscape
            ? StringResourceIds.exitFullScreenIcon
            : StringResourceIds.fullScreenIcon);
  }

  private void setScreenSwitchEnable(boolean enable) {}

  private void setTitle(DataSource data) {
    // Fallback order: the title, then the data string; if both are empty the previous text stays.
    if (data == null) {
      return;
    }
    String title = data.getTitle();
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    } else {
      String data1 = data.getData();
      if (!TextUtils.isEmpty(data1)) {
        setTitle(data1);
      }
    }
  }

  private void setTitle(String title) {

    binding.title.setText(title);
  }

  private void setTotalTime(int duration) {
    totalDuration = duration;
    // Both labels are formatted with the pattern chosen from the duration, so current and total
    // time share one format.
    binding.totalTime.setText(TimeUtil.getTime(durationText, totalDuration));
  }

  private void setCurrTime(int currentTime) {
    binding.currTime.setText(TimeUtil.getTime(durationText, currentTime));
  }

  private void setSeekProgress(int position, int duration) {
    binding.seekBar.setMax(duration);
    binding.seekBar.setProgress(position);
    // Float math stops integer division from giving zero. Example: buffer 40 and duration 600000
    // give a secondary progress of 240000.
    int secondProgress = (int) (bufferPercent * 1.0f / 100 * duration);
    setSecondProgress(secondProgress);
  }

  private void setBottomSeekProgress(int position, int duration) {
    binding.bottomProgress.setMax(duration);
    binding.bottomProgress.setProgress(position);

    int secondProgress = (int) (bufferPercent * 1.0f / 100 * duration);
    binding.bottomProgress.setSecondaryProgress(secondProgress);
  }

  private void setSecondProgress(int secondProgress) {
    binding.seekBar.setSecondaryProgress(secondProgress);
  }

  /**
   * 设置是否响应单击手势
   */
  private void setGestureEnable(boolean enable) {
    gestureEnabled = enable;
  }

  long elapsedMillis = 0L;
  /**
   * One entry is added per timer tick; onTimerUpdate reads only the last two.
   */
  List<Integer> positionHistory = new ArrayList<>();

  private SeekBar.OnSeekBarChangeListener seekBarListener =
      new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

          // User drags go here; programmatic setProgress calls from updateUI go to the else
          // branch.
          if (fromUser) {

            // With free dragging any position is accepted; reaching the max also writes the static
            // currentPosition at once.
            if (isDragAllowed) {
              isDragging = true;
              dragProgress = progress;
              seekInProgress = true;
              if (progress == seekBar.getMax()) {
                ControllerVerticalCover.currentPosition = progress;
              }
              updateUI(progress, seekBar.getMax());
            } else {
              /*
               * 未学完的课程不能拖过已播放到的最远位置
               * */
              if (!isFinished && progress >= durationLimit) {
                isDragging = false;
                seekInProgress = false;
              } else {
                isDragging = true;
                dragProgress = progress;
                seekInProgress = true;

                updateUI(progress, seekBar.getMax());
              }
            }
          } else {

            // Programmatic progress follows playback, so the limit rises to the furthest played
            // position.
            seekInProgress = false;
            if (progress > durationLimit) {
              durationLimit = progress;
            }
          }
          if (progress > 1000) {
            if (seekTipPending) {
              seekTipPending = false;
            }
          }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // Only the state from the last progress change counts: if the final position was
          // refused, releasing sends nothing.
          if (isDragging) {
            sendSeekEvent(seekBar.getProgress());
          }
        }
      };

  private void sendSeekEvent(int progress) {
    // Pauses repaint so timer ticks do not pull the thumb back. Calls within 300 ms replace the
    // queued runnable, so only the last position is sent; pendingSeekPosition is not reset
    // afterwards.
    timerUpdateEnable = false;
    pendingSeekPosition = progress;
    handler.removeCallbacks(seekRunnable);
    handler.postDelayed(seekRunnable, 300);
  }

  private Runnable seekRunnable =
      new Runnable() {
        @Override
        public void run() {
          if (pendingSeekPosition < 0) {
            return;
          }
          // The target position goes under int_data in a pooled bundle.
          Bundle bundle = BundlePool.obtain();
          bundle.putInt("int_data", pendingSeekPosition);
          requestSeek(bundle);
        }
      };

  private Handler handler =
      new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case delayHiddenWhat:
              PLog.d(getTag().toString(), "msg_delay_hidden...");
              setControllerState(false);
              break;
          }
        }
      };

  private void sendDelayHiddenMessage() {
    // Removing first keeps a single pending hide, so each show restarts the 5-second count.
    removeDelayHiddenMessage();

    handler.sendEmptyMessageDelayed(delayHiddenWhat, 5 * 1000);
  }

  private void removeDelayHiddenMessage() {
    handler.removeMessages(delayHiddenWhat);
  }

  public void addCollect(CollectRequest collectRequest) {
    // The try only catches exceptions thrown while building or subscribing; failures after that
    // arrive in onError. Only a 200 code sets collected and shows success, and other codes pass
    // silently.
    try {
      RxRequestRunner.getInstance()
          .subscribeWithScheduler(
              LessonApi.getInstance().collect(collectRequest),
              new Observer<EmptyResponse>() {
                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onNext(EmptyResponse loginResponse) {
                  if (loginResponse.getCode() == 200) {
                    collected = true;
                    new ToastPresenter(context)
                        .showSuccess(
                            StringResourceIds.toastSuccessIcon,
                            context.getResources().getString(StringIds.collectSuccess));
                  }
                }

                @Override
                public void onError(Throwable e) {
                  new ToastPresenter(context)
                      .showFailure(StringResourceIds.toastErrorIcon,
                          context.getResources().getString(StringIds.collectFailed));
                }

                @Override
                public void onComplete() {}
              });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void cancelCollect(CollectRequest data) {
    // Mirrors addCollect: a 200 code clears collected and shows success, other codes are ignored,
    // and errors show the cancel-failed toast.
    try {
      RxRequestRunner.getInstance()
          .subscribeWithScheduler(
              LessonApi.getInstance().cancelCollect(data),
              new Observer<EmptyResponse>() {

                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onNext(EmptyResponse emptyResponse) {

                  if (emptyResponse.getCode() == 200) {
                    collected = false;
                    new ToastPresenter(context)
                        .showSuccess(StringResourceIds.toastSuccessIcon,
                                context.getResources().getString(StringIds.cancelCollectSuccess));
                  }
                }

                @Override
                public void onError(Throwable e) { // 显示失败
                  new ToastPresenter(context)
                      .showFailure(StringResourceIds.toastErrorIcon,
                          context.getResources().getString(StringIds.cancelCollectFailed));
                }

                @Override
                public void onComplete() {}
              });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
