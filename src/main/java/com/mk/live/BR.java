/*
 * Holds the single binding variable id, _all, numbered zero.
 */
package com.mk.live;

public class BR {
  public static final int _all = 0;
}
