/*
 * View binding for a title bar whose ids carry the download_title prefix. bind takes an already
 * inflated root, casts it to RelativeLayout and finds the back icon, title text and right-hand
 * text by id.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torderio.elearning.R;

public final class DownloadTitleBarBinding implements ViewBinding {
    @NonNull
    private final android.widget.RelativeLayout rootView;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView rightText;

    private DownloadTitleBarBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.ImageView back, @NonNull android.widget.TextView title, @NonNull android.widget.TextView rightText) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadTitleBarBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the root is not a RelativeLayout. A view id absent under
        // the root gives a null field, as findViewById returns null.
        return new DownloadTitleBarBinding((android.widget.RelativeLayout) rootView, rootView.findViewById(R.id.download_title_back), rootView.findViewById(R.id.download_title_text), rootView.findViewById(R.id.download_title_right));
    }
}
