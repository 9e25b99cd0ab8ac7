/*
 * An empty final class; it declares no members and does nothing.
 */
package com.hp.torderio.ui.activity;

public final class EmptyMarkerD {}
