package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one row of the offline download list (course_item_download): its progress, size and
 * the downloading and paused states.
 */
public abstract class CourseItemDownloadBinding extends ViewDataBinding {
    @NonNull
    public final View downloadingView;
    @NonNull
    public final View infoView;
    @NonNull
    public final View pausedView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final ImageView statusIcon;

    protected CourseItemDownloadBinding(Object bindingComponent, View root, int localFieldCount,
            View downloadingView, View infoView, View pausedView, ProgressBar progressBar,
            TextView sizeText, ImageView statusIcon) {
        super(bindingComponent, root, localFieldCount);
        this.downloadingView = downloadingView;
        this.infoView = infoView;
        this.pausedView = pausedView;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.statusIcon = statusIcon;
    }
}
