/*
 * Provides one static method whose body performs no action when called.
 */
package com.torderio.elearning.ui.play;

public final class PlayerNoOp {

    public static void doNothing() {
        // Do nothing.
    }
}
