/*
 * Holds a voice player's seek bar, play icon and duration text in public final fields. It also
 * gives the icon and bar second field names. A subclass maps the inflated tree and calls the
 * protected constructor once, with no data bound.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VoicePlayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView durationText;

  /** The play icon and the progress bar under the names the article comment rows use. */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SeekBar progressBar;

  protected VoicePlayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar, ImageView playIcon, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.playIcon = playIcon;
    this.durationText = durationText;
    // Each pair holds the same object, so a listener or state set through playButton or
    // progressBar acts on playIcon or seekBar.
    this.playButton = playIcon;
    this.progressBar = seekBar;
  }
}
