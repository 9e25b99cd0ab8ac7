/*
 * Contract for a page controller that handles picture-in-picture entry, host stop events and a
 * flag for leaving for WxShare. DefaultImpls supplies static fallback bodies.
 */
package com.hp.torderio.ui;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PictureInPicturePageController {

    boolean canEnterPictureInPicture();

    void clearLeavingForWxShare();

    @Nullable
    Rect getPictureInPictureSourceRect();

    boolean isLeavingForWxShare();

    void markLeavingForWxShare();

    void onHostPictureInPictureModeChanged(boolean isInPictureInPictureMode);

    void onHostStopped();

    void onPictureInPictureEnterFailed();

    boolean tryEnterPictureInPicture();

    /**
     * Static defaults for six of the methods, each taking the controller. The void ones do
     * nothing, and isLeavingForWxShare and tryEnterPictureInPicture return false.
     */
    final class DefaultImpls {
        public static void clearLeavingForWxShare(@NotNull PictureInPicturePageController controller) {
        }

        public static boolean isLeavingForWxShare(@NotNull PictureInPicturePageController controller) {
            return false;
        }

        public static void markLeavingForWxShare(@NotNull PictureInPicturePageController controller) {
        }

        public static void onHostStopped(@NotNull PictureInPicturePageController controller) {
        }

        public static void onPictureInPictureEnterFailed(@NotNull PictureInPicturePageController controller) {
        }

        public static boolean tryEnterPictureInPicture(@NotNull PictureInPicturePageController controller) {
            return false;
        }
    }
}
