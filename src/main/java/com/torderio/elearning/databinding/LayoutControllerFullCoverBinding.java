/*
 * Gives typed, final references to the 24 views of layout_controller_full_cover, so callers use
 * fields instead of id lookups. Callers start from one of the inflate overloads, which build the
 * view tree, or from bind, which wraps a tree that already exists. Both inflate overloads end in
 * bind. bind creates LayoutControllerFullCoverBindingImpl, which finds each view under the root
 * and hands it to the protected constructor. Each field is set once there, so a binding stays tied
 * to the one root it was built on.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the landscape player's controls. */
public abstract class LayoutControllerFullCoverBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.view.View bottomContainer;
    @NonNull
    public final android.widget.SeekBar bottomSeekBar;
    @NonNull
    public final android.widget.ImageView centerPlayStateIcon;
    @NonNull
    public final android.widget.TextView currTimeText;
    @NonNull
    public final android.widget.ImageView downloadIcon;
    @NonNull
    public final android.view.View downloadedMark;
    @NonNull
    public final android.widget.ImageView fullScreenButton;
    @NonNull
    public final android.widget.ImageView muteIcon;
    @NonNull
    public final android.widget.ImageView playStateIcon;
    @NonNull
    public final android.widget.TextView previewButton;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.view.View smallScreenView;
    @NonNull
    public final android.widget.TextView speedText;
    @NonNull
    public final android.widget.ImageView switchScreenIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View topContainer;
    @NonNull
    public final android.widget.TextView totalTimeText;
    @NonNull
    public final android.widget.ImageView playButton;
    @NonNull
    public final android.widget.ImageView secondPlayButton;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.view.View controlsLayout;
    @NonNull
    public final android.view.View layoutDownload;
    @NonNull
    public final android.widget.ImageView ivDownload;

    /**
     * The 24 view parameters are positional and 11 of them are ImageViews, so their order must
     * match the findViewById arguments in LayoutControllerFullCoverBindingImpl; swapping two views
     * of the same type still compiles but points a field at the wrong view.
     */
    protected LayoutControllerFullCoverBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backIcon
            , android.view.View bottomContainer
            , android.widget.SeekBar bottomSeekBar
            , android.widget.ImageView centerPlayStateIcon
            , android.widget.TextView currTimeText
            , android.widget.ImageView downloadIcon
            , android.view.View downloadedMark
            , android.widget.ImageView fullScreenButton
            , android.widget.ImageView muteIcon
            , android.widget.ImageView playStateIcon
            , android.widget.TextView previewButton
            , android.widget.SeekBar seekBar
            , android.view.View smallScreenView
            , android.widget.TextView speedText
            , android.widget.ImageView switchScreenIcon
            , android.widget.TextView titleText
            , android.view.View topContainer
            , android.widget.TextView totalTimeText
            , android.widget.ImageView playButton
            , android.widget.ImageView secondPlayButton
            , android.widget.ImageView coverImage
            , android.view.View controlsLayout
            , android.view.View layoutDownload
            , android.widget.ImageView ivDownload
    ) {
        // The super call must come first; localFieldCount is how many observable fields the
        // binding tracks, and the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        // These assignments run in a different order from the parameters, which does not matter
        // because each final field is written once from its own parameter.
        this.ivDownload = ivDownload;
        this.layoutDownload = layoutDownload;
        this.controlsLayout = controlsLayout;
        this.coverImage = coverImage;
        this.secondPlayButton = secondPlayButton;
        this.playButton = playButton;
        this.backIcon = backIcon;
        this.bottomContainer = bottomContainer;
        this.bottomSeekBar = bottomSeekBar;
        this.centerPlayStateIcon = centerPlayStateIcon;
        this.currTimeText = currTimeText;
        this.downloadIcon = downloadIcon;
        this.downloadedMark = downloadedMark;
        this.fullScreenButton = fullScreenButton;
        this.muteIcon = muteIcon;
        this.playStateIcon = playStateIcon;
        this.previewButton = previewButton;
        this.seekBar = seekBar;
        this.smallScreenView = smallScreenView;
        this.speedText = speedText;
        this.switchScreenIcon = switchScreenIcon;
        this.titleText = titleText;
        this.topContainer = topContainer;
        this.totalTimeText = totalTimeText;
    }

    @NonNull
    public static LayoutControllerFullCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params from the root's layout_
        // attributes, so the caller supplies them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutControllerFullCoverBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted: with true the inflater would return
        // the parent rather than the layout's root, and bind needs the root. The parent still
        // lends its layout params.
        View root = inflater.inflate(R.layout.layout_controller_full_cover, parent, false);
        // Attaches by hand instead; if attachToParent is true but parent is null, the view comes
        // back unattached with no error.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutControllerFullCoverBinding bind(@NonNull View view) {
        // getDefaultComponent returns the component set with DataBindingUtil.setDefaultComponent,
        // or null when none was set, which the Impl constructor accepts.
        return new LayoutControllerFullCoverBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
