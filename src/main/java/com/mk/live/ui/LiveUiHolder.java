/*
 * Declares an empty final class with no fields or methods.
 */
package com.mk.live.ui;

public final class LiveUiHolder {
}
