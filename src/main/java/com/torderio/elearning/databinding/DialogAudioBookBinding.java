package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the audio-book mini player. */
public abstract class DialogAudioBookBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View contentLayout;
    @NonNull
    public final com.torderio.elearning.audiobook.DragLinearLayout dragLayout;
    @NonNull
    public final android.view.View firstImageView;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.ImageView fourthImageView;
    @NonNull
    public final android.view.View secondImageView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.view.View thirdImageView;

    protected DialogAudioBookBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View contentLayout
            , com.torderio.elearning.audiobook.DragLinearLayout dragLayout
            , android.view.View firstImageView
            , android.widget.TextView firstTextView
            , android.widget.ImageView fourthImageView
            , android.view.View secondImageView
            , android.widget.TextView secondTextView
            , android.view.View thirdImageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.dragLayout = dragLayout;
        this.firstImageView = firstImageView;
        this.firstTextView = firstTextView;
        this.fourthImageView = fourthImageView;
        this.secondImageView = secondImageView;
        this.secondTextView = secondTextView;
        this.thirdImageView = thirdImageView;
    }
}
