/*
 * Wraps the platform RemoteAction constructor in a static helper that passes its four arguments
 * through unchanged and in the same order.
 */
package com.torderio.elearning.ui.play;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

/** Builds a {@link RemoteAction} from the given parts. */
public final class RemoteActionFactory {

  public static RemoteAction buildRemoteAction(
      Icon icon, CharSequence title, CharSequence contentDescription, PendingIntent intent) {
    return new RemoteAction(icon, title, contentDescription, intent);
  }
}
