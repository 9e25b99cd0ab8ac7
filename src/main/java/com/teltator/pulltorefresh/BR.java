/*
 * Data binding resource IDs; only _all, with value 0, exists.
 */
package com.teltator.pulltorefresh;

public class BR {
  public static final int _all = 0;
}
