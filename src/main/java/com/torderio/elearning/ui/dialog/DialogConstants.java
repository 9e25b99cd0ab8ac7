/*
 * Declares a final class with no members.
 */
package com.torderio.elearning.ui.dialog;

public final class DialogConstants {
}
