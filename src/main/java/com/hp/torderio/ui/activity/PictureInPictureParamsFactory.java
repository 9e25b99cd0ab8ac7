/*
 * Static helper that returns a fresh, empty picture-in-picture parameters builder on each call.
 */
package com.hp.torderio.ui.activity;

import android.app.PictureInPictureParams;

public final class PictureInPictureParamsFactory {
    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
