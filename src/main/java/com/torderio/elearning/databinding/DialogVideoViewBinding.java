/*
 * Holds the views of the video lesson's more menu: cover image, title and size texts, speed,
 * download, share and collection actions, a score area and a close button. The static inflate
 * methods inflate R.layout.dialog_video_view and pass the root to bind, which builds
 * DialogVideoViewBindingImpl. That subclass finds each view by id and hands the views to the
 * protected constructor in parameter order.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the video lesson's more menu. */
public abstract class DialogVideoViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.TextView collectionText;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView downloadText;
    /**
     * Typed as a plain View, unlike the other fields, so the score container can be any view
     * class.
     */
    @NonNull
    public final android.view.View scoreCollectLayout;
    @NonNull
    public final android.widget.TextView scoreCollectionText;
    @NonNull
    public final android.widget.TextView scoreText;
    @NonNull
    public final android.widget.TextView shareText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView speedText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Parameter order must match the order of findViewById calls in DialogVideoViewBindingImpl.
     * Two text views swapped there would be assigned to each other's fields without any error,
     * since every one of them is a TextView.
     */
    protected DialogVideoViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView closeButton
            , android.widget.TextView collectionText
            , android.widget.ImageView coverImage
            , android.widget.TextView downloadText
            , android.view.View scoreCollectLayout
            , android.widget.TextView scoreCollectionText
            , android.widget.TextView scoreText
            , android.widget.TextView shareText
            , android.widget.TextView sizeText
            , android.widget.TextView speedText
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.collectionText = collectionText;
        this.coverImage = coverImage;
        this.downloadText = downloadText;
        this.scoreCollectLayout = scoreCollectLayout;
        this.scoreCollectionText = scoreCollectionText;
        this.scoreText = scoreText;
        this.shareText = shareText;
        this.sizeText = sizeText;
        this.speedText = speedText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params. The root is
        // then added when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.dialog_video_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogVideoViewBinding bind(@NonNull View view) {
        // Each call builds a fresh binding with the default DataBindingComponent.
        return new DialogVideoViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
