/*
 * Holds the series_content panel's FrameLayout root and its series_container child, which bind
 * finds by id under the root view.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torderio.elearning.R;

/** View binding of series_content: the panel a series opens in over the message list. */
public final class SeriesContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;

    private SeriesContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeriesContentBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast throws ClassCastException. The container is
        // then looked up by id beneath it.
        return new SeriesContentBinding((FrameLayout) rootView, rootView.findViewById(R.id.series_container));
    }
}
