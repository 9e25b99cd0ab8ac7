/*
 * Holds a single static hook, warmUp, whose body does nothing.
 */
package com.mk.live;

public final class LiveHelper {

  public static void warmUp() {
    // no-op
  }
}
