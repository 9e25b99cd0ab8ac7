/*
 * Empty final class with no members, state or behaviour.
 */
package com.teltator.photoselector.ui;

public final class ReservedPlaceholderA {
}
