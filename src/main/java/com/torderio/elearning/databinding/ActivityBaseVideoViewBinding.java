/*
 * Holds the FrameLayout root of a video layout and returns it from getRoot, with no other views or
 * binding logic.
 */
package com.torderio.elearning.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBaseVideoViewBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootLayout;

    public ActivityBaseVideoViewBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
