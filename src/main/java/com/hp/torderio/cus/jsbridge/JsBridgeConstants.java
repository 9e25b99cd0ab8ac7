/*
 * Declares a public final class that has no members.
 */
package com.hp.torderio.cus.jsbridge;

public final class JsBridgeConstants {
}
