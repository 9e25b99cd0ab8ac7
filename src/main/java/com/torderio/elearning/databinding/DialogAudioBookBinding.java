/*
 * Exposes the eight views of the audio-book player as final fields, which the constructor sets
 * once in its declared argument order. Both inflate overloads inflate dialog_audio_book and pass
 * the root to bind. bind builds DialogAudioBookBindingImpl with the default DataBindingComponent,
 * and calling it on an existing root skips inflation.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the audio-book mini player. */
public abstract class DialogAudioBookBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View contentLayout;
    /**
     * This is the only field of an app type. The view in the layout must be a DragLinearLayout for
     * the Impl's cast to pass.
     */
    @NonNull
    public final com.torderio.elearning.audiobook.DragLinearLayout dragLayout;
    @NonNull
    public final android.widget.ImageView firstImageView;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.ImageView fourthImageView;
    @NonNull
    public final android.widget.ImageView secondImageView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.ImageView thirdImageView;

    /**
     * The argument order must match the Impl's super call. Four ImageViews share one type and two
     * TextViews share another, so swapping two of them still compiles but fills the wrong fields.
     */
    protected DialogAudioBookBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View contentLayout
            , com.torderio.elearning.audiobook.DragLinearLayout dragLayout
            , android.widget.ImageView firstImageView
            , android.widget.TextView firstTextView
            , android.widget.ImageView fourthImageView
            , android.widget.ImageView secondImageView
            , android.widget.TextView secondTextView
            , android.widget.ImageView thirdImageView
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

    @NonNull
    public static DialogAudioBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAudioBookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is a separate step, taken when
        // attachToParent is true and parent is not null.
        View root = inflater.inflate(R.layout.dialog_audio_book, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAudioBookBinding bind(@NonNull View view) {
        return new DialogAudioBookBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
