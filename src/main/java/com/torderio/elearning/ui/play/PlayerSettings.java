/*
 * Declares an empty final class with no fields or methods.
 */
package com.torderio.elearning.ui.play;

public final class PlayerSettings {
}
