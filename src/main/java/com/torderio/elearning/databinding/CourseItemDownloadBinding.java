/*
 * Holds references to the nineteen views of one download row as public final fields, each set once
 * by the protected constructor. The class declares no inflate or bind factory of its own.
 * CourseItemDownloadBindingImpl maps the row's views into an array and passes them here in
 * parameter order.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one row of the offline download list (course_item_download): its progress, size and
 * the downloading and paused states.
 */
public abstract class CourseItemDownloadBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View downloadingView;
    @NonNull
    public final android.widget.LinearLayout infoView;
    @NonNull
    public final android.view.View pausedView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.LinearLayout actionsView;
    /**
     * ImageView has no checked state of its own, so any selection must be kept outside this view
     * and shown only through its image.
     */
    @NonNull
    public final android.widget.ImageView checkBox;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ImageView coverImageView;
    @NonNull
    public final android.widget.TextView durationTextView;
    @NonNull
    public final android.widget.TextView errorTextView;
    @NonNull
    public final android.widget.TextView exportButton;
    @NonNull
    public final android.widget.TextView fileNameTextView;
    @NonNull
    public final android.widget.ImageView pauseButton;
    @NonNull
    public final android.widget.LinearLayout statusContainer;
    @NonNull
    public final android.widget.TextView statusTextView;
    /**
     * When built by CourseItemDownloadBindingImpl, this field is the same view as sizeText, since
     * both come from mapped slot 5. A write through either field changes one TextView.
     */
    @NonNull
    public final android.widget.TextView sizeTextView;
    /**
     * Likewise shares slot 6 with statusIcon, so both fields point at one ImageView.
     */
    @NonNull
    public final android.widget.ImageView statusImageView;

    /**
     * The arguments are stored without checks; the subclass decides which view fills each
     * parameter, and its list must follow this order.
     */
    protected CourseItemDownloadBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View downloadingView
            , android.widget.LinearLayout infoView
            , android.view.View pausedView
            , android.widget.ProgressBar progressBar
            , android.widget.TextView sizeText
            , android.widget.ImageView statusIcon
            , android.widget.LinearLayout actionsView
            , android.widget.ImageView checkBox
            , android.widget.LinearLayout contentLayout
            , android.widget.ImageView coverImageView
            , android.widget.TextView durationTextView
            , android.widget.TextView errorTextView
            , android.widget.TextView exportButton
            , android.widget.TextView fileNameTextView
            , android.widget.ImageView pauseButton
            , android.widget.LinearLayout statusContainer
            , android.widget.TextView statusTextView
            , android.widget.TextView sizeTextView
            , android.widget.ImageView statusImageView
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.downloadingView = downloadingView;
        this.infoView = infoView;
        this.pausedView = pausedView;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.statusIcon = statusIcon;
        this.actionsView = actionsView;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.coverImageView = coverImageView;
        this.durationTextView = durationTextView;
        this.errorTextView = errorTextView;
        this.exportButton = exportButton;
        this.fileNameTextView = fileNameTextView;
        this.pauseButton = pauseButton;
        this.statusContainer = statusContainer;
        this.statusTextView = statusTextView;
        this.sizeTextView = sizeTextView;
        this.statusImageView = statusImageView;
    }
}
