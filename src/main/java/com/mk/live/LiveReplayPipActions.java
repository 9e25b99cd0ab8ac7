/*
 * Builds a single picture-in-picture play/pause button and handles its clicks.
 * buildPlayPauseAction reads the controller's playing state to pick the icon and title, then wraps
 * a broadcast intent limited to this package and carrying the tag into an immutable PendingIntent.
 * The receiver that start() registers checks the action and tag, toggles playback through the
 * Controller, and then calls onPipActionsNeedUpdate so the button can be rebuilt with the new
 * state. Clicks do nothing until start() has run, and release() undoes it; below API 26, start()
 * does nothing.
 */
package com.mk.live;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Rational;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.torderio.elearning.ui.play.PlayerNoOp;
import com.torderio.elearning.ui.play.RemoteActionFactory;

import java.util.Collections;

/**
 * 点播 PIP：仅提供一个暂停/继续按钮。
 */
public class LiveReplayPipActions {

  private static final String ACTION_PLAY_PAUSE = "com.mk.live.action.REPLAY_PIP_PLAY_PAUSE";
  /**
   * The tag extra tells apart instances that share the same action string; the receiver ignores
   * broadcasts whose tag differs from its own.
   */
  private static final String EXTRA_TAG = "replay_pip_tag";

  public interface Controller {
    boolean isPlaying();
    void play();
    void pause();
    void onPipActionsNeedUpdate();
  }

  private final Context hostContext;
  private final String tag;
  private final Controller controller;
  /**
   * Guards start and release, so registering and unregistering each happen once however often they
   * are called.
   */
  private boolean receiverRegistered;

  private final BroadcastReceiver playPauseReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null || !ACTION_PLAY_PAUSE.equals(intent.getAction())) {
        return;
      }
      String tag = intent.getStringExtra(EXTRA_TAG);
      // The instance tag is the receiver of equals, so a broadcast with no tag extra is simply
      // ignored.
      if (!LiveReplayPipActions.this.tag.equals(tag)) {
        return;
      }
      if (controller.isPlaying()) {
        controller.pause();
      } else {
        controller.play();
      }
      // A RemoteAction fixes its icon and title when built, so the controller is asked to rebuild
      // the actions to show the state it just toggled to.
      controller.onPipActionsNeedUpdate();
    }
  };

  public LiveReplayPipActions(Context context, String tag, Controller controller) {
    // Keeps the application context, so the registered receiver and PendingIntents do not hold on
    // to the caller's context.
    this.hostContext = context.getApplicationContext();
    this.tag = tag;
    this.controller = controller;
  }

  public void start() {
    // No picture-in-picture actions exist below API 26, so nothing is registered there; a second
    // call while registered is a no-op.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || receiverRegistered) {
      return;
    }
    IntentFilter filter = new IntentFilter(ACTION_PLAY_PAUSE);
    hostContext.registerReceiver(playPauseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    receiverRegistered = true;
  }

  public void release() {
    if (!receiverRegistered) {
      return;
    }
    // unregisterReceiver throws IllegalArgumentException when the receiver is not registered; that
    // is swallowed and the flag is reset either way.
    try {
      hostContext.unregisterReceiver(playPauseReceiver);
    } catch (IllegalArgumentException ignore) {
    }
    receiverRegistered = false;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  public PictureInPictureParams.Builder applyToPictureInPictureParams(PictureInPictureParams.Builder builder) {
    return builder
      .setAspectRatio(new Rational(16, 9))
      .setActions(Collections.singletonList(buildPlayPauseAction()));
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  public RemoteAction buildPlayPauseAction() {
    boolean playing = controller.isPlaying();
    int iconRes = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
    String title = playing ? "暂停" : "继续";

    Intent intent = new Intent(ACTION_PLAY_PAUSE);
    intent.setPackage(hostContext.getPackageName());
    intent.putExtra(EXTRA_TAG, tag);
    // The request code comes from the tag, so rebuilding for the same tag reuses the same
    // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
    PendingIntent pi = PendingIntent.getBroadcast(
      hostContext,
      tag.hashCode(),
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    PlayerNoOp.doNothing();
    return RemoteActionFactory.buildRemoteAction(
      Icon.createWithResource(hostContext, iconRes),
      title,
      title,
      pi);
  }
}
